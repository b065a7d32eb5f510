package app.di

import app.checks.ProvidesChecks
import app.collect.CollectionBase
import app.collect.SetConstants
import app.scope.ScopedProviders
import com.lordavio.notificationmanager.data.dao.NotificationDao
import com.lordavio.notificationmanager.data.database.NotificationDatabase
import com.google.android.gms.internal.measurement.L1_2
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import javax.inject.Provider

/**
 * Holds one provider per long-lived binding. View models are not listed here and are built through
 * SwitchingProvider with a nonzero switchId.
 */
class AppComponent(
    val contextModule: ApplicationContextModule
): SingletonComponentBase() {
    /**
     * Providers only store this reference. Their get() runs later, so the order of assignments in
     * init does not matter as long as nothing calls get() during construction.
     */
    val self: AppComponent = this
    val remoteConfigProvider: Provider<Any>
    val versionUpdateManagerProvider: Provider<Any>
    val permissionManagerProvider: Provider<Any>
    val databaseProvider: Provider<Any>
    val firestoreProvider: Provider<Any>
    val appServiceProvider: Provider<Any>
    val appDetailsServiceProvider: Provider<Any>
    val integrityManagerProvider: Provider<Any>
    val preferencesManagerProvider: Provider<Any>
    val localeManagerProvider: Provider<Any>
    val analyticsProvider: Provider<Any>
    val subscriptionManagerProvider: Provider<Any>
    val notificationRepositoryProvider: Provider<Any>

  init {
    // Each (id, 0) pair must name the matching case in SwitchingProvider. Swapping two ids
    // silently returns the wrong type until a cast fails.
    remoteConfigProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 1, 0))
    versionUpdateManagerProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 0, 0))
    permissionManagerProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 2, 0))
    databaseProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 4, 0))
    firestoreProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 6, 0))
    appServiceProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 5, 0))
    appDetailsServiceProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 3, 0))
    integrityManagerProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 7, 0))
    preferencesManagerProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 8, 0))
    localeManagerProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 9, 0))
    analyticsProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 11, 0))
    subscriptionManagerProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 10, 0))
    notificationRepositoryProvider = ScopedProviders.wrap(SwitchingProvider<Any>(self, 12, 0))
  }

  override fun getDisableFragmentGetContextFix(): Set<Any?> {
    val state = CollectionBase.state
    // Always returns SetConstants.DEFAULT_SET, whatever the state.
    return SetConstants.DEFAULT_SET
  }

  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
    return ActivityRetainedCBuilder(self, 0)
  }

  override fun serviceComponentBuilder(): ServiceComponentBuilder {
    return L1_2(self, 1)
  }

  companion object {
    @JvmStatic
    fun provideNotificationDao(p: AppComponent): NotificationDao {
        val dao = (p.databaseProvider.get() as NotificationDatabase).notificationDao()
        ProvidesChecks.requireProvided(dao)
        return dao
    }
  }
}
