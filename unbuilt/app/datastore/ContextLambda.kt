/*
 * Defines a file-private factory that ignores its Context and returns no Preferences migrations.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

private val ContextLambda = { it: Context -> emptyList<DataMigration<Preferences>>() }
