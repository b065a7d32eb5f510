/*
 * Navigation destination content that ignores the back stack entry and always shows the apps
 * screen.
 */
package app.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.apps.AppsScreen

val NavHostLambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AppsScreen()
}
