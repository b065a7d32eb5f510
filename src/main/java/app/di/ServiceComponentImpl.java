/*
 * A Builder created with the singleton component requires a service, then makes the component from
 * the singleton alone. When a service asks to be injected, the matching inject method takes each
 * dependency from the singleton's providers or factory method and passes it to that service's
 * members injector. The component keeps no state besides the singleton reference.
 */
package app.di;

import android.app.Service;

import app.core.PermissionChecker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordavio.notificationmanager.data.database.NotificationDatabase;
import com.lordavio.notificationmanager.services.NotificationCaptureService;
import com.lordavio.notificationmanager.services.NotificationCaptureService_GeneratedInjector;
import com.lordavio.notificationmanager.services.NotificationCaptureService_MembersInjector;
import com.lordavio.notificationmanager.services.NotificationListenerService;
import com.lordavio.notificationmanager.services.NotificationListenerService_GeneratedInjector;
import com.lordavio.notificationmanager.services.NotificationListenerService_MembersInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Service component: fills the two services' injected fields from the singleton component.
 */
public final class ServiceComponentImpl implements ServiceComponent, NotificationListenerService_GeneratedInjector, NotificationCaptureService_GeneratedInjector {
    public final AppComponent singletonComponent;

    public ServiceComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public void injectNotificationListenerService(NotificationListenerService instance) {
        // The listener service gets three fields: the notification DAO, the app-details DAO taken
        // from the database the singleton provides, and the analytics instance, each fetched when
        // injection runs.
        NotificationListenerService_MembersInjector.injectNotificationDao(instance, AppComponent.provideNotificationDao(singletonComponent));
        NotificationListenerService_MembersInjector.injectAppDetailsDao(instance, ((NotificationDatabase) singletonComponent.databaseProvider.get()).appDetailsDao());
        NotificationListenerService_MembersInjector.injectFirebaseAnalytics(instance, (FirebaseAnalytics) singletonComponent.analyticsProvider.get());
    }

    @Override
    public void injectNotificationCaptureService(NotificationCaptureService instance) {
        // The capture service needs only the permission checker from the singleton's provider.
        NotificationCaptureService_MembersInjector.injectPermissionManager(instance, (PermissionChecker) singletonComponent.permissionManagerProvider.get());
    }

    /**
     * Handed out by AppComponent.serviceComponentBuilder(); the service must be set before build.
     */
    public static final class Builder implements ServiceComponentBuilder {
        private final AppComponent singletonComponent;

        private Service service;

        public Builder(AppComponent singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public Builder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Throws if service() was not called first; the service is only checked, and the
            // component is built from the singleton component.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(singletonComponent);
        }
    }
}
