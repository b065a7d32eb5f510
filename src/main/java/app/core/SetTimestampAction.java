package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that records the current time under subscriptionPromptLastShownKey.
 */
public final class SetTimestampAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public SetTimestampAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SetTimestampAction action = new SetTimestampAction(2, continuation);
        action.L$0 = value;
        return action;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((SetTimestampAction) create((MutablePreferences) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.L$0).set(PreferencesManager.subscriptionPromptLastShownKey, String.valueOf(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }
}
