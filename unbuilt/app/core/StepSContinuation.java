/*
 * Saved state for a suspended PreferencesManager.getSelectedLanguage call. invokeSuspend records
 * the resumed result and sets the sign bit of label, then re-enters getSelectedLanguage with
 * itself.
 */
package app.core;

public final class StepSContinuation extends s2.c_2 {
    public final PreferencesManager owner;
    public PreferencesManager state;
    public int label;
    public Object result;

    public StepSContinuation(PreferencesManager owner, s2.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSelectedLanguage(this);
    }
}
