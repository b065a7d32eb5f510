/*
 * Owns the app-wide dependency component and puts the update checker into the application before
 * its startup code runs. The component manager is created together with the application object,
 * generatedComponent hands out the component it manages, and onCreate reads the checker from that
 * component's provider.
 */
package com.lordavio.notificationmanager;

import android.app.Application;

import app.core.UpdateChecker;
import app.di.AppComponent;
import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base class that gives the application its singleton component: ComponentHolder supplies the
 * AppComponent, and onCreate fills the application's injected field before the subclass runs.
 */
public abstract class Hilt_NotificationManagerApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentHolder(this, 1));

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag makes injection happen only on the first onCreate, even if the method is called
    // again.
    if (!injected) {
      injected = true;
      // The field is set before super.onCreate, so code that runs after this method finds it
      // filled.
      AppComponent component = (AppComponent) generatedComponent();
      ((NotificationManagerApplication) this).updateChecker =
          (UpdateChecker) component.versionUpdateManagerProvider.get();
    }
    super.onCreate();
  }
}
