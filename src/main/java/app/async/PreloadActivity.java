/*
 * Base activity that forces AsyncTask to load and then, on a fresh start, starts one background
 * thread per process running a kind 0 EmojiInitRunnable, whose run returns at once. The static
 * field records that the thread has been started, so later activities skip it.
 */
package app.async;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class PreloadActivity extends AppCompatActivity {
    public static EmojiInitRunnable preloadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Loads the AsyncTask class on the calling thread before super.onCreate; any failure
            // is ignored.
            Class.forName("android.os.AsyncTask");
        }
        catch (Throwable ignore) {}

        super.onCreate(savedInstanceState);

        if (savedInstanceState == null && preloadTask == null) {
            preloadTask = new EmojiInitRunnable(0);
            Thread t = new Thread(preloadTask);
            t.setPriority(Thread.NORM_PRIORITY - 2);
            t.start();
        }
    }
}
