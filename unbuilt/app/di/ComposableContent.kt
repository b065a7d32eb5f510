package app.di

import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry

// Library-only branch of ComposableContent.invoke (other than 0: shows the visible back stack entry of the NavHost), unchanged.
            else -> {
                @Suppress("UNCHECKED_CAST")
                val visibleEntries = (second as State<List<NavBackStackEntry>>).value
                // Only an entry still in the visible list is drawn. Once it has left that list,
                // nothing renders here.
                val current = visibleEntries.lastOrNull { entry == it }
                if (current != null) {
                    r1.a_2.a(current, first as SaveableStateHolder) {
                        EntryContent(4, current, scope)()
                    }
                }
            }
