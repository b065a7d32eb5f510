package ui.components

// Library-only `when` branch cut unchanged from src/main/java/ui/components/RecomposeDispatchLambda.kt
// (RecomposeDispatchLambda.invoke): navigation-compose's visible-entries update.

            else -> updateEntries(
                firstArg as SnapshotStateList<NavBackStackEntry>,
                secondArg as Collection<NavBackStackEntry>
            )
