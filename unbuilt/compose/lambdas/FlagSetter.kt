/*
 * Sets the target's flag to the captured value, then calls onChanged if present.
 */
package compose.lambdas

internal class FlagSetter(
    private val target: FlagTarget,
    private val value: Boolean
) : () -> Unit {
    override fun invoke() {
        target.flag = value
        target.onChanged?.invoke()
    }
}
