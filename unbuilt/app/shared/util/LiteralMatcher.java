/*
 * Matches a range of a character sequence against a fixed string. handleMatch compares the
 * subsequence from i up to i2 with literal using TextUtils.equals. On a match it sets the 4 bit in
 * the shared flags and returns false; otherwise it leaves flags alone and returns true. getResult
 * hands back the matcher itself.
 */
package app.shared.util;

import apps.AppsClickHandler;
import apps.AppsComponents;

import android.text.TextUtils;

public final class LiteralMatcher implements AppsClickHandler {
    public final int kind;
    public final String literal;

    public LiteralMatcher(String string, int kind) {
        this.kind = kind;
        this.literal = string;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public boolean handleMatch(CharSequence charSequence, int i, int i2, AppsComponents appsComponents) {
        boolean equals = TextUtils.equals(charSequence.subSequence(i, i2), this.literal);
        // For example, flags 11 becomes 4 | (11 & 3) = 7, which clears the 8 bit.
        if (equals) {
            // Keep the two low bits and set the match bit.
            appsComponents.flags = 4 | (appsComponents.flags & 3);
        }
        return !equals;
    }

    @Override
    public final String toString() {
        // Only kind 2 prints the bare literal; every other kind, including the 0 set by the
        // one-argument constructor, uses Object's text.
        switch (this.kind) {
            case 2:
                return this.literal;
            default:
                return super.toString();
        }
    }

    public LiteralMatcher(String string) {
        this.kind = 0;
        // Calling getClass on a null string throws NullPointerException, so this constructor never
        // stores a null literal.
        string.getClass();
        this.literal = string;
    }
}
