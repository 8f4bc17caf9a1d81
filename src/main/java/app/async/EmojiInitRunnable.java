/*
 * Does nothing for kind 0. Any other kind loads the EmojiCompat instance, if one is configured,
 * inside a named trace section.
 */
package app.async;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInitRunnable implements Runnable {
    public final int kind;

    public EmojiInitRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // load() is called only when EmojiCompat is configured.
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } catch (Throwable e) {
                    // The section is closed before rethrowing, so a failed load still ends it; the
                    // normal path ends it after the try.
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
                return;
        }
    }
}
