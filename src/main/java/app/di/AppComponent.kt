/*
 * Holds the app-wide dependency graph. Each field is a memoized provider whose instance a
 * SwitchingProvider builds the first time it is asked for, chosen by a numeric id with switchId 0.
 * Providers reach one another through this component, so one get() can build a whole chain of
 * dependencies. The component also hands out builders for activity-retained and service
 * components.
 */
package app.di

import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import com.lordavio.notificationmanager.data.dao.NotificationDao
import com.lordavio.notificationmanager.data.database.NotificationDatabase
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import javax.inject.Provider

class AppComponent(
    val contextModule: ApplicationContextModule
): SingletonComponentBase() {
    val self: AppComponent = this
    @JvmField val remoteConfigProvider: Provider<Any>
    @JvmField val versionUpdateManagerProvider: Provider<Any>
    @JvmField val permissionManagerProvider: Provider<Any>
    @JvmField val databaseProvider: Provider<Any>
    @JvmField val firestoreProvider: Provider<Any>
    @JvmField val appServiceProvider: Provider<Any>
    @JvmField val appDetailsServiceProvider: Provider<Any>
    @JvmField val integrityManagerProvider: Provider<Any>
    @JvmField val preferencesManagerProvider: Provider<Any>
    @JvmField val localeManagerProvider: Provider<Any>
    @JvmField val analyticsProvider: Provider<Any>
    @JvmField val subscriptionManagerProvider: Provider<Any>
    @JvmField val notificationRepositoryProvider: Provider<Any>

  /**
   * DoubleCheck.provider memoizes, so the first get() builds the instance and later calls return
   * that same object. No construction happens here, so the order of these assignments does not
   * matter as long as nothing calls get() before init ends. For example, appDetailsServiceProvider
   * (id 3) pulls in the database (id 4), and appServiceProvider (id 5) pulls in Firestore (id 6).
   */
  init {
    remoteConfigProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 1, 0))
    versionUpdateManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 0, 0))
    permissionManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 2, 0))
    databaseProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 4, 0))
    firestoreProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 6, 0))
    appServiceProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 5, 0))
    appDetailsServiceProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 3, 0))
    integrityManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 7, 0))
    preferencesManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 8, 0))
    localeManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 9, 0))
    analyticsProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 11, 0))
    subscriptionManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 10, 0))
    notificationRepositoryProvider = DoubleCheck.provider(SwitchingProvider<Any>(self, 12, 0))
  }

  override fun getDisableFragmentGetContextFix(): Set<Boolean> {
    // Always returns an empty set: the fix stays enabled.
    return emptySet()
  }

  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
    return ComponentHolder(self, 0)
  }

  override fun serviceComponentBuilder(): ServiceComponentBuilder {
    return ServiceComponentImpl.Builder(self)
  }

  companion object {
    @JvmStatic
    fun provideNotificationDao(component: AppComponent): NotificationDao {
        // The DAO itself is not memoized: each call asks the one shared database for
        // notificationDao() again. checkNotNullFromProvides throws if that DAO is null, so callers
        // never receive null.
        val dao = (component.databaseProvider.get() as NotificationDatabase).notificationDao()
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }
  }
}
