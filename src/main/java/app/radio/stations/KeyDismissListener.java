package app.radio.stations;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.google.android.gms.internal.ads.ed;

public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final ed dialog;
    public final CheckBox checkBox;

    public KeyDismissListener(ed dialog, CheckBox checkBox){
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent){
        // Back key
        if(n == 4){
            this.checkBox.setChecked(true);
            dialogInterface.dismiss();
            this.dialog.i = null;
        }
        return n == 4;
    }

}
