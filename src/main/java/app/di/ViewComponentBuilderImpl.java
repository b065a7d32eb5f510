package app.di;

import app.util.BackHandler;
import app.view.FocusRunnable;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Objects;

/**
 * Builds view-scoped components for both builder interfaces; the view set by either setter feeds
 * both build methods.
 */
public class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
  public View view;

  public ViewComponentBuilderImpl () {
    
  }

  public ViewComponentBuilderImpl(View view) {
    this.view = view;
  }

  /**
   * Hides the soft keyboard for the view's window. Does nothing while no view is set.
   */
  public void hideKeyboard() {
    if (view != null) {
      android.view.inputmethod.InputMethodManager inputMethodManager = (android.view.inputmethod.InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Picks the view to focus (this view if it edits text, else the focused view or the content root)
   * and posts a FocusRunnable to it when its window has focus.
   */
  public void requestFocusAndShow() {
    if (view != null) {
      View focusTarget = view;
      // A view in edit mode, or one that edits text, takes focus itself and stays the target.
      if (view.isInEditMode() || view.onCheckIsTextEditor()) {
        view.requestFocus();
      } else {
        View focused = view.getRootView().findFocus();
        if (focused != null) {
          focusTarget = focused;
        } else {
          // Falls back to the content root when nothing in the hierarchy holds focus. This lookup
          // can return null.
          View content = view.getRootView().findViewById(android.R.id.content);
          focusTarget = content;
        }
      }
      
      // Posting defers the runnable until the target's message queue runs it. Nothing is posted
      // when the target's window lacks focus.
      if (focusTarget != null && focusTarget.hasWindowFocus()) {
        focusTarget.post(new FocusRunnable(focusTarget, 7));
      }
    }
  }

  @Override
  public ViewWithFragmentComponentBuilder view(final View view) {
    // A null view is rejected here rather than at build time.
    Objects.requireNonNull(view);
    this.view = view;
    return this;
  }

  @Override
  public ViewComponentBuilder view_2(final View view) {
    Objects.requireNonNull(view);
    this.view = view;
    return this;
  }

  @Override
  public ViewComponent build() {
    // Both build methods run the same check on view and return a ViewComponentImpl.
    BackHandler.checkBuilderRequirement(this.view, View.class);
    return new ViewComponentImpl();
  }

  @Override
  public ViewWithFragmentComponent build_2() {
    BackHandler.checkBuilderRequirement(this.view, View.class);
    return new ViewComponentImpl();
  }
}
