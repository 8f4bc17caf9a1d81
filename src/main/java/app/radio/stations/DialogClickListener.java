/*
 * Dispatches a dialog button press to one of four actions chosen by the integer kind, casting the
 * shared target to the type that kind expects. Kind 0 records consent on the main controller's
 * settings, kind 1 stops the sleep countdown and refreshes its views, kind 2 turns off the
 * Wi-Fi-only setting and refreshes the now-playing display, and kind 3 checks a CheckBox. The
 * no-argument constructor binds kind 0 to the controller held statically by
 * MainActivityController, so that field should be set before construction, since case 0
 * dereferences it.
 */
package app.radio.stations;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;

import app.async.MainActivityController;
import callbacks.DialogOwner;
import com.pelnelin.radiodinromaniaonline.R;


public final class DialogClickListener
        implements DialogInterface.OnClickListener {

    // Selects which action onClick() performs on target.
    public final int kind;
    /**
     * Its runtime type must match kind: MainController for 0, DialogOwner for 1,
     * WifiOnlyConfirmation for 2, CheckBox for 3; a mismatch throws ClassCastException in onClick.
     */
    public final Object target;

    public DialogClickListener() {
        this.kind = 0;
        MainController mainController = MainActivityController.radioController;
        this.target = mainController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any kind outside 0 to 3 matches no case, so the click does nothing.
        switch (this.kind) {
            case 0: {
                MainController mainController = (MainController)this.target;
                SettingsPanel options = mainController.options;
                // saveConsentVersion is set together with consent version 2, and the support
                // dialog is marked closed.
                options.saveConsentVersion = true;
                options.prefs.consentVersion = 2;
                mainController.supportDialogShown = false;
                return;
            }
            case 1: {
                // Kind 1 reaches the controller through the DialogOwner's controller field rather
                // than holding it directly.
                MainController mainController = (MainController)((DialogOwner)this.target).controller;
                SleepCountdown sleepCountdown = mainController.sleepTimer;
                // With no countdown running, only the dialog cancel below happens.
                if (sleepCountdown != null) {
                    sleepCountdown.finished = true;
                    MainController owner = (MainController)sleepCountdown.controller;
                    Log.d("MainController", "closeSleepCountdown");
                    // The owner's current timer is re-read and cleared, so sleepTimer ends up null
                    // whether or not it is the same object as sleepCountdown.
                    SleepCountdown currentCountdown = owner.sleepTimer;
                    if (currentCountdown != null) {
                        currentCountdown.finished = true;
                        owner.sleepTimer = null;
                    }
                    // Views are refreshed in the first layout that updateSleepViews reports as
                    // handled: the top import stub, then the bottom one, then the portrait action
                    // bar controls.
                    if (!owner.updateSleepViews(owner.currentActivity.findViewById(R.id.viewstub_import)) && !owner.updateSleepViews(owner.currentActivity.findViewById(R.id.viewstub_import_bottom))) {
                        owner.updateSleepViews(owner.currentActivity.findViewById(R.id.portrait_action_bar_controls));
                    }
                    // saveSleepInterval is cleared on the dialog's controller, which need not be
                    // the same object as owner.
                    mainController.saveSleepInterval = false;
                }
                // cancel runs even when no countdown existed.
                dialogInterface.cancel();
                return;
            }
            case 2: {
                WifiOnlyConfirmation confirmation = (WifiOnlyConfirmation) this.target;
                ((MainController) confirmation.controller).setOnlyWifi(false);
                NowPlayingController nowPlayingController = confirmation.presenter;
                // With a null presenter only the setting changes and no display is refreshed.
                if (nowPlayingController != null) {
                    nowPlayingController.updateDisplay(false);
                }
                return;
            }
            case 3:
                ((CheckBox)this.target).setChecked(true);
                return;
        }
    }

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
