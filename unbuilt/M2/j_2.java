/*
 * Zero-argument function that casts the first list element to r_2 and returns its c(). The classId
 * has no effect, since both switch branches do the same thing.
 */
package M2;

import G2.r_2;

import java.util.List;

public final class j_2 implements z2.a_2 {
    public final int a;
    public final List b;

    /**
     * An empty list makes invoke throw IndexOutOfBoundsException.
     */
    public j_2(List list, int classId) {
        this.a = classId;
        this.b = list;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return ((r_2) this.b.get(0)).c();
            default:
                return ((r_2) this.b.get(0)).c();
        }
    }
}
