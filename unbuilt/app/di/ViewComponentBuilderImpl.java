package app.di;

import app.view.FocusRunnable;

import android.view.View;

// Members of ViewComponentBuilderImpl that no job reaches (library code).
class ViewComponentBuilderImpl {
  public View view;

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

}
