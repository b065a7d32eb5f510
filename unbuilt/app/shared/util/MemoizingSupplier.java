/*
 * Supplier that queries its delegate on the first get and returns the stored result after that.
 * The volatile initialized flag is set only after value is written, so a thread that sees it true
 * can read value without locking. Both cached fields are transient, so a deserialized copy starts
 * uninitialized and queries its delegate again.
 */
package app.shared.util;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {
    public transient volatile boolean initialized;
    public transient Object value;
    public final ValueSupplier delegate;

    public MemoizingSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // Double-checked locking so the delegate is queried only once.
        if (!this.initialized) {
            synchronized (this) {
                // Checked again after taking the lock, because another thread may have finished
                // the work while this one waited.
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // A null result is cached too, since the flag, not the value, marks
                    // completion.
                    this.initialized = true;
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
        // Shows the delegate until the first get, then the value it returned.
        if (this.initialized) {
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
