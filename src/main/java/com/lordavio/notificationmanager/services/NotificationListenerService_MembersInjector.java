/*
 * Fills three fields of a NotificationListenerService: the notification DAO, the app-details DAO
 * and a FirebaseAnalytics instance. injectMembers resolves each provider once per call and hands
 * the value to a static setter, which writes the field directly. The setters run in a fixed order
 * starting with the notification DAO, so a provider that throws leaves the later fields unset.
 */
package com.lordavio.notificationmanager.services;

import dagger.MembersInjector;

import com.lordavio.notificationmanager.data.dao.AppDetailsDao;
import com.lordavio.notificationmanager.data.dao.NotificationDao;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class NotificationListenerService_MembersInjector implements MembersInjector {
  private final Provider<NotificationDao> notificationDaoProvider;

  private final Provider<AppDetailsDao> appDetailsDaoProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public NotificationListenerService_MembersInjector(
      Provider<NotificationDao> notificationDaoProvider,
      Provider<AppDetailsDao> appDetailsDaoProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.notificationDaoProvider = notificationDaoProvider;
    this.appDetailsDaoProvider = appDetailsDaoProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector create(
      Provider<NotificationDao> notificationDaoProvider,
      Provider<AppDetailsDao> appDetailsDaoProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new NotificationListenerService_MembersInjector(notificationDaoProvider, appDetailsDaoProvider, firebaseAnalyticsProvider);
  }

  public void injectMembers(Object instance) {
    // The Object overload casts first, so any instance that is not a NotificationListenerService
    // throws ClassCastException.
    injectMembers((NotificationListenerService) instance);
  }

  public void injectMembers(NotificationListenerService instance) {
    // get() is called on each provider here, so every injection asks the provider anew instead of
    // reusing an earlier value.
    injectNotificationDao(instance, notificationDaoProvider.get());
    injectAppDetailsDao(instance, appDetailsDaoProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  public static void injectNotificationDao(NotificationListenerService instance,
      NotificationDao notificationDao) {
    // This assigns the field directly, so the service's DAO and analytics fields must be visible
    // from this package.
    instance.notificationDao = notificationDao;
  }

  public static void injectAppDetailsDao(NotificationListenerService instance,
      AppDetailsDao appDetailsDao) {
    instance.appDetailsDao = appDetailsDao;
  }

  public static void injectFirebaseAnalytics(NotificationListenerService instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
