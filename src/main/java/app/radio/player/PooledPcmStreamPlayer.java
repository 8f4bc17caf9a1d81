/*
 * Works like the parent's setUrl, but runs the task on AsyncTask's shared thread pool instead of
 * the default executor used by execute().
 */
package app.radio.player;

import app.async.DispatchAsyncTask;

import android.os.AsyncTask;

public class PooledPcmStreamPlayer extends PcmStreamPlayer {
    @Override
    public final void setUrl(CharSequence url) {
        this.url = url.toString();
        final DispatchAsyncTask dispatchAsyncTask = new DispatchAsyncTask(2,this);
        dispatchAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR , url);
    }
}
