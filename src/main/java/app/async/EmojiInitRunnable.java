package app.async;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import android.os.Build;

public final class EmojiInitRunnable implements Runnable {
    public final int kind;

    public EmojiInitRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        // Kind 0 does nothing. Any other kind runs inside a trace section.
        switch (this.kind) {
            case 0:
                return;
            default:
                try {
                    int level = Build.VERSION.SDK_INT;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // c() is called only when EmojiCompat.k is set.
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } catch (Throwable e) {
                    int level = Build.VERSION.SDK_INT;
                    // Ends the section on the failure path too, so begin and end stay paired on
                    // this thread before the throwable is rethrown.
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
                return;
        }
    }
}
