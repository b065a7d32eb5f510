/*
 * Static helpers that pass a value to a platform call: a nested scroll view's frame content
 * velocity and the stylus handwriting flag on an EditorInfo.
 */
package app.input;

import androidx.core.widget.NestedScrollView;

public abstract class InputCompat {
    public static void setContentVelocity(NestedScrollView view, float velocity) {
        // A LinkageError, as when the running platform lacks this method, is caught and ignored,
        // so the call then does nothing.
        try {
            view.setFrameContentVelocity(velocity);
        } catch(LinkageError e) {
        }
    }

    public static void setStylusHandwriting(
            android.view.inputmethod.EditorInfo editorInfo,
            boolean enabled
    ) {
        editorInfo.setStylusHandwritingEnabled(enabled);
    }
}
