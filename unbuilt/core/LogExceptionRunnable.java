package core;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runnable decorator that logs any exception thrown by the wrapped runnable and then rethrows it.
 */
public final class LogExceptionRunnable implements Runnable {
    public static final Logger LOGGER = Logger.getLogger(LogExceptionRunnable.class.getName());
    public final Runnable runnable;

    public LogExceptionRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable e) {
            // Logged before rethrowing, so the failure is recorded even if the caller discards the
            // exception.
            LOGGER.log(Level.SEVERE, "Exception while executing runnable " + runnable, e);
            // Unchecked throwables are rethrown unchanged so callers still see the original type.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            // Checked throwables cannot escape run(), so they are wrapped
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "LogExceptionRunnable(" + runnable + ")";
    }
}
