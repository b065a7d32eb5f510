/*
 * Value pairing a non-null payload with a c_2 priority. Equality and hash use both fields. The
 * string form always reports code as null.
 */
package N0;

public final class a_2 {
    public final Object a;
    public final c_2 b;

    /**
     * Only the payload is checked here; the priority has to be non-null for equals and hashCode to
     * work, since both call methods on it.
     */
    public a_2(Object payload, c_2 priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.a = payload;
        this.b = priority;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 event = (a_2) other;
        if (this.a.equals(event.a) && this.b.equals(event.b)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the two hashes with multiplier 1000003, computing ((1000003*1000003) ^
        // payloadHash) * 1000003 ^ priorityHash with int overflow wrapping.
        return (((1000003 * 1000003) ^ this.a.hashCode()) * 1000003) ^ this.b.hashCode();
    }

    public final String toString() {
        return "Event{code=null, payload=" + this.a + ", priority=" + this.b + "}";
    }
}
