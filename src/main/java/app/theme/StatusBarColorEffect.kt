/*
 * Colors the host activity's status bar with the scheme's background and picks the icon contrast,
 * packaged as a function object so it can be passed straight to SideEffect.
 */
package app.theme

import android.app.Activity
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

class StatusBarColorEffect(
    private val view: View,
    private val colorScheme: ColorScheme,
    private val darkTheme: Boolean
) : () -> Unit {
    
    override fun invoke() {
        // view.context is cast straight to Activity, so the view must sit directly in an Activity
        // context.
        val window = (view.context as Activity).window
        window.statusBarColor = colorScheme.background.toArgb()

        // Dark status bar icons unless the dark theme is on
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
    }
}
