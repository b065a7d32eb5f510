/*
 * Unchecked exception offering the usual message, cause and message-with-cause constructors. The
 * no-argument form sets a fixed text about missing required fields, and the int form ignores its
 * argument and leaves the message null.
 */
package app.shared.util;

public final class MissingFieldException extends RuntimeException {
    public MissingFieldException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public MissingFieldException(int code) {
    }

    public MissingFieldException(String message) {
        super(message);
    }

    public MissingFieldException(String message, Throwable cause) {
        super(message, cause);
    }

    public MissingFieldException(Throwable cause) {
        super(cause);
    }
}
