/*
 * Dagger-style provider that assembles a SubscriptionManager from three dependencies: an Android
 * Context, the SubscriptionDao and FirebaseAnalytics. create and the constructor only store the
 * three providers; get pulls one value from each and passes them to newInstance, which can also be
 * called directly with ready objects.
 */
package com.lordavio.notificationmanager.subscription;

import android.content.Context;

import com.lordavio.notificationmanager.data.dao.SubscriptionDao;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class SubscriptionManager_Factory implements Provider {

    private final Provider<Context> contextProvider;
    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private final Provider<SubscriptionDao> subscriptionDaoProvider;

    /**
     * Parameter order is context, DAO, analytics, which differs from the field declaration order;
     * callers must pass the providers in this order.
     */
    public SubscriptionManager_Factory(Provider<Context> contextProvider,
                                       Provider<SubscriptionDao> subscriptionDaoProvider,
                                       Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        this.contextProvider = contextProvider;
        this.subscriptionDaoProvider = subscriptionDaoProvider;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    public static SubscriptionManager_Factory create(Provider<Context> contextProvider,
                                                     Provider<SubscriptionDao> subscriptionDaoProvider,
                                                     Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        return new SubscriptionManager_Factory(contextProvider, subscriptionDaoProvider,
                firebaseAnalyticsProvider);
    }

    public static SubscriptionManager newInstance(Context context, SubscriptionDao subscriptionDao,
                                                  FirebaseAnalytics firebaseAnalytics) {
        return new SubscriptionManager(context, subscriptionDao, firebaseAnalytics);
    }

    @Override
    public SubscriptionManager get() {
        // Each get draws fresh values from all three providers and builds a new manager, so any
        // sharing depends on how those providers scope their values.
        return newInstance(this.contextProvider.get(),
                this.subscriptionDaoProvider.get(),
                this.firebaseAnalyticsProvider.get());
    }
}
