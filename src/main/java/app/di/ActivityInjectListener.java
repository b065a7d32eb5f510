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
  public final ComponentActivity target;

  /** Selects the activity to inject: 0 for MainActivity, anything else for AppNotificationsActivity. */
  public final int injectorId;

  public ActivityInjectListener (final ComponentActivity target, final int injectorId) {
    this.injectorId = injectorId;
    this.target = target;
  }

  @Override
  public void onContextAvailable(final Context context) {
    // injectorId picks the branch. Any id other than 0 casts target to AppNotificationsActivity,
    // so the id must match the activity passed in.
    switch (injectorId) {
      case 0: {
        HiltBaseActivity _target = (MainActivity) target;
        if (!_target.injected) {
          // The flag is set before the fields are filled, so a repeated callback returns without
          // injecting twice.
          _target.injected = true;
          ActivityEntryPoint _parent = (ActivityEntryPoint) _target.generatedComponent();
          MainActivity _injectedTarget = (MainActivity) UnsafeCasts.unsafeCast(_target);
          // All seven fields come from the singleton app component's providers, one get() call
          // each.
          AppComponent parent = ((ActivityComponentImpl) _parent).singletonComponent;
          _injectedTarget.permissionManager = ((PermissionChecker) (parent.permissionManagerProvider.get()));
          _injectedTarget.appDetailsService = ((AppDetailsService) (parent.appDetailsServiceProvider.get()));
          _injectedTarget.integrityManager = ((IntegrityManager) (parent.integrityManagerProvider.get()));
          _injectedTarget.preferencesManager = ((PreferencesManager) (parent.preferencesManagerProvider.get()));
          _injectedTarget.languageManager = ((LanguageManager) (parent.localeManagerProvider.get()));
          _injectedTarget.subscriptionManager = ((SubscriptionManager) (parent.subscriptionManagerProvider.get()));
          _injectedTarget.updateChecker = ((UpdateChecker) (parent.versionUpdateManagerProvider.get()));
        }
        break;
      }
      default: {
        AppNotificationsActivity _target = (AppNotificationsActivity) target;
        if (!_target.injected) {
          _target.injected = true;
          AppNotificationsActivity_GeneratedInjector _parent = (AppNotificationsActivity_GeneratedInjector) _target.generatedComponent();
          AppNotificationsActivity _injectedTarget = (AppNotificationsActivity) UnsafeCasts.unsafeCast(_target);
          // getClass() throws NullPointerException when the generated component is null. No fields
          // are assigned in this branch.
          _parent.getClass();
        }
        break;
      }
    }
  }
}
