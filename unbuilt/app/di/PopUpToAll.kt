/*
 * Configures a popUpTo so that the target destination itself is popped too.
 */
package app.di

import androidx.navigation.PopUpToBuilder

object PopUpToAll : (PopUpToBuilder) -> Unit {

    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
