/*
 * Receives committed content; returning true tells ContentCommitInputConnection it was handled, so
 * the wrapped connection is skipped.
 */
package app.input;

import android.os.Bundle;

public interface OnCommitContentListener {
    boolean onCommitContent(ContentInfoWrapper inputContentInfo, int flags, Bundle opts);
}
