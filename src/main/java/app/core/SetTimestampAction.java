package app.core;

/**
 * Edit block that records the current time under subscriptionPromptLastShownKey.
 */
public final class SetTimestampAction extends s2.i implements z2.e_2 {
    public Object L$0;

    public SetTimestampAction(int arity, q2.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final q2.e_2 create(Object value, q2.e_2 continuation) {
        SetTimestampAction action = new SetTimestampAction(2, continuation);
        action.L$0 = value;
        return action;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((SetTimestampAction) create((K.b_2) receiver, (q2.e_2) continuation)).invokeSuspend(l2.x.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r2.a_2 singletons = r2.a_2.COROUTINE_SUSPENDED;
        U1.D_2.x(result);
        ((K.b_2) this.L$0).c(PreferencesManager.subscriptionPromptLastShownKey, String.valueOf(System.currentTimeMillis()));
        return l2.x.a;
    }
}
