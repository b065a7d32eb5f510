/*
 * Builds a fragment-level component: the caller fills the three public parent fields, fragment()
 * records a non-null fragment, and build() checks that one was given before creating the component
 * from the parents.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Fragment component builder; ActivityComponentImpl sets the three parent fields before handing
 * it out.
 */
public final class ActionClickHandler implements FragmentComponentBuilder {
  public AppComponent singletonComponent;

  public ActivityRetainedComponentImpl activityRetainedComponent;

  public ActivityComponentImpl activityComponent;

  public Fragment fragment;

  @Override
  public FragmentComponentBuilder fragment(final Fragment fragment) {
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws if fragment() was never called; the fragment itself is not passed on to the new
    // component.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent);
  }
}
