package app.di

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry

// Library-only branch of ScreenWrapper.invoke, unchanged.
            else -> r1.a_2.a(
                first as NavBackStackEntry,
                second as SaveableStateHolder,
                third as (@Composable () -> Unit),
            )
