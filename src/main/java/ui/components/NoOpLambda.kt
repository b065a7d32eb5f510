/*
 * Two shared do-nothing actions; the private constructor allows only these instances, and every
 * kind returns immediately.
 */
package ui.components

class NoOpLambda private constructor(private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        val NO_OP_ACTION: NoOpLambda = NoOpLambda(0)
        val NO_OP_ALT: NoOpLambda = NoOpLambda(1)
    }
}
