/*
 * Declares one preferences store on every Context, kept under the name user_preferences.
 */
package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * All callers read through this property, so they share that single store.
 */
val Context.dataStore: DataStore<Preferences>
        by preferencesDataStore("user_preferences")
