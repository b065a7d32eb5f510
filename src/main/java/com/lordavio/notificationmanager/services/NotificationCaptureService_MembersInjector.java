/*
 * Sets the injected field of a NotificationCaptureService. injectMembers takes a PermissionChecker
 * from the provider on each call and hands it to the static injectPermissionManager, which assigns
 * the service's permissionManager field.
 */
package com.lordavio.notificationmanager.services;

import app.core.PermissionChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationCaptureService_MembersInjector implements MembersInjector {
  private final Provider<PermissionChecker> permissionManagerProvider;

  public NotificationCaptureService_MembersInjector(
      Provider<PermissionChecker> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector create(
      Provider<PermissionChecker> permissionManagerProvider) {
    return new NotificationCaptureService_MembersInjector(permissionManagerProvider);
  }

  public void injectMembers(Object instance) {
    // The Object overload casts first, so passing any other type throws ClassCastException.
    injectMembers((NotificationCaptureService) instance);
  }

  public void injectMembers(NotificationCaptureService instance) {
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectPermissionManager(NotificationCaptureService instance,
      PermissionChecker permissionManager) {
    // This writes the field directly, so permissionManager must be visible from this package in
    // NotificationCaptureService.
    instance.permissionManager = permissionManager;
  }
}
