/*
 * Each case casts the captured object b to the type that case expects, so a mismatched pair of b
 * and a fails with ClassCastException. Case 0 is the one PolymorphicSerializer uses for its lazy
 * descriptor.
 */
package app.measure

import G2.r_2
import Q2.B_2
import Q2.Q_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.k0_2

// Zero-argument lambda shared by several call sites; [a] selects the body
class c_2(val b: Any?, val a: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (a) {
            // Wraps a descriptor named kotlinx.serialization.Polymorphic together with the
            // serializer's baseClass.
            0 -> {
                val serializer = b as PolymorphicSerializer
                val descriptor = B2.a_2.f(
                    "kotlinx.serialization.Polymorphic", O2.c_2.g, arrayOf<O2.f_2>(),
                    d_2(serializer, 0)
                )
                val context = serializer.baseClass
                return O2.b_2(descriptor, context)
            }
            1 -> {
                return ((b as ArrayList<*>)[0] as r_2).c()
            }
            2 -> {
                val descriptor = b as O2.g_2
                return Q_2.e(descriptor, descriptor.i)
            }
            3 -> {
                return B2.a_2.f("kotlin.Unit", O2.j_2.j, arrayOf<O2.f_2>(), d_2(b as B_2, 2))
            }
            4 -> {
                return Y_2.h(b as k0_2)
            }
            else -> {
                // Every number other than 0 through 4 lands here; the result is Unit, so the call
                // matters only for what it passes to owner.lifecycle.
                val owner = b as h0.g_2
                owner.lifecycle.a(h0.b_2(owner, 0))
                return Unit
            }
        }
    }
}
