package app.di;

import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * Maps each view-model class name to the provider that creates it.
 */
public final class ViewModelFactoryImpl extends ViewModelComponentEntryPoint {
  public SwitchingProvider appsProvider;

  public SwitchingProvider homeProvider;

  public SwitchingProvider permissionSetupProvider;

  public SwitchingProvider subscriptionProvider;

  /**
   * Builds a new map on each call, one entry per view-model class name; the count 4 must equal
   * the number of entries. Provider fields left unset go in as null values.
   */
  @Override
  public Map getHiltViewModelMap() {
    return MapBuilder.newMapBuilder(4).put("com.lordavio.notificationmanager.ui.screens.apps.AppsViewModel", appsProvider).put("com.lordavio.notificationmanager.ui.screens.home.HomeViewModel", homeProvider).put("com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel", permissionSetupProvider).put("com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel", subscriptionProvider).build();
  }
}
