/*
 * UpdateState case holding a failure message; toString prints it as Error(message=...).
 */
package app.core

data class UpdateError(val message: String) : UpdateState() {
    override fun toString(): String = "Error(message=$message)"
}
