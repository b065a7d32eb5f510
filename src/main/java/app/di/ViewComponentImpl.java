/*
 * Empty component implementing both view component interfaces, so one instance serves either
 * builder in ViewComponentBuilderImpl.
 */
package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponentImpl implements ViewComponent, GeneratedComponent, ViewWithFragmentComponent {
  public ViewComponentImpl () {
    
  }
}
