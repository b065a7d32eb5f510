/*
 * Switches the app to the chosen language by setting the JVM default locale and rewriting the
 * activity's resource configuration in place.
 */
package app.core

import android.app.Activity
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

object LanguageManager {
    fun setAppLanguage(activity: Activity, language: AppLanguage) {
        // Create a new locale based on selected language
        val locale = Locale(language.code)
        Locale.setDefault(locale)
        
        // Update the configuration
        val resources = activity.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        activity.createConfigurationContext(config)
        // updateConfiguration changes the shared Resources object, so later resource lookups
        // through this activity resolve against the new locale.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
