package app.di

// Library-only fallback branch of ActionLambda2.invoke, unchanged.
        else -> BackHandler.findActivity(context)
