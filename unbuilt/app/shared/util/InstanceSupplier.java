/*
 * Supplier that returns the value it was built with on every get. Two instances are equal when
 * CheckAndApplyContinuation.areEqual accepts their values, and toString shows
 * Suppliers.ofInstance(value).
 */
package app.shared.util;

import java.io.Serializable;
import java.util.Arrays;

import objects.CheckAndApplyContinuation;

public final class InstanceSupplier implements ValueSupplier, Serializable {
    public final Object value;

    public InstanceSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            return CheckAndApplyContinuation.areEqual(this.value, ((InstanceSupplier) obj).value);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array works for null: Arrays.hashCode gives 31 * 1 + 0 = 31 then.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + this.value + ")";
    }
}
