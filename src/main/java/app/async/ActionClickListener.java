/*
 * Handles a dialog button press in one of two ways, chosen by kind at construction. Kind 0 opens
 * the stored URL in a viewing app, but only for the button at index 0. Any other kind ignores
 * which button was pressed and shares the URL as plain text through the system chooser. Both paths
 * start the intent from the held controller.
 */
package app.async;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final MainActivityController activity;
    public final String url;
    public final int kind;

    public ActionClickListener(MainActivityController activity, String url, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                if (which == 0) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
                        activity.startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            default:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, this.url);
                intent.setType("text/plain");
                // A null title leaves the chooser heading to the system.
                Intent shareIntent = Intent.createChooser(intent, null);
                activity.startActivity(shareIntent);
                break;
        }
    }
}
