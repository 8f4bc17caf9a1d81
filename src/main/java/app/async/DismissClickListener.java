/*
 * Dismisses the dialog whenever any of its buttons is clicked, whatever the button index.
 */
package app.async;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
