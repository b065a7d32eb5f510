/*
 * Defines a file-private lambda that does nothing when invoked.
 */
package app.permissions.ui

private val EmptyAction: () -> Unit = { }
