/*
 * Suspend edit block that saves the captured AppLanguage's code under
 * PreferencesManager.selectedLanguageKey. invoke binds the MutablePreferences through create, then
 * invokeSuspend writes the value without suspending.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetValueAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Must be non-null, since invokeSuspend calls getCode on it and a null language would throw
     * NullPointerException there.
     */
    public final AppLanguage language;

    public SetValueAction(AppLanguage appLanguage, Continuation continuation) {
        super(2, continuation);
        this.language = appLanguage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the captured language into a new instance bound to the given receiver, so the
        // original action stays unbound and reusable.
        SetValueAction action = new SetValueAction(this.language, continuation);
        action.preferences = value;
        return action;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((SetValueAction) create((MutablePreferences) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any failed resume value is rethrown first, so a failed edit never writes the language
        // code.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(PreferencesManager.selectedLanguageKey, this.language.getCode());
        return Unit.INSTANCE;
    }
}
