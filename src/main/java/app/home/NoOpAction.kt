package app.home

/**
 * A shared zero-argument callback whose invoke does nothing.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
