/*
 * Builds every object in the graph behind a single Provider class, choosing what to build by the
 * pair (switchId, id). With switchId 0 it builds the singletons that AppComponent wraps in
 * memoizing providers. Any other switchId builds view models from those singletons. Dependencies
 * are always fetched through the component's providers and never built inline, so a shared object
 * such as the Room database or Firestore exists once. Each call casts its result to T unchecked,
 * so a wrong id gives a ClassCastException at the caller's use, not here.
 */
package app.di

import android.content.Context
import androidx.room.Room
import com.lordavio.notificationmanager.data.database.NotificationDatabase
import com.lordavio.notificationmanager.services.AppDetailsService
import com.lordavio.notificationmanager.services.FirebaseAppService
import com.lordavio.notificationmanager.subscription.IntegrityManager
import com.lordavio.notificationmanager.subscription.SubscriptionManager
import com.lordavio.notificationmanager.ui.screens.apps.AppsViewModel
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel
import dagger.internal.Preconditions
import app.core.LanguageManager
import app.core.PermissionChecker
import app.core.PreferencesManager
import app.core.UpdateChecker
import repository.NotificationRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import javax.inject.Provider

class SwitchingProvider<T>(
  val component: AppComponent,
  val id: Int,
  val switchId: Int
) : Provider<T> {
  override fun get(): T {
      // Every switchId other than 0 falls into the view-model branch.
      return when (switchId) {
          0 -> {
              // An id outside 0 to 12 throws an AssertionError that carries the id.
              when (id) {
                  0 -> {
                      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                      // The remote config comes from provider id 1, so UpdateChecker shares the
                      // configured instance instead of a bare getInstance().
                      val config = component.remoteConfigProvider.get() as FirebaseRemoteConfig
                      UpdateChecker(context, config) as T
                  }
                  // Both setters are asynchronous and return Tasks that are not awaited, so the
                  // instance can be returned before the settings or defaults take effect. A
                  // minimum fetch interval of 3600 seconds allows at most one fetch from the
                  // backend per hour.
                  1 -> FirebaseRemoteConfig.getInstance().apply {
                      setConfigSettingsAsync(
                          FirebaseRemoteConfigSettings.Builder()
                              .setMinimumFetchIntervalInSeconds(3600)
                              .build()
                      )
                      // These defaults are the values read when no fetched value is active for a
                      // key.
                      setDefaultsAsync(
                          mapOf(
                              "latest_build_number" to 9,
                              "force_build_number" to 1
                          )
                      )
                  } as T
                  2 -> PermissionChecker(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)) as T
                  3 -> {
                      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                      // The database comes through databaseProvider, so this DAO and the
                      // notification DAO below share one Room instance.
                      val db = component.databaseProvider.get() as NotificationDatabase
                      val dao = db.appDetailsDao()
                      Preconditions.checkNotNullFromProvides(dao)
                      val notificationDao = AppComponent.provideNotificationDao(component)
                      // Getting the app service may first build Firestore (id 6), because id 5
                      // depends on it.
                      val service = component.appServiceProvider.get() as FirebaseAppService
                      AppDetailsService(context, dao, notificationDao, service) as T
                  }
                  4 -> {
                      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                      // The application context keeps the long-lived database from holding a
                      // shorter-lived context. When the schema version changes and no migration
                      // exists, the destructive fallback drops and recreates the tables, losing
                      // stored data. Multi-instance invalidation sends table changes to other open
                      // instances of the same database file.
                      val database = Room.databaseBuilder(
                            context.applicationContext,
                            NotificationDatabase::class.java,
                            "notification_manager_db"
                      )
                            .fallbackToDestructiveMigration()
                            .enableMultiInstanceInvalidation()
                            .build()
                      Preconditions.checkNotNullFromProvides(database)
                      database as T
                  }
                  5 -> {
                      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                      val firestore = component.firestoreProvider.get() as FirebaseFirestore
                      FirebaseAppService(context, firestore) as T
                  }
                  6 -> {
                      val db = FirebaseFirestore.getInstance()
                      // Firestore accepts settings only before its first other use, so this must
                      // stay the first thing done with the instance. Otherwise it throws
                      // IllegalStateException. Persistence with an unlimited cache size means the
                      // offline cache is never trimmed by size.
                      db.firestoreSettings = FirebaseFirestoreSettings.Builder()
                          .setPersistenceEnabled(true)
                          .setCacheSizeBytes(FirebaseFirestoreSettings.CACHE_SIZE_UNLIMITED)
                          .build()
                      db as T
                  }
                  7 -> {
                      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                      IntegrityManager(context) as T
                  }
                  8 -> {
                      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                      PreferencesManager(context) as T
                  }
                  9 -> {
                      ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                      // LanguageManager itself is returned as a value, so every caller gets the
                      // same object.
                      LanguageManager as T
                  }
                  10 -> {
                      val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                      val db = component.databaseProvider.get() as NotificationDatabase
                      val dao = db.subscriptionDao()
                      Preconditions.checkNotNullFromProvides(dao)
                      // Analytics comes from provider id 11, so SubscriptionManager and
                      // SubscriptionViewModel share one instance.
                      val analytics = component.analyticsProvider.get() as FirebaseAnalytics
                      SubscriptionManager(context, dao, analytics) as T
                  }
                  11 -> {
                      val analytics = Firebase.analytics
                      // The same non-null check as the DAOs: a null analytics instance would throw
                      // here, not later in a consumer.
                      Preconditions.checkNotNullFromProvides(analytics)
                      analytics as T
                  }
                  12 -> {
                      // NotificationRepository gets its DAO through the same companion helper as
                      // AppDetailsService.
                      val dao = AppComponent.provideNotificationDao(component)
                      NotificationRepository(dao) as T
                  }
                  else -> throw AssertionError(id)
              }
          }
          else -> {
              // View models take only memoized singletons. For example, id 1 gathers five of them
              // (permission checker, repository, app details service, subscription manager and
              // preferences) before building HomeViewModel.
              when (id) {
                  0 -> {
                      val repository = component.notificationRepositoryProvider.get() as NotificationRepository
                      val manager = component.subscriptionManagerProvider.get() as SubscriptionManager
                      AppsViewModel(repository, manager) as T
                  }
                  1 -> {
                      val checker = component.permissionManagerProvider.get() as PermissionChecker
                      val repo = component.notificationRepositoryProvider.get() as NotificationRepository
                      val service = component.appDetailsServiceProvider.get() as AppDetailsService
                      val manager = component.subscriptionManagerProvider.get() as SubscriptionManager
                      val prefs = component.preferencesManagerProvider.get() as PreferencesManager
                      HomeViewModel(checker, repo, service, manager, prefs) as T
                  }
                  2 -> {
                      val checker = component.permissionManagerProvider.get() as PermissionChecker
                      PermissionSetupViewModel(checker) as T
                  }
                  3 -> {
                      val manager = component.subscriptionManagerProvider.get() as SubscriptionManager
                      val analytics = component.analyticsProvider.get() as FirebaseAnalytics
                      SubscriptionViewModel(manager, analytics) as T
                  }
                  else -> throw AssertionError(id)
              }
          }
      }
  }
}
