/*
 * Carries one int by passing it to IntBacked's constructor.
 */
package app.shared.util;

import base.IntBacked;

public final class BitSetMatcher extends IntBacked {
    public BitSetMatcher(int i) {
        super(i);
    }
}
