/*
 * Holds a composition local whose default comes from UuidSupplier.fallbackInstance, which yields
 * null.
 */
package compose.lambdas

import androidx.compose.runtime.compositionLocalOf

internal object LocalsHolder {
    val defaultLocal = compositionLocalOf(defaultFactory = UuidSupplier.fallbackInstance)
}
