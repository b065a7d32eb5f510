/*
 * Declares the activity-scoped component type. It joins Hilt's ActivityComponent with the entry
 * points that the activity, view model, fragment and view managers look up on it, and
 * ActivityComponentImpl supplies the method bodies.
 */
package app.di;

import com.lordavio.notificationmanager.ui.screens.apps.AppNotificationsActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * It has no members of its own, so every abstract method it carries comes from the interfaces
 * listed here.
 */
public abstract class ActivityComponentBase implements ActivityEntryPoint, AppNotificationsActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
