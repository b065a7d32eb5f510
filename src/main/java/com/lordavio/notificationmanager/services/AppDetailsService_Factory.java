/*
 * Builds AppDetailsService objects from four providers: a Context, the two DAOs and a
 * FirebaseAppService. get() asks each provider for a value at call time and passes the values to
 * newInstance, which calls the constructor, so every call yields a new service. create is the
 * static way to build the factory, and newInstance can be used directly when the dependencies are
 * already at hand.
 */
package com.lordavio.notificationmanager.services;

import android.content.Context;

import com.lordavio.notificationmanager.data.dao.AppDetailsDao;
import com.lordavio.notificationmanager.data.dao.NotificationDao;

import javax.inject.Provider;

public final class AppDetailsService_Factory implements Provider {
  /**
   * Providers are stored rather than resolved, so nothing is fetched until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppDetailsDao> appDetailsDaoProvider;

  private final Provider<NotificationDao> notificationDaoProvider;

  private final Provider<FirebaseAppService> firebaseAppServiceProvider;

  public AppDetailsService_Factory(Provider<Context> contextProvider,
      Provider<AppDetailsDao> appDetailsDaoProvider,
      Provider<NotificationDao> notificationDaoProvider,
      Provider<FirebaseAppService> firebaseAppServiceProvider) {
    this.contextProvider = contextProvider;
    this.appDetailsDaoProvider = appDetailsDaoProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.firebaseAppServiceProvider = firebaseAppServiceProvider;
  }

  @Override
  public AppDetailsService get() {
    // Values are fetched left to right in constructor order. An exception from any provider stops
    // construction before the service exists.
    return newInstance(contextProvider.get(), appDetailsDaoProvider.get(), notificationDaoProvider.get(), firebaseAppServiceProvider.get());
  }

  public static AppDetailsService_Factory create(Provider<Context> contextProvider,
      Provider<AppDetailsDao> appDetailsDaoProvider,
      Provider<NotificationDao> notificationDaoProvider,
      Provider<FirebaseAppService> firebaseAppServiceProvider) {
    return new AppDetailsService_Factory(contextProvider, appDetailsDaoProvider, notificationDaoProvider, firebaseAppServiceProvider);
  }

  public static AppDetailsService newInstance(Context context, AppDetailsDao appDetailsDao,
      NotificationDao notificationDao, FirebaseAppService firebaseAppService) {
    // Argument order must match the AppDetailsService constructor: context, appDetailsDao,
    // notificationDao, firebaseAppService.
    return new AppDetailsService(context, appDetailsDao, notificationDao, firebaseAppService);
  }
}
