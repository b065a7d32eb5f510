/*
 * Abstract base whose untyped field d is used either as a ByteBuffer, read through a(int), or as
 * an f_2 that the iterator-style methods walk by index a. Those methods compare d's p with c and
 * throw ConcurrentModificationException when they differ. remove needs b to hold a slot, then sets
 * b to -1 and refreshes c from p.
 */
package N;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import n2.f_2;

public abstract class c_2 {
    public Object d;
    public int a;
    public int b;
    public int c;

    public c_2(int unused) {
    }

    /**
     * Reads the short at absolute position b + offset, or returns 0 when offset is not below c.
     * For example, with b=8 and c=4, offset 2 reads index 10 and offset 4 gives 0.
     */
    public int a(int offset) {
        if (offset < this.c) {
            return ((ByteBuffer) this.d).getShort(this.b + offset);
        }
        return 0;
    }

    public void c() {
        if (((f_2) this.d).p != this.c) {
            throw new ConcurrentModificationException();
        }
    }

    // Advances the index past slots marked with a negative value.
    public void d() {
        while (true) {
            int i = this.a;
            f_2 map = (f_2) this.d;
            // Stops at the first index whose c entry is non-negative, or at f, so a never moves
            // past f.
            if (i < map.f && map.c[i] < 0) {
                this.a = i + 1;
            } else {
                return;
            }
        }
    }

    public boolean hasNext() {
        return this.a < ((f_2) this.d).f;
    }

    public void remove() {
        c();
        // The c() check runs first, so a stale iterator throws before anything changes. Because b
        // is -1 after a removal, a second remove without a new next throws IllegalStateException.
        if (this.b != -1) {
            f_2 map = (f_2) this.d;
            map.d();
            map.m(this.b);
            this.b = -1;
            this.c = map.p;
            return;
        }
        throw new IllegalStateException("Call next() before removing element from the iterator.");
    }

    /**
     * Creates the shared k2.c_2.a instance the first time any instance is built through this
     * constructor.
     */
    public c_2() {
        if (k2.c_2.a == null) {
            k2.c_2.a = new k2.c_2();
        }
    }
}
