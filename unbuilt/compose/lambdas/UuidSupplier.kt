/*
 * Returns a random UUID string for variant 0 and null for any other variant; the companion shares
 * instances for variants 0, 1 and 2.
 */
package compose.lambdas

import java.util.UUID

internal class UuidSupplier(private val variant: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> UUID.randomUUID().toString()
            else -> null
        }
    }

    companion object {
        val uuidInstance = UuidSupplier(0)
        val nullInstance = UuidSupplier(1)
        val fallbackInstance = UuidSupplier(2)
    }
}
