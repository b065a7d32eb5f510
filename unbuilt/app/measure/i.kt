/*
 * Resolves a serializer for a class with type arguments: B2.a_2.L turns the argument list into
 * serializers, then B2.a_2.B combines them with the class and a j_2 built from that list.
 */
package app.measure

import a.b_2
import kotlin.reflect.KClass

// Two-argument lambda shared by several call sites; [a_3] selects the body
class i(val a_3: Int) : (Any?, Any?) -> Any? {
    override fun invoke(clazz: Any?, types: Any?): Any? {
        // Both casts run before the case is chosen, so wrong argument types throw for every case.
        val kClass = clazz as KClass<*>
        val typeList = types as List<*>
        when (a_3) {
            0 -> {
                // The !! turns a null from B2.a_2.L into a NullPointerException.
                val serializers = B2.a_2.L(T2.a_2.a, typeList, true)!!
                return B2.a_2.B(kClass, serializers, j_2(typeList, 0))
            }
            else -> {
                // Every number besides 0 takes this path, with j_2 tag 1.
                val serializers = B2.a_2.L(T2.a_2.a, typeList, true)!!
                val serializer: a_2? = B2.a_2.B(kClass, serializers, j_2(typeList, 1))
                return if (serializer != null) b_2.l(serializer) else null
            }
        }
    }
}
