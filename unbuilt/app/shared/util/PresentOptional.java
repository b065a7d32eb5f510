/*
 * Optional that always holds a value: get returns it and isPresent is true. Equality compares the
 * held values with equals, and hashCode adds a fixed constant to the value's hash. Both call
 * methods on the value, so it must not be null.
 */
package app.shared.util;

public final class PresentOptional extends ChipResources {
    public final Object value;

    public PresentOptional(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            return this.value.equals(((PresentOptional) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.value + ")";
    }
}
