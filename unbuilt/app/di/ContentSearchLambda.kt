/*
 * Finds the earliest position at or after startIndex where any captured keyword occurs, returning
 * that index and the keyword's length, or null. kind set to true makes the comparison ignore case.
 * A single case-sensitive keyword uses indexOf directly; otherwise every position is scanned, and
 * at each position the first keyword in list order that matches wins.
 */
package app.di

class ContentSearchLambda(
    private val captured: List<String>,
    private val kind: Boolean,
) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(text: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val match: Pair<Int, String>? = when {
            !kind && captured.size == 1 -> {
                val next = captured.single()
                val index = text.indexOf(next, startIndex)
                if (index >= 0) index to next else null
            }
            else -> {
                // A negative start is clamped to 0. Example: text "abcd", keywords ["cd", "bc"],
                // start 0 gives a match at index 1 on "bc", so the result is (1, 2).
                val range = startIndex.coerceAtLeast(0)..text.length
                if (text is String) {
                    // String receiver: compares String against String directly
                    range.firstNotNullOfOrNull { index ->
                        captured.firstOrNull { str -> str.regionMatches(0, text, index, str.length, kind) }?.let { index to it }
                    }
                } else {
                    range.firstNotNullOfOrNull { index ->
                        captured.firstOrNull { str -> str.regionMatches(0, text, index, str.length, kind) }?.let { index to it }
                    }
                }
            }
        }
        // Only the keyword's length is returned, so the caller takes the matched span as index
        // until index + length.
        return match?.let { (index, keyword) -> index to keyword.length }
    }
}
