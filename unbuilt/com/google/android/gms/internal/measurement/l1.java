/*
 * Each of the three setters calls c() before handing its argument and the field b, cast to m1, to
 * a static m1 method.
 */
package com.google.android.gms.internal.measurement;

public final class l1 extends h2_2 {

    public final void e(long value) {
        c();
        m1.r((m1) this.b, value);
    }

    public final void f(String str) {
        c();
        m1.t((m1) this.b, str);
    }

    public final void g(String str) {
        c();
        m1.y((m1) this.b, str);
    }

    public l1(i2_2 message) {
        super(message);
    }
}
