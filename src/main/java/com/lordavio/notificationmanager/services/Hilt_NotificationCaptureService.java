/*
 * Base class for NotificationCaptureService that fills its dependencies through Hilt before the
 * service runs. onCreate calls inject, which lazily gets the ServiceComponentManager and asks it
 * for the service component. It casts that component to
 * NotificationCaptureService_GeneratedInjector and lets it set this service's fields.
 */
package com.lordavio.notificationmanager.services;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotificationCaptureService extends Service implements GeneratedComponentManagerHolder {
    /**
     * A dedicated lock object, so creating componentManager does not contend with other code that
     * synchronizes on the service itself.
     */
    private final Object componentManagerLock = new Object();

    private volatile ServiceComponentManager componentManager;

    private boolean injected = false;

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked: the volatile read avoids locking once the manager is set, and the second
        // check under the lock stops two threads from each making a manager.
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
        // The flag makes later calls do nothing, so fields are injected at most once per service
        // object.
        if (!injected) {
            injected = true;
            ((NotificationCaptureService_GeneratedInjector) generatedComponent())
                    .injectNotificationCaptureService(UnsafeCasts.<NotificationCaptureService>unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so fields are set by the time a subclass's
        // onCreate continues past its own super call.
        inject();
        super.onCreate();
    }
}
