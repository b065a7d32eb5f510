/*
 * Builder for the view-level component: a view must be set with view or view_2 before build or
 * build_2, each of which returns a new ViewComponentImpl. One class serves both the plain and the
 * fragment-bound view builder interfaces.
 */
package app.di;

import dagger.internal.Preconditions;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Objects;

public class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
  public View view;

  public ViewComponentBuilderImpl () {
    
  }

  public ViewComponentBuilderImpl(View view) {
    this.view = view;
  }

  @Override
  public ViewComponentBuilderImpl view(final View view) {
    // Null is rejected at once with NullPointerException; a later call replaces the earlier view.
    Objects.requireNonNull(view);
    this.view = view;
    return this;
  }

  /**
   * Same as view, typed for the other builder interface.
   */
  public ViewComponentBuilder view_2(final View view) {
    Objects.requireNonNull(view);
    this.view = view;
    return this;
  }

  @Override
  public ViewComponentImpl build() {
    // Throws IllegalStateException if no view was set, for example after the no-argument
    // constructor when view was never called.
    Preconditions.checkBuilderRequirement(this.view, View.class);
    return new ViewComponentImpl();
  }

  public ViewWithFragmentComponent build_2() {
    Preconditions.checkBuilderRequirement(this.view, View.class);
    return new ViewComponentImpl();
  }
}
