/*
 * Shows app-update UI in Jetpack Compose and opens the app's store listing. updateHandler reads an
 * UpdateState and picks the optional, force or error dialog. updateNotificationCard shows a card
 * only for an available update. The dialogs are built from shared button, body and string pieces.
 * openAppStorePage launches the store page and falls back to a browser link. Subclasses supply
 * visibility and activity toggles, and the kind field decides how hashCode and toString behave.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import app.core.ForceUpdate
import app.core.UpdateAvailable
import app.core.UpdateError
import app.core.UpdateState
import app.core.VersionUpdateInfo
import app.di.ActionLambda2
import ui.components.AppListCard
import ui.components.CancelButtonContent
import ui.components.DialogStrings
import ui.components.ForceUpdateButtonLambda
import ui.components.NoOpLambda
import ui.components.OptionalUpdateButtonLambda
import ui.components.OptionalUpdateLaterButton
import ui.components.RestartDialogContent
import ui.components.RestartLaterButton
import ui.components.UpdateDialogBodyContent
import ui.components.UpdateDialogContentLambda
import ui.components.UpdateErrorContent
import ui.components.UpdateNotificationCardContent
import ui.components.UpdateRetryButton

/**
 * kind is fixed at construction, and only the value 7 changes the behaviour of the overrides
 * below.
 */
abstract class CoreUtils(@JvmField val kind: Int) {
  abstract fun setVisible(visible: Boolean)
  abstract fun setActive(active: Boolean)
  /**
   * With kind 7, all instances of one class share a hash because it comes from the simple class
   * name string. Any other kind keeps the identity hash.
   */
  override fun hashCode(): Int = when (kind) { 7 -> toString().hashCode(); else -> super.hashCode() }
  /**
   * With kind 7 the non-null assertion throws for classes that have no simple name, such as
   * anonymous subclasses.
   */
  override fun toString(): String = when (kind) { 7 -> this::class.simpleName!!; else -> super.toString() }

  companion object {
    @Composable
    @JvmStatic
    fun forceUpdateDialog(info: VersionUpdateInfo, onUpdateClick: ActionLambda2) {
        // Back presses and outside taps cannot close this dialog, and onDismissRequest does
        // nothing, which leaves the confirm button as its one control.
        val props= DialogProperties(dismissOnBackPress = false,dismissOnClickOutside = false)
        AlertDialog(onDismissRequest = NoOpLambda.NO_OP_ACTION, confirmButton = { ForceUpdateButtonLambda(onUpdateClick)() },
          icon = DialogStrings.forceUpdateTitle, title = DialogStrings.forceUpdateConfirm, text = { UpdateDialogContentLambda(info)() },
          properties = props)
    }
    @Composable
    @JvmStatic
    fun optionalUpdateDialog(
        info: VersionUpdateInfo, onUpdateClick: ActionLambda2, onDismiss: () -> Unit,
    ) {
        // Back presses, outside taps and the Later button all go to the same onDismiss callback.
        AlertDialog(onDismissRequest = onDismiss, confirmButton = { OptionalUpdateButtonLambda(onUpdateClick)() },
          dismissButton = { OptionalUpdateLaterButton(onDismiss)() }, icon = DialogStrings.optionalTitle,
          title = DialogStrings.optionalConfirm,
          text = { UpdateDialogBodyContent(info)() })
    }

    @Composable
    @JvmStatic
    fun restartDialog(onRestartClick: () -> Unit, onDismiss: () -> Unit) {
        AlertDialog(onDismissRequest = onDismiss, confirmButton = { RestartDialogContent(onRestartClick)() },
          dismissButton = { RestartLaterButton(onDismiss)() }, icon = DialogStrings.restartTitle,
          title = DialogStrings.restartText, text = DialogStrings.restartConfirm)
    }

    @Composable
    @JvmStatic
    fun updateErrorDialog(errorMessage: String, onRetry: () -> Unit) {
        // The no-op dismiss request keeps the dialog open on back presses or outside taps. The
        // cancel button gets no callback from here.
        AlertDialog(onDismissRequest = NoOpLambda.NO_OP_ALT, confirmButton = { UpdateRetryButton(onRetry)() },
          dismissButton = { CancelButtonContent() },
          icon = DialogStrings.errorTitle, title = DialogStrings.errorText,
          text = { UpdateErrorContent(errorMessage) })
    }

    @Composable
    @JvmStatic
    fun updateHandler(
        updateState: UpdateState, onDismiss: () -> Unit, onRetry: () -> Unit,
    ) {
        val context = LocalContext.current
        // Later hides the optional dialog until the state changes.
        var dismissed by remember(updateState) { mutableStateOf(false) }
        // The optional dialog sets dismissed before calling onDismiss, so it disappears on the
        // next recomposition even if the caller keeps the same state. Any state not listed shows
        // nothing.
        when (updateState) {
            is UpdateAvailable -> if (!dismissed) optionalUpdateDialog(updateState.info, ActionLambda2(1, context)) { dismissed = true; onDismiss() }
            is ForceUpdate -> forceUpdateDialog(updateState.info, ActionLambda2(2, context))
            is UpdateError -> updateErrorDialog(updateState.message, onRetry)
            else -> {}
        }
    }

    @Composable
    @JvmStatic
    fun updateNotificationCard(updateState: UpdateState, onUpdateClick: () -> Unit, onDismiss: () -> Unit) {
        val context = LocalContext.current
        // Tapping the card builds an ActionLambda2 of kind 3 from the current context and invokes
        // it.
        if (updateState is UpdateAvailable) AppListCard({ ActionLambda2(3, context)() },
          content = { UpdateNotificationCardContent(onDismiss, updateState)() })
    }
    @JvmStatic
    fun openAppStorePage(context: Context) {
      // The market URI pinned to the Play Store package is tried first. If starting it throws, for
      // example because no activity handles it, the https listing for the same package id is
      // opened instead.
      try {
        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
  data = Uri.parse("market://details?id=${context.packageName}")
  setPackage("com.android.vending")
}; context.startActivity(marketIntent)
      } catch (e: Exception) {
        val webIntent = Intent(Intent.ACTION_VIEW).apply {
  data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
}; context.startActivity(webIntent)
      }
    }

    @JvmStatic
    // result is a raw Result value: a failure carries its exception, which getOrThrow throws.
    fun throwOnFailure(result: Any?) { Result.success(result).getOrThrow() }
  }
}
