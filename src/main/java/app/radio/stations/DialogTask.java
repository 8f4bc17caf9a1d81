/*
 * Acts as either the show step or the dismiss step for a DialogController. Both steps go through
 * the holder's dialog field: showing writes it and dismissing reads and then clears it, which is
 * how a dismiss finds the dialog a show created.
 */
package app.radio.stations;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnelin.radiodinromaniaonline.R;

/** Shows (mode 0) or dismisses (any other mode) the loading dialog. */
public final class DialogTask implements Runnable {
    public final int mode;
    public final DialogController owner;

    public DialogTask(DialogController controller, int mode) {
        this.mode = mode;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                DialogController controller = this.owner;
                // Showing is skipped once the holder is marked dismissed, so a late show does not
                // reopen the dialog.
                if (!controller.dismissed) {
                    DialogCancelListener cancelListener = new DialogCancelListener(0, this);
                    LayoutInflater inflater = LayoutInflater.from(controller.activity);

                    View dialogView = inflater.inflate(R.layout.dialog_po_loading, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(controller.activity);
                    builder.setView(dialogView);
                    builder.setOnCancelListener(cancelListener);
                    // builder.show() creates and displays the dialog in one call; the result is
                    // stored so the dismiss mode can close it later.
                    AlertDialog dialog = builder.show();
                    controller.dialog = dialog;
                }
                break;
            }
            default: {
                DialogController controller = this.owner;
                // The host is told that the dialog closed before it is dismissed.
                if (controller.dialog != null) {
                    controller.host.onDialogClosed();

                    // A failure in dismiss() is swallowed, and the finally block clears the
                    // reference so a repeated dismiss finds null and does not call onDialogClosed
                    // again.
                    try {
                        controller.dialog.dismiss();
                    } catch (Exception ignored) {
                    } finally {
                        controller.dialog = null;
                    }
                }
                break;
            }
        }
    }
}
