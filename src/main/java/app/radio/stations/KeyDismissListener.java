package app.radio.stations;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.CheckBox;


public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final WifiOnlyConfirmation dialog;
    public final CheckBox checkBox;

    public KeyDismissListener(WifiOnlyConfirmation dialog, CheckBox checkBox){
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent){
        // Back key
        if(n == 4){
            this.checkBox.setChecked(true);
            dialogInterface.dismiss();
            this.dialog.dialog = null;
        }
        return n == 4;
    }

}
