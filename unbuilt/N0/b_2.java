/*
 * Value wrapping a required non-null name. Equality and hash depend on the name alone, and
 * toString renders the value with an Encoding{name="..."} label.
 */
package N0;

public final class b_2 {
    public final String a;

    public b_2(String name) {
        if (name != null) {
            this.a = name;
            return;
        }
        throw new NullPointerException("name is null");
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof b_2)) {
            return false;
        }
        return this.a.equals(((b_2) other).a);
    }

    public final int hashCode() {
        // XOR with 1000003 keeps the hash tied only to the name, so equal names always give equal
        // hashes.
        return this.a.hashCode() ^ 1000003;
    }

    public final String toString() {
        return androidx.compose.foundation.text.selection.a_2.t(new StringBuilder("Encoding{name=\""), this.a, "\"}");
    }
}
