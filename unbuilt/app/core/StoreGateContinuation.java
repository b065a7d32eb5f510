/*
 * Saved state for a suspended PreferencesManager.shouldShowSubscriptionPrompt call. It also
 * carries a boolean flagged slot. On resume it stores the result and sets label's sign bit, then
 * calls shouldShowSubscriptionPrompt with itself.
 */
package app.core;

public final class StoreGateContinuation extends s2.c_2 {
    public boolean flagged;
    public final PreferencesManager owner;
    public PreferencesManager state;
    public int label;
    public Object result;

    public StoreGateContinuation(PreferencesManager owner, s2.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.shouldShowSubscriptionPrompt(this);
    }
}
