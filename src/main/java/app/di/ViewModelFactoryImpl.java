package app.di;

import app.collect.ArrayBackedMap;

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
   * Builds a new map on each call. The array alternates class name and provider, and the count 4
   * must equal the number of pairs. Provider fields left unset go in as null values.
   */
  @Override
  public Map getHiltViewModelMap() {
    return ArrayBackedMap.create(4, new Object[]{"com.lordavio.notificationmanager.ui.screens.apps.AppsViewModel", appsProvider, "com.lordavio.notificationmanager.ui.screens.home.HomeViewModel", homeProvider, "com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel", permissionSetupProvider, "com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel", subscriptionProvider}, null);
  }
}
