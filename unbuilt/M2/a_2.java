/*
 * Interface with two members: one returns an O2.f_2, and the other takes an S2.g_2 target and a
 * value.
 */
package M2;

public interface a_2 {
    O2.f_2 b();

    void a(S2.g_2 target, Object value);
}
