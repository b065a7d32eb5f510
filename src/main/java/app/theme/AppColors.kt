package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color

// Colours of the light and dark schemes in AppTheme.kt. The containers carry white (light) or
// black (dark) content there, so they are deep in light mode and pale in dark mode.
object AppColors {
    val PrimaryLight = Color(0xFF1565C0)
    val OnPrimaryLight = Color.White
    val PrimaryContainerLight = Color(0xFF1976D2)
    val SecondaryLight = Color(0xFF00796B)
    val OnSecondaryLight = Color.White
    val SecondaryContainerLight = Color(0xFF00897B)
    val Tertiary = Color(0xFFFFB300)
    val BackgroundLight = Color(0xFFFAFAFA)
    val OnBackgroundLight = Color(0xFF212121)
    val SurfaceLight = Color.White
    val OnSurfaceLight = Color(0xFF212121)
    val ErrorLight = Color(0xFFC62828)
    val OnErrorLight = Color.White

    val PrimaryDark = Color(0xFF90CAF9)
    val OnPrimaryDark = Color(0xFF0D47A1)
    val PrimaryContainerDark = Color(0xFFBBDEFB)
    val SecondaryDark = Color(0xFF80CBC4)
    val OnSecondaryDark = Color(0xFF004D40)
    val SecondaryContainerDark = Color(0xFFB2DFDB)
    val BackgroundDark = Color(0xFF121212)
    val OnBackgroundDark = Color(0xFFE0E0E0)
    val SurfaceDark = Color(0xFF1E1E1E)
    val OnSurfaceDark = Color(0xFFE0E0E0)
    val ErrorDark = Color(0xFFEF9A9A)
    val OnErrorDark = Color(0xFF7F0000)
}

// Material 3's default type scale.
val AppTypography = Typography()
