/*
 * Provides a callable object whose invoke does nothing and returns Unit.
 */
package subscription.ui

object EmptyContent {

    operator fun invoke() {}
}
