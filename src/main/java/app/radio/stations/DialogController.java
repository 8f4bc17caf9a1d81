package app.radio.stations;

import android.app.Activity;



/** Loading dialog holder. */
public final class DialogController {
    public Object dialog;
    public final Object activity;
    public boolean dismissed;
    public Object host;
    public Object showTask;
    public final Object dismissTask;

    public DialogController(Activity activity) {
        this.dialog = null;
        this.dismissed = false;
        this.showTask = new DialogTask(this, 0);
        this.dismissTask = new DialogTask(this, 1);
        this.activity = activity;
    }
}
