/*
 * Serializer for a base class; its descriptor is built lazily on the first call to b().
 */
package app.measure

import m2.J_2
import kotlin.reflect.KClass

class PolymorphicSerializer(val baseClass: KClass<*>) : a_2 {
    /**
     * PUBLICATION mode lets racing threads each run c_2 case 0, and the first finished value is
     * kept.
     */
    val b: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, c_2(this, 0))

    override fun a(encoder: S2.g_2, value: Any) {
        J_2.q(this, encoder, value)
        throw NullPointerException()
    }

    override fun b(): O2.f_2 = b.value as O2.f_2

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
