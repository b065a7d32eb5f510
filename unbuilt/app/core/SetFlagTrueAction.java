/*
 * Suspend edit action bound to a K.b_2 receiver. It passes
 * PreferencesManager.hasSeenLanguageSelectionKey and Boolean.TRUE to that receiver's c method.
 * invoke binds the receiver through create, then runs the body at once.
 */
package app.core;

public final class SetFlagTrueAction extends s2.i implements z2.e_2 {
    public Object L$0;

    public SetFlagTrueAction(int arity, q2.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final q2.e_2 create(Object value, q2.e_2 continuation) {
        // Always rebuilds with arity 2, whatever this instance was built with, and binds the
        // receiver into L$0 for invokeSuspend to read.
        SetFlagTrueAction action = new SetFlagTrueAction(2, continuation);
        action.L$0 = value;
        return action;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Casts the receiver to K.b_2 and the second argument to the continuation type, then runs
        // the body immediately with l2.x.a as the resume value.
        return ((SetFlagTrueAction) create((K.b_2) receiver, (q2.e_2) continuation)).invokeSuspend(l2.x.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r2.a_2 singletons = r2.a_2.COROUTINE_SUSPENDED;
        U1.D_2.x(result);
        K.b_2 preferences = (K.b_2) this.L$0;
        Boolean bool = Boolean.TRUE;
        // The stored value is always Boolean.TRUE, so repeated runs leave the same result.
        preferences.c(PreferencesManager.hasSeenLanguageSelectionKey, bool);
        return l2.x.a;
    }
}
