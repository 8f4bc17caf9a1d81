/*
 * Handles the back key on the confirmation dialog: it checks the box, dismisses the dialog and
 * clears the confirmation's dialog reference.
 */
package app.radio.stations;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.CheckBox;


public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final WifiOnlyConfirmation confirmation;
    public final CheckBox checkBox;

    public KeyDismissListener(WifiOnlyConfirmation confirmation, CheckBox checkBox){
        this.confirmation = confirmation;
        this.checkBox = checkBox;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent){
                if(keyCode == KeyEvent.KEYCODE_BACK){
            this.checkBox.setChecked(true);
            dialogInterface.dismiss();
            this.confirmation.dialog = null;
        }
        // Returning true only for back consumes that key, and other keys pass on to default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
