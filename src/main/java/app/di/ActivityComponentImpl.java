/*
 * Builds the per-activity component, which sits under one ActivityRetainedComponentImpl and the
 * app-wide AppComponent and hands out builders for fragment, view and view model scopes. Each
 * builder gets the parent references this component received at construction, so child scopes can
 * reach upward. Every call creates a fresh builder or set, and nothing is cached here.
 */
package app.di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.internal.SetBuilder;

import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponentBase {

    /**
     * Always the same object as this; it gives builders a field typed as ActivityComponentImpl to
     * store.
     */
    public final ActivityComponentImpl self = this;
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // ActionClickHandler serves as the fragment component builder here, and its three parent
        // fields are assigned directly instead of through a constructor.
        ActionClickHandler builder = new ActionClickHandler();
        builder.singletonComponent = this.singletonComponent;
        builder.activityRetainedComponent = this.activityRetainedComponent;
        builder.activityComponent = this.self;
        return builder;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the key set from getViewModelKeys with a new view model component builder bound to
        // the same two parents.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
    }

    @Override
    public final Set getViewModelKeys() {
        // Keys are view model class names as strings, and 4 is the expected count of the names
        // added below, so a new view model means a new add call here.
        return SetBuilder.newSetBuilder(4).add("com.lordavio.notificationmanager.ui.screens.apps.AppsViewModel").add("com.lordavio.notificationmanager.ui.screens.home.HomeViewModel").add("com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel").add("com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel").build();
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // View components take no parent reference here, so the builder is created without
        // arguments.
        return new ViewComponentBuilderImpl();
    }
}
