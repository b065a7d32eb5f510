/*
 * Wraps an input connection so rich content an input method commits is offered to a content
 * delegate first and reaches the wrapped connection only if the delegate declines. The delegate
 * gets the content info packed in a ContentInfoWrapper, while the fallback receives the original
 * object.
 */
package app.input;

import android.view.inputmethod.InputConnectionWrapper;

import androidx.compose.foundation.text.input.internal.StatelessInputConnection$commitContentDelegateInputConnection$1;
import androidx.compose.foundation.text.input.internal.StatelessInputConnection$terminalInputConnection$1;

public final class ContentCommitInputConnection extends InputConnectionWrapper {

    public final StatelessInputConnection$commitContentDelegateInputConnection$1 contentDelegate;

    public ContentCommitInputConnection(StatelessInputConnection$terminalInputConnection$1 delegate, StatelessInputConnection$commitContentDelegateInputConnection$1 contentDelegate) {
        // false makes the wrapper immutable, so setTarget cannot swap the wrapped connection
        // later.
        super(delegate, false);
        this.contentDelegate = contentDelegate;
    }

    @Override
    public final boolean commitContent(android.view.inputmethod.InputContentInfo inputContentInfo, int flags, android.os.Bundle opts) {
        // Null input stays null rather than being wrapped, so the delegate must accept a null
        // argument.
        ContentInfoWrapper wrapped = inputContentInfo == null ? null : new ContentInfoWrapper(new app.di.ComponentHolder(inputContentInfo, 2));

        // true means the delegate handled the content, and the wrapped connection is not called.
        if (contentDelegate.onCommitContent(wrapped, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
