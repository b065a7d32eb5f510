package app.di

import androidx.navigation.compose.DialogHost
import androidx.navigation.compose.DialogNavigator

// Library-only branch of RecomposeForwarder.invoke, unchanged.
            else -> DialogHost(content as DialogNavigator)
