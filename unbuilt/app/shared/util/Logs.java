/*
 * Exposes a zero flags constant; loading the class also fetches a logger named after it.
 */
package app.shared.util;

import java.util.logging.Logger;

public abstract class Logs {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Logger.getLogger(Logs.class.getName());
    }
}
