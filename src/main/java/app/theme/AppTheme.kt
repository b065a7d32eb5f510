/*
 * Defines fixed light and dark Material 3 color schemes and a composable theme wrapper that
 * chooses one. On Android 12 and later it can swap in dynamic, wallpaper-based colors instead. The
 * chosen scheme goes to MaterialTheme together with AppTypography. Outside layout previews, a
 * SideEffect runs StatusBarColorEffect so that the status bar matches the scheme.
 */
package app.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

// Light Colors
val LightColorScheme = lightColorScheme(
    primary = AppColors.PrimaryLight,
    onPrimary = AppColors.OnPrimaryLight,
    primaryContainer = AppColors.PrimaryContainerLight,
    onPrimaryContainer = Color.White,
    secondary = AppColors.SecondaryLight,
    onSecondary = AppColors.OnSecondaryLight,
    secondaryContainer = AppColors.SecondaryContainerLight,
    onSecondaryContainer = Color.White,
    tertiary = AppColors.Tertiary,
    onTertiary = Color.Black,
    background = AppColors.BackgroundLight,
    onBackground = AppColors.OnBackgroundLight,
    surface = AppColors.SurfaceLight,
    onSurface = AppColors.OnSurfaceLight,
    surfaceVariant = Color(0xFFF5F5F5),
    onSurfaceVariant = Color(0xFF424242),
    error = AppColors.ErrorLight,
    onError = AppColors.OnErrorLight,
    outline = Color(0xFF757575),
    outlineVariant = Color(0xFFE0E0E0),
)

// Dark Colors
val DarkColorScheme = darkColorScheme(
    primary = AppColors.PrimaryDark,
    onPrimary = AppColors.OnPrimaryDark,
    primaryContainer = AppColors.PrimaryContainerDark,
    onPrimaryContainer = Color.Black,
    secondary = AppColors.SecondaryDark,
    onSecondary = AppColors.OnSecondaryDark,
    secondaryContainer = AppColors.SecondaryContainerDark,
    onSecondaryContainer = Color.Black,
    tertiary = AppColors.Tertiary,
    onTertiary = Color.Black,
    background = AppColors.BackgroundDark,
    onBackground = AppColors.OnBackgroundDark,
    surface = AppColors.SurfaceDark,
    onSurface = AppColors.OnSurfaceDark,
    surfaceVariant = Color(0xFF2C2C2C),
    onSurfaceVariant = Color(0xFFBDBDBD),
    error = AppColors.ErrorDark,
    onError = AppColors.OnErrorDark,
    outline = Color(0xFF9E9E9E),
    outlineVariant = Color(0xFF424242),
)

/**
 * dynamicColor defaults to false, so the fixed schemes apply unless a caller opts in; darkTheme
 * defaults to the system dark-mode setting read during composition.
 */
@Composable
fun NotificationManagerTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false, // Set to false to use our custom colors
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic schemes need API 31 (S); on older devices a true dynamicColor is ignored and the
        // fixed schemes are used.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    val view = LocalView.current
    // Layout previews report edit mode and have no activity window to change, so the status bar
    // effect is skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the status bar is updated again
        // whenever the scheme or darkTheme changes.
        SideEffect(
            StatusBarColorEffect(
                view = view,
                colorScheme = colorScheme,
                darkTheme = darkTheme
            )
        )
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography,
        content = content
    )
}
