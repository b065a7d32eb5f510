/*
 * A no-argument callback whose integer mode picks one action. Mode 0 opens a chooser for an email
 * prefilled from string resources, and modes 1 to 3 each open the app store page through
 * CoreUtils. Mode 4 restarts the app's launch activity and finishes the current one, and any other
 * mode does nothing.
 */
package app.di

import android.content.Context
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.R

class ActionLambda2(
    private val mode: Int,
    private val context: Context,
): Function0<Any?> {
    /**
     * Every mode yields Unit.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> Unit.also {
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps, while recipient,
            // subject and body travel as extras.
            val emailIntent = android.content.Intent(android.content.Intent.ACTION_SENDTO).apply {
                data = android.net.Uri.parse("mailto:")
                putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf("info@company.example"))
                putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject))
                putExtra(android.content.Intent.EXTRA_TEXT, context.getString(R.string.email_body))
            }
            // If starting the chooser throws, the exception is caught and the callback still
            // returns normally.
            try {
                context.startActivity(android.content.Intent.createChooser(emailIntent, context.getString(R.string.email_chooser_title)))
            } catch (e: Exception) {
            }
        }
        1 -> Unit.also {
            app.common.CoreUtils.openAppStorePage(context)
        }
        2 -> Unit.also {
            app.common.CoreUtils.openAppStorePage(context)
        }
        3 -> Unit.also {
            app.common.CoreUtils.openAppStorePage(context)
        }
        4 -> Unit.also {
            // Relaunch the app and close the current activity
            val activity = context as MainActivity
            // Mode 4 needs context to be a MainActivity for the cast to succeed; if there is no
            // launch intent, the restart is skipped but finish still runs.
            val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            if (intent != null) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }
            activity.finish()
        }
        else -> Unit
    }
}
