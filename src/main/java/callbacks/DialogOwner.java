/*
 * Immutable bundle of a controller, an int kind and an activity, each set once in the constructor.
 */
package callbacks;

import android.app.Activity;

/** Owner of the sleep-timer dialog: the MainController and the activity that opened it. */
public final class DialogOwner {
    public final Object controller;
    public final int kind;
    public final Activity activity;

    public DialogOwner(Object controller, int kind, Activity activity) {
        this.controller = controller;
        this.kind = kind;
        this.activity = activity;
    }
}
