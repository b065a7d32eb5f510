/*
 * Implements the retained scope beneath AppComponent. It creates activity component builders that
 * point back to itself, and it serves one lifecycle object through getActivityRetainedLifecycle
 * for as long as it exists.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public final ActivityRetainedComponentImpl selfRef = this;
    public final AppComponent singletonComponent;
    public final Provider activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // DoubleCheck runs the wrapped provider once on the first get and returns that same
        // instance on later calls from any thread, so every caller shares one lifecycle.
        this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(0, this.singletonComponent, this.selfRef);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.activityRetainedLifecycleProvider.get();
    }
}
