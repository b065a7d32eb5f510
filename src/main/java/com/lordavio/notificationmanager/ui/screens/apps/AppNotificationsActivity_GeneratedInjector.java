package com.lordavio.notificationmanager.ui.screens.apps;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point installed in the activity component for AppNotificationsActivity; the activity has
 * no injected fields, so it declares no methods.
 */
@OriginatingElement(
    topLevelClass = AppNotificationsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AppNotificationsActivity_GeneratedInjector {
}
