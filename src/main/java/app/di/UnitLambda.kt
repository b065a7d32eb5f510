/*
 * Four shared Function0 objects whose invoke does nothing and returns Unit. They differ only by
 * id, from 0 to 3.
 */
package app.di

import kotlin.jvm.internal.Lambda

// Cached no-op lambdas.
class UnitLambda(
    @JvmField val id: Int,
    arity: Int
): Lambda<Unit>(arity), Function0<Unit> {
  override fun invoke() = Unit


  companion object {
      val EMPTY_FIRST: Function0<Unit> = UnitLambda(0, 0)

      val EMPTY_SECOND: Function0<Unit> = UnitLambda(1, 0)

      val EMPTY_THIRD: Function0<Unit> = UnitLambda(2, 0)

      val EMPTY_FOURTH: Function0<Unit> = UnitLambda(3, 0)
  }
}
