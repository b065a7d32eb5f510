/*
 * Shared no-op callback for places where a tap does nothing.
 */
package app.ui.apps

val EmptyAction: () -> Unit = {}
