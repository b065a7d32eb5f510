/*
 * Saved state for a suspended UpdateChecker.isUpdateAvailable call. invokeSuspend stores the
 * resumed result and sets label's sign bit, then calls isUpdateAvailable again with itself.
 */
package app.core;

public final class SecondStepContinuation extends s2.c_2 {
    public final UpdateChecker owner;
    public UpdateChecker state;
    public int label;
    public Object result;

    public SecondStepContinuation(UpdateChecker owner, s2.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isUpdateAvailable(this);
    }
}
