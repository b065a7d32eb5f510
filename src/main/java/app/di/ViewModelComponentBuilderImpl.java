/*
 * Collects a saved-state handle and a view-model lifecycle, then builds a ViewModelFactoryImpl
 * whose four providers resolve against the app-wide component. The two setters may be called in
 * either order, but both must come before build.
 */
package app.di;

import dagger.internal.Preconditions;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  /**
   * App-wide component that every provider built here resolves against.
   */
  public final AppComponent parentComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilderImpl(AppComponent parentComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.parentComponent = parentComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(final SavedStateHandle savedStateHandle) {
    // Null is rejected when set, not later in build.
    Objects.requireNonNull(savedStateHandle);
    this.savedStateHandle = savedStateHandle;
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(final ViewModelLifecycle viewModelLifecycle) {
    Objects.requireNonNull(viewModelLifecycle);
    this.viewModelLifecycle = viewModelLifecycle;
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Both values are required; a missing one makes build throw IllegalStateException before any
    // provider is made.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    // Each build returns a new factory; the four providers differ only in their second argument, 0
    // to 3, and each field is keyed to one view-model class in ViewModelFactoryImpl's map.
    ViewModelFactoryImpl viewModelFactory = new ViewModelFactoryImpl();
    viewModelFactory.appsProvider = (new SwitchingProvider(parentComponent, 0, 1));
    viewModelFactory.homeProvider = (new SwitchingProvider(parentComponent, 1, 1));
    viewModelFactory.permissionSetupProvider = (new SwitchingProvider(parentComponent, 2, 1));
    viewModelFactory.subscriptionProvider = (new SwitchingProvider(parentComponent, 3, 1));
    return viewModelFactory;
  }
}
