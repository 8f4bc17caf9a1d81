/*
 * Holds one loading dialog and two tasks built once per holder: showTask creates and stores the
 * dialog, and dismissTask closes it and notifies host, so host must be set before dismissTask
 * runs.
 */
package app.radio.stations;

import android.app.Activity;
import android.app.AlertDialog;



/** Loading dialog holder. */
public final class DialogController {
    public AlertDialog dialog;
    public final Activity activity;
    public boolean dismissed;
    public MainController host;
    public DialogTask showTask;
    public final DialogTask dismissTask;

    public DialogController(Activity activity) {
        this.dialog = null;
        this.dismissed = false;
        this.showTask = new DialogTask(this, 0);
        this.dismissTask = new DialogTask(this, 1);
        this.activity = activity;
    }
}
