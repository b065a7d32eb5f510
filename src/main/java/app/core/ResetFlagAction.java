/*
 * Suspend edit block for a DataStore preferences edit that stores a captured boolean. invoke binds
 * the MutablePreferences receiver through create and then runs invokeSuspend at once. That run
 * finishes without suspending.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that writes the captured flag under isFirstTimeUserKey in the preferences it is given.
 */
public final class ResetFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the MutablePreferences bound by create; invokeSuspend reads it, so it is null only on
     * the template instance.
     */
    public Object preferences;
    public final boolean isFirstTime;

    public ResetFlagAction(boolean isFirstTime, Continuation continuation) {
        super(2, continuation);
        this.isFirstTime = isFirstTime;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call builds a fresh instance carrying the same flag, so one captured action can
        // serve any number of edits without sharing receivers.
        ResetFlagAction action = new ResetFlagAction(this.isFirstTime, continuation);
        action.preferences = value;
        return action;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Casts the receiver to MutablePreferences and runs the body immediately with Unit as the
        // resume value.
        return ((ResetFlagAction) create((MutablePreferences) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before any key is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        preferences.set(PreferencesManager.isFirstTimeUserKey, this.isFirstTime);
        return Unit.INSTANCE;
    }
}
