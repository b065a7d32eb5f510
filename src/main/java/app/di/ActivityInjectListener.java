/*
 * Fills an activity's injected fields once, when its context becomes available, choosing the
 * activity type by injectorId. For id 0 it reaches the app-wide component through the activity's
 * component and copies seven objects from its providers into MainActivity fields; for any other id
 * it casts to AppNotificationsActivity and marks it injected. The injected flag on each activity
 * stops a second run.
 */
package app.di;

import com.lordavio.notificationmanager.MainActivity;
import com.lordavio.notificationmanager.services.AppDetailsService;
import com.lordavio.notificationmanager.subscription.IntegrityManager;
import com.lordavio.notificationmanager.subscription.SubscriptionManager;
import com.lordavio.notificationmanager.ui.screens.apps.AppNotificationsActivity;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.core.LanguageManager;
import app.core.PermissionChecker;
import app.core.PreferencesManager;
import app.core.UpdateChecker;
import com.lordavio.notificationmanager.ui.screens.apps.AppNotificationsActivity_GeneratedInjector;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the target activity's fields when its context becomes available. Only target is used;
 * the context passed in is not.
 */
public final class ActivityInjectListener implements OnContextAvailableListener {
  /**
   * Must be a MainActivity when injectorId is 0 and an AppNotificationsActivity otherwise; a
   * mismatch throws ClassCastException in onContextAvailable.
   */
  public final ComponentActivity target;

  /** Selects the activity to inject: 0 for MainActivity, anything else for AppNotificationsActivity. */
  public final int injectorId;

  public ActivityInjectListener (final ComponentActivity target, final int injectorId) {
    this.injectorId = injectorId;
    this.target = target;
  }

  @Override
  public void onContextAvailable(final Context context) {
    switch (injectorId) {
      case 0: {
        HiltBaseActivity activity = (MainActivity) target;
        // The flag is set before the work, so a later context-available call on the same activity
        // skips injection.
        if (!activity.injected) {
          activity.injected = true;
          // The component is cast to ActivityEntryPoint and then to ActivityComponentImpl, so
          // generatedComponent must return an ActivityComponentImpl or this throws.
          ActivityEntryPoint entryPoint = (ActivityEntryPoint) activity.generatedComponent();
          MainActivity injectedActivity = (MainActivity) UnsafeCasts.unsafeCast(activity);
          AppComponent singletonComponent = ((ActivityComponentImpl) entryPoint).singletonComponent;
          // Each get() asks an app-wide provider for its object; whether instances are shared
          // depends on those providers.
          injectedActivity.permissionManager = ((PermissionChecker) (singletonComponent.permissionManagerProvider.get()));
          injectedActivity.appDetailsService = ((AppDetailsService) (singletonComponent.appDetailsServiceProvider.get()));
          injectedActivity.integrityManager = ((IntegrityManager) (singletonComponent.integrityManagerProvider.get()));
          injectedActivity.preferencesManager = ((PreferencesManager) (singletonComponent.preferencesManagerProvider.get()));
          injectedActivity.languageManager = ((LanguageManager) (singletonComponent.localeManagerProvider.get()));
          injectedActivity.subscriptionManager = ((SubscriptionManager) (singletonComponent.subscriptionManagerProvider.get()));
          injectedActivity.updateChecker = ((UpdateChecker) (singletonComponent.versionUpdateManagerProvider.get()));
        }
        break;
      }
      default: {
        AppNotificationsActivity activity = (AppNotificationsActivity) target;
        if (!activity.injected) {
          activity.injected = true;
          AppNotificationsActivity_GeneratedInjector injector = (AppNotificationsActivity_GeneratedInjector) activity.generatedComponent();
          AppNotificationsActivity injectedActivity = (AppNotificationsActivity) UnsafeCasts.unsafeCast(activity);
          injector.getClass();
        }
        break;
      }
    }
  }
}
