package app.core;

/**
 * Edit block that stores the code of the captured AppLanguage under selectedLanguageKey.
 */
public final class SetValueAction extends s2.i implements z2.e_2 {
    public Object L$0;
    public final AppLanguage this$0;

    public SetValueAction(AppLanguage appLanguage, q2.e_2 continuation) {
        super(2, continuation);
        this.this$0 = appLanguage;
    }

    @Override
    public final q2.e_2 create(Object value, q2.e_2 continuation) {
        // Copies pass along the same AppLanguage, so every invocation writes the same code.
        SetValueAction action = new SetValueAction(this.this$0, continuation);
        action.L$0 = value;
        return action;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Each call builds a fresh copy holding the receiver, so edits do not share state.
        return ((SetValueAction) create((K.b_2) receiver, (q2.e_2) continuation)).invokeSuspend(l2.x.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r2.a_2 singletons = r2.a_2.COROUTINE_SUSPENDED;
        U1.D_2.x(result);
        ((K.b_2) this.L$0).c(PreferencesManager.selectedLanguageKey, this.this$0.code);
        return l2.x.a;
    }
}
