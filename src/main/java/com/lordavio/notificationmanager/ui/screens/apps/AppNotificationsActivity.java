/*
 * Hilt-injected Compose screen whose content is built by AppNotificationsContent from a package
 * name and a display name taken from the launching Intent. Construction registers an injection
 * listener that runs once a context is available; the component manager is created lazily and
 * backs both generatedComponent and the Hilt-aware ViewModel factory. onCreate turns on
 * edge-to-edge drawing before setting the composable content.
 */
package com.lordavio.notificationmanager.ui.screens.apps;

import app.di.ActivityInjectListener;

import app.ui.apps.AppNotificationsComposablesKt;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

@AndroidEntryPoint
@StabilityInferred(parameters = 1)
public final class AppNotificationsActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

    public final Object componentLock = new Object();
    public volatile ActivityComponentManager activityComponentManager;
    public boolean injected = false;

    public AppNotificationsActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this, 1));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets reads skip the lock once it is set, and
        // the recheck inside the lock keeps two threads from each creating a manager.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels requested here can be resolved through Hilt,
        // with the default factory as delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        String packageName = getIntent().getStringExtra("extra_package_name");
        // A missing package extra becomes the empty string, so the content always gets a non-null
        // package name.
        if (packageName == null) {
            packageName = "";
        }
        String appName = getIntent().getStringExtra("extra_app_name");
        // The display name falls back to the package name when there is no app-name extra; with
        // only extra_package_name set to "com.example.app", that string is passed as both.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-970270608, true,
                AppNotificationsComposablesKt.AppNotificationsContent(appName != null ? appName : packageName, this,
                        packageName)));
    }
}
