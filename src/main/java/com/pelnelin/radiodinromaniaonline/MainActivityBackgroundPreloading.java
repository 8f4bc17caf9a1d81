/*
 * Starts a one-time background preload on the activity's first creation, running PreloadTask on a
 * low-priority thread.
 */
package com.pelnelin.radiodinromaniaonline;

import android.os.Bundle;

public class MainActivityBackgroundPreloading extends BaseActivity {

    /**
     * Static, so it outlives this activity instance; once set, later creations in the same process
     * start no new preload.
     */
    private static Runnable preloadTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // load the AsyncTask class on this thread before any background work starts
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable t) {
        }
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null && preloadTask == null) {

            preloadTask = new PreloadTask(this);
            Thread preloadThread = new Thread(preloadTask);
            // NORM_PRIORITY - 2 is priority 3, below the default priority of 5.
            preloadThread.setPriority(Thread.NORM_PRIORITY - 2);
            preloadThread.start();
        }
    }

}
