/*
 * Saved state for a suspended FlowCollectorImpl.emit call. On resume it records the result and
 * sets the sign bit of label, then re-enters emit, passing null and itself.
 */
package app.core;

import app.flow.FlowCollectorImpl;

public final class FlowEmitContinuation extends s2.c_2 {
    public final FlowCollectorImpl owner;
    public int label;
    public Object result;

    public FlowEmitContinuation(FlowCollectorImpl owner, q2.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
