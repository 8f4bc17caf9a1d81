/*
 * Adapts the platform InputContentInfo to InputContentInfoCompat by forwarding the URI,
 * description, link and permission calls to the wrapped object.
 */
package app.input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoCompat {
    public final InputContentInfo mObject;

    /**
     * The argument must be an InputContentInfo. Any other type fails the cast with
     * ClassCastException, and null is kept as null.
     */
    public InputContentInfoWrapper(Object inputContentInfo) {
        mObject = (InputContentInfo) inputContentInfo;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        mObject = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Uri getContentUri() {
        return mObject.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return mObject.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return mObject.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        mObject.requestPermission();
    }

    @Override
    public final Object getInfo() {
        // Returns the platform object itself. InputContentCommitter puts it into the extras as a
        // Parcelable.
        return mObject;
    }
}
