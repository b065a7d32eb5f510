/*
 * Base activity that lazily creates one component manager per instance and injects itself on first
 * context availability through ActivityInjectListener with id 0. generatedComponent goes through
 * that manager, and the view-model factory wraps the default one with Hilt's activity factory.
 */
package app.di;

import com.lordavio.notificationmanager.MainActivity;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltBaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked creation below hands other threads a fully built manager.
   */
  public volatile ActivityComponentManager componentManagerInstance;

  public final Object lock = new Object();

  /**
   * Read and set by ActivityInjectListener so injection runs once.
   */
  public boolean injected = false;

  public HiltBaseActivity () {
    // Casts this to MainActivity, so constructing any other subclass throws ClassCastException.
    addOnContextAvailableListener(new ActivityInjectListener((MainActivity) this, 0));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked: the unlocked test skips the lock once set; the locked test stops two threads
    // from both creating a manager.
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = new ActivityComponentManager(this);
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
