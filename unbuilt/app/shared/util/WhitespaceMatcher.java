/*
 * Named matcher whose shared WHITESPACE instance carries the description CharMatcher.whitespace();
 * the static block creates it once at class load.
 */
package app.shared.util;

import cache.page.NamedMatcher;

public final class WhitespaceMatcher extends NamedMatcher {
    public static final WhitespaceMatcher WHITESPACE;

    static {
        // Result is unused.
        Integer.numberOfLeadingZeros(31);
        WHITESPACE = new WhitespaceMatcher("CharMatcher.whitespace()");
    }

    public WhitespaceMatcher(String description) {
        super(description);
    }
}
