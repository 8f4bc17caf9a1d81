/*
 * Wraps an InputConnection so that content commits go first to InputContentCommitter. They reach
 * the wrapped connection only when the committer returns false.
 */
package app.input.content;

import app.callbacks.ClientHolder;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class InputContentConnection extends InputConnectionWrapper {
    public final InputContentCommitter mCommitter;

    public InputContentConnection(InputConnection inputConnection, InputContentCommitter committer) {
        super(inputConnection, false);
        mCommitter = committer;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        ClientHolder payload = null;
        // The platform info is wrapped only on API 25 and up and only when it isn't null.
        // Otherwise the committer receives a null holder.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            payload = new ClientHolder(5, new InputContentInfoWrapper(inputContentInfo));
        }
        if (mCommitter.commitContent(payload, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
