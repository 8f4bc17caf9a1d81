package app.input.content;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Version-neutral view of committed content. The committer reads the content URI, description and
 * link URI through it.
 */
public interface InputContentInfoCompat {
    /**
     * Same as {@code InputContentInfo#getContentUri()}.
     */
    Uri getContentUri();

    /**
     * Same as {@code InputContentInfo#getDescription()}.
     */
    ClipDescription getDescription();

    /**
     * Same as {@code InputContentInfo#getLinkUri()}.
     */
    Uri getLinkUri();

    /**
     * Same as {@code InputContentInfo#requestPermission()}.
     */
    void requestPermission();

    /**
     * @return the wrapped platform object.
     */
    Object getInfo();
}
