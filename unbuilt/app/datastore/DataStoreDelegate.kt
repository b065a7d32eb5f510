/*
 * Builds one preferences store per delegate instance the first time the property is read, then
 * returns that cached holder on every later read. getValue uses double-checked locking: a volatile
 * fast-path read, then a re-check under a private lock, so concurrent first reads construct only
 * one holder.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import app.di.ActionLambda
import app.di.ComponentHolder
import app.di.DispatchLambda
import app.handlers.DefaultCorruptionHandler
import app.ui.callbacks.MigrationsCallback
import app.ui.callbacks.PreferencesStore
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate internal constructor(
    val name: String,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, ComponentHolder> {
    private val lock = Any()
    @Volatile
    private var dataStore: ComponentHolder? = null

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>,
    ): ComponentHolder {
        return dataStore ?: synchronized(lock) {
            // Another thread may have filled the field while this one waited on the lock, so the
            // null check is repeated here.
            if (dataStore == null) {
                // The application Context is used instead of the receiver, so what gets cached
                // holds the application Context rather than a receiver that may be short-lived,
                // such as an Activity.
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)

                val produceFile = DispatchLambda(7, applicationContext, this)
                val storage = ActionLambda(produceFile, 5)
                val corruptionHandler = DefaultCorruptionHandler()
                val initTasks = listOf(MigrationsCallback(migrations, null))

                val r = ComponentHolder(
                    PreferencesStore(storage, initTasks, corruptionHandler, scope),
                    13
                )

                dataStore = r
            }
            dataStore!!
        }
    }
}
