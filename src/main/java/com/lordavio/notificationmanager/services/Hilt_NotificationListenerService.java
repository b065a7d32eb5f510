/*
 * Base class for NotificationListenerService that fills its dependencies through Hilt when the
 * service is created. onCreate calls inject, which lazily gets a ServiceComponentManager under a
 * private lock and takes its component. It casts the component to
 * NotificationListenerService_GeneratedInjector and lets it set the DAO and analytics fields.
 */
package com.lordavio.notificationmanager.services;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The platform listener class is written out in full because this package's own
 * NotificationListenerService has the same simple name.
 */
public abstract class Hilt_NotificationListenerService extends android.service.notification.NotificationListenerService implements GeneratedComponentManagerHolder {
    private final Object componentManagerLock = new Object();

    private volatile ServiceComponentManager componentManager;

    private boolean injected = false;

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked creation: the volatile read skips the lock once the manager exists, and
        // the inner check keeps it to one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                 if (componentManager == null) {
                     componentManager = createComponentManager();
                 }
            }
        }
        return componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // Guards against injecting twice on the same service object.
        if (!injected) {
            injected = true;
            ((NotificationListenerService_GeneratedInjector) generatedComponent())
                    .injectNotificationListenerService(UnsafeCasts.<NotificationListenerService>unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Fields are filled before super.onCreate, so they are ready when the subclass's onCreate
        // continues.
        inject();
        super.onCreate();
    }
}
