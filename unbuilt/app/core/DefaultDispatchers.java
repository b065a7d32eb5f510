package app.core;

/**
 * Two shared DispatcherBase instances, Main and Secondary, created once when the class loads; they
 * are distinct objects of the same type.
 */
public final class DefaultDispatchers extends DispatcherBase {
    public static final DefaultDispatchers Main;
    public static final DefaultDispatchers Secondary;

    static {
        Main = new DefaultDispatchers();
        Secondary = new DefaultDispatchers();
    }
}
