/*
 * Holds four static L1_2 instances built once when the class loads. Each wraps a helper object and
 * an int chosen by the flag Q2.j_2.a.
 */
package M2;

import com.google.android.gms.internal.measurement.L1_2;

public abstract class k_2 {
    public static final L1_2 c;
    public static final L1_2 a;
    public static final L1_2 d;
    public static final L1_2 b;

    static {
        h_2 serializerLookup = new h_2(0);
        // When the flag is true, a and b get 9 and c and d get 10; when false they get 11 and 12.
        boolean cacheFlag = Q2.j_2.a;
        a = cacheFlag ? new L1_2(serializerLookup, 9) : new L1_2(serializerLookup, 11);
        h_2 serializerLookup2 = new h_2(1);
        b = cacheFlag ? new L1_2(serializerLookup2, 9) : new L1_2(serializerLookup2, 11);
        i serializerBuilder = new i(0);
        c = cacheFlag ? new L1_2(serializerBuilder, 10) : new L1_2(serializerBuilder, 12);
        i serializerBuilder2 = new i(1);
        d = cacheFlag ? new L1_2(serializerBuilder2, 10) : new L1_2(serializerBuilder2, 12);
    }
}
