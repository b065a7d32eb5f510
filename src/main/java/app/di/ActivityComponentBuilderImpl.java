/*
 * Creates the activity-level component in two steps: the constructor stores the singleton and
 * retained parents, then activity() records the activity and build() makes the component from
 * those two parents.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component from the singleton and retained parents; the activity must be set
 * before build.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final AppComponent singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public Activity activity;

  public ActivityComponentBuilderImpl(int kind, AppComponent singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(final Activity activity) {
    // checkNotNull rejects a null activity here, so the failure shows at the call that passed it
    // rather than later at build.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Throws when activity() was not called first; the recorded activity is only checked and is
    // not handed to the component.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
  }
}
