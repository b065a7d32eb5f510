/*
 * Acts as a single flow collector that reshapes each upstream value and forwards the result to
 * another collector, choosing the transformation by an integer kind fixed at construction. Kind 0
 * narrows a notification list to entries matching a query, and kind 1 turns stored preferences
 * into an AppLanguage. Any other kind forwards nothing, so the value is dropped silently.
 */
package app.home

import androidx.datastore.preferences.core.Preferences
import app.core.PreferencesManager
import app.core.AppLanguage
import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Dispatches on kind: 0 filters notifications by a search query, 1 resolves the display language.
 * The types of downstream and argument must match the kind, or the casts throw ClassCastException.
 */
class HomeFlowCollector(
    private val kind: Int,
    private val downstream: Any?,
    private val argument: Any?
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val notifications = value as List<NotificationWithAppDetails>
                val query = argument as String
                val filteredList = notifications.filter { notificationWithDetails ->
                    val title = notificationWithDetails.notification.title
                    // A null title or content counts as no match, and matching ignores case: the
                    // query "MAIL" keeps an entry whose app name is "Mailbox".
                    val titleMatches = title?.contains(query, ignoreCase = true) == true

                    val content = notificationWithDetails.notification.content
                    val contentMatches = content?.contains(query, ignoreCase = true) == true

                    val appName = notificationWithDetails.appDetails.appName
                    val appNameMatches = appName.contains(query, ignoreCase = true)

                    titleMatches || contentMatches || appNameMatches
                }
                (downstream as FlowCollector<Any?>).emit(filteredList)
            }

            1 -> {
                val preferences = value as Preferences
                val preferencesManager = argument as PreferencesManager

                // A saved language code wins, and with none saved the system language's code is
                // used instead.
                val languageCode = preferences[PreferencesManager.selectedLanguageKey]
                    ?: preferencesManager.findSystemLanguage().code

                // Falls back to English when the code matches no AppLanguage entry.
                val language = AppLanguage.entries.find { it.code == languageCode }
                    ?: AppLanguage.ENGLISH

                (downstream as FlowCollector<Any?>).emit(language)
            }

        }
    }
}
