/*
 * Composable helper that ties a resume callback to the current lifecycle owner through a
 * DisposableEffect.
 */
package com.lordavio.notificationmanager.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import ui.components.ComposeBranchLambda

/**
 * Runs onResume each time the hosting lifecycle resumes, while this composable is shown.
 */
@Composable
fun OnResumeEffect(onResume: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The effect is keyed on the owner, so a new owner disposes the old effect and starts it
    // again.
    DisposableEffect(lifecycleOwner) {
        // The cast is needed because the DisposableEffect block must return a
        // DisposableEffectResult.
        ComposeBranchLambda(lifecycleOwner, scope, onResume).invoke(this) as DisposableEffectResult
    }
}
