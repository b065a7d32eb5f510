/*
 * Entry point installed in Hilt's ServiceComponent. Hilt_NotificationCaptureService casts its
 * component to this type and calls the method to fill the service's fields.
 */
package com.lordavio.notificationmanager.services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationCaptureService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface NotificationCaptureService_GeneratedInjector {
  void injectNotificationCaptureService(NotificationCaptureService notificationCaptureService);
}
