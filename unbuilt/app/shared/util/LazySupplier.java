/*
 * Memoizing supplier that calls its delegate once and then returns the stored value. The volatile
 * delegate also serves as the done flag: after the first get it is swapped for the shared
 * ABSENT_SENTINEL, so later readers see the sentinel and return value without locking.
 */
package app.shared.util;

public final class LazySupplier implements ValueSupplier {
    public static final ModeDispatcher ABSENT_SENTINEL = new ModeDispatcher(0);
    public volatile ValueSupplier delegate;
    public Object value;

    public LazySupplier() {
    }

    @Override
    public final Object get() {
        // Once computed, the delegate is replaced by the sentinel.
        ValueSupplier current = this.delegate;
        ModeDispatcher modeDispatcher = ABSENT_SENTINEL;
        if (current != modeDispatcher) {
            synchronized (this) {
                // Checked again under the lock so two threads that both passed the first check
                // don't both call the delegate.
                if (this.delegate != modeDispatcher) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // Written after value, so a thread that reads the volatile delegate as the
                    // sentinel also sees the stored value.
                    this.delegate = modeDispatcher;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Suppliers.memoize(");
        Object obj = this.delegate;
        // Before the first get this prints the delegate itself; afterwards it prints the returned
        // value.
        if (obj == ABSENT_SENTINEL) {
            StringBuilder stringBuilder2 = new StringBuilder("<supplier that returned ");
            stringBuilder2.append(this.value);
            stringBuilder2.append(">");
            obj = stringBuilder2.toString();
        }
        stringBuilder.append(obj);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
