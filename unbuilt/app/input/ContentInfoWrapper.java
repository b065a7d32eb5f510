/*
 * Holds a ComponentHolder in one final field, the form in which committed content reaches
 * onCommitContent handlers.
 */
package app.input;

import app.di.ComponentHolder;

public final class ContentInfoWrapper {
    public final ComponentHolder info;

    public ContentInfoWrapper(ComponentHolder info) {
        this.info = info;
    }
}
