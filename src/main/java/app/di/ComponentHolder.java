package app.di;

import com.lordavio.notificationmanager.NotificationManagerApplication;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
/** Shared holder; {@link #kind} selects the role that {@link #value} plays. */
public final class ComponentHolder implements ActivityRetainedComponentBuilder, ComponentSupplier {
    /**
     * kind decides how each method casts value. Calling a method meant for another kind fails with
     * ClassCastException. 0 holds the AppComponent that build() uses; get() takes the application.
     */
    public final int kind;

    public Object value;

    public ComponentHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final ActivityRetainedComponent build() {
        // value must be the AppComponent; every call builds a new retained component.
        return new ActivityRetainedComponentImpl((AppComponent) this.value);
    }

    @Override
    public final Object get() {
        ApplicationContextModule module = new ApplicationContextModule((NotificationManagerApplication) this.value);
        return new AppComponent(module);
    }
}
