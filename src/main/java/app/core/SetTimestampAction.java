/*
 * Suspend edit block that records the current wall-clock time in a DataStore preferences edit.
 * invoke binds the MutablePreferences through create and runs the body straight away.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetTimestampAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    /**
     * The arity comes from the caller, but create always rebuilds with 2, the
     * receiver-plus-continuation shape invoke expects.
     */
    public SetTimestampAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SetTimestampAction action = new SetTimestampAction(2, continuation);
        action.preferences = value;
        return action;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((SetTimestampAction) create((MutablePreferences) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // After a failure check, the time is stored as a decimal string of epoch milliseconds, so
        // a clock reading of 12345 is written as "12345".
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(PreferencesManager.subscriptionPromptLastShownKey, String.valueOf(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }
}
