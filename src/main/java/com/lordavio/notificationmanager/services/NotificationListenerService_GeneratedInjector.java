/*
 * Entry point installed in Hilt's ServiceComponent. Hilt_NotificationListenerService casts its
 * component to this type and calls the method to inject the listener service.
 */
package com.lordavio.notificationmanager.services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationListenerService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface NotificationListenerService_GeneratedInjector {
  void injectNotificationListenerService(NotificationListenerService notificationListenerService);
}
