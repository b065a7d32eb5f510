package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that stores the code of the captured AppLanguage under selectedLanguageKey.
 */
public final class SetValueAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final AppLanguage this$0;

    public SetValueAction(AppLanguage appLanguage, Continuation continuation) {
        super(2, continuation);
        this.this$0 = appLanguage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies pass along the same AppLanguage, so every invocation writes the same code.
        SetValueAction action = new SetValueAction(this.this$0, continuation);
        action.L$0 = value;
        return action;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Each call builds a fresh copy holding the receiver, so edits do not share state.
        return ((SetValueAction) create((MutablePreferences) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.L$0).set(PreferencesManager.selectedLanguageKey, this.this$0.getCode());
        return Unit.INSTANCE;
    }
}
