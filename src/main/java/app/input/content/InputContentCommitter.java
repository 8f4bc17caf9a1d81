/*
 * Turns content committed by an input method into a payload for the view's receive-content
 * handling. The content URI and its description become a one-item ClipData. The link URI and the
 * extras are attached, and the built payload goes to ViewCompat.performReceiveContent.
 * InputContentConnection calls commitContent first and takes the platform path when it returns
 * false.
 */
package app.input.content;

import app.callbacks.BuiltContentPayload;
import app.callbacks.ClientHolder;
import app.callbacks.ContentPayloadBuilder;
import app.callbacks.ContentPayloadBuilderImpl;
import app.callbacks.ViewCompat;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

public final class InputContentCommitter {
    public final View mView;

    public InputContentCommitter(View view) {
        mView = view;
    }

    public final boolean commitContent(ClientHolder contentHolder, int flags, Bundle opts) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25) {
            // Flag 1: the IME asks for read permission on the content URI
            if ((flags & 1) != 0) {
                try {
                    ((InputContentInfoCompat) contentHolder.value).requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat",
                            "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                Object inputContentInfoObj = ((InputContentInfoCompat) contentHolder.value).getInfo();
                // The extras are copied before the info is added, so the caller's bundle is left
                // unchanged. With no extras, a new bundle holds only this entry.
                opts = opts == null ? new Bundle() : new Bundle(opts);
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                        (Parcelable) inputContentInfoObj);
            }
        }

        InputContentInfoCompat inputContentInfo = (InputContentInfoCompat) contentHolder.value;
        ClipDescription description = inputContentInfo.getDescription();
        ClipData clip = new ClipData(description, new ClipData.Item(inputContentInfo.getContentUri()));

        ContentPayloadBuilder payload;
        // From API 31 a ClientHolder builds the payload. Below it, the fields of
        // ContentPayloadBuilderImpl are set directly. Both get the same clip and source value.
        if (sdkInt >= 31) {
            payload = new ClientHolder(clip, 2);
        } else {
            ContentPayloadBuilderImpl builder = new ContentPayloadBuilderImpl();
            payload = builder;
            builder.clip = clip;
            builder.source = 2;
        }
        payload.setLinkUri(inputContentInfo.getLinkUri());
        payload.setExtras(opts);
        BuiltContentPayload builtPayload = payload.build();
        // True only when performReceiveContent returns null. Any other result makes
        // InputContentConnection fall back to the wrapped connection.
        return ViewCompat.performReceiveContent(mView, builtPayload) == null;
    }
}
