/*
 * Maps a KClass to a serializer. The lookup through B2.a_2.K is tried first. If that gives null
 * and Q_2.g holds for the class, a new PolymorphicSerializer over it is made; otherwise the result
 * is null.
 */
package app.measure

import Q2.Q_2
import a.b_2
import kotlin.reflect.KClass

// One-argument lambda shared by several call sites; [a_3] selects the body
class h_2(val a_3: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (a_3) {
            0 -> {
                val kClass = input as KClass<*>
                var serializer: a_2? = B2.a_2.K(kClass)
                if (serializer == null) {
                    serializer = if (Q_2.g(kClass)) PolymorphicSerializer(kClass) else null
                }
                return serializer
            }
            1 -> {
                val kClass = input as KClass<*>
                var serializer: a_2? = B2.a_2.K(kClass)
                if (serializer == null) {
                    serializer = if (Q_2.g(kClass)) PolymorphicSerializer(kClass) else null
                }
                // Null stays null rather than passing through b_2.l.
                return if (serializer != null) b_2.l(serializer) else null
            }
            else -> {
                // Any number other than 0 or 1 ignores the input and returns Unit.
                return Unit
            }
        }
    }
}
