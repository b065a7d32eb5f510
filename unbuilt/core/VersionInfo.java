/*
 * Declares one method that takes a stream context, two positions and a value, and returns an int.
 */
package core;

import java.io.IOException;

public interface VersionInfo {
    int apply(StreamContext context, int start, Object value, int end) throws IOException;
}
