/*
 * Handles the positive button of two kinds of dialog, picked by kind: for a JavaScript prompt it
 * passes the typed text to the prompt result, and for the sleep timer it starts or restarts the
 * countdown with the chosen interval. The sleep path attaches the shared SleepCountdown to
 * MainController, stamps its timing and display state, and refreshes the button text. It posts the
 * first one-second tick only when no countdown was running, saves the interval when asked, and
 * cancels the dialog.
 */
package app.radio.stations;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import callbacks.DialogOwner;

public final class DialogConfirmListener implements DialogInterface.OnClickListener
{
    /**
     * 0 selects the sleep-timer path, with source a SleepTimerDialog and target a DialogOwner; 1
     * selects the prompt path, with source the EditText and target the JsPromptResult.
     */
    public final int kind;
    public final Object source;
    public final Object target;

    public DialogConfirmListener(SleepTimerDialog dialog, DialogOwner owner)
    {
        this.kind = 0;
        this.source = dialog;
        this.target = owner;
    }

    public DialogConfirmListener(JsPromptResult result, EditText input)
    {
        this.kind = 1;
        this.target = result;
        this.source = input;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        switch (this.kind)
        {
            case 1:
            {
                // Confirms with the text as typed, which may be empty.
                String value = ((EditText) this.source).getText().toString();
                ((JsPromptResult) this.target).confirm(value);
            }
            break;

            case 0:
            {
                long timerDuration = ((SleepTimerDialog) this.source).intervalMs;
                DialogOwner owner = (DialogOwner) this.target;
                MainController main = (MainController) owner.controller;
                SleepCountdown remaining = main.sleepTimer;

                // A controller with no timer takes the static SleepCountdown.instance and rebinds
                // it to itself, so repeated confirms share one countdown object.
                if(remaining == null)
                {
                    SleepCountdown singleton = SleepCountdown.instance;
                    if(singleton == null)
                    {
                        // A new countdown starts as finished, so wasFinished below is true and the
                        // first tick gets posted.
                        SleepCountdown sc = new SleepCountdown();
                        sc.remainingMs = 0;
                        sc.finished = true;
                        sc.controller = main;
                        SleepCountdown.instance = sc;
                    }
                    else
                    {
                        singleton.controller = main;
                    }

                    main.sleepTimer = SleepCountdown.instance;
                }

                SleepCountdown sleep = main.sleepTimer;
                sleep.remainingMs = timerDuration;
                // Read before finished is cleared: a running countdown already reposts itself
                // every second from run(), so posting again would make it tick twice per second.
                boolean wasFinished = sleep.finished;
                sleep.finished = false;

//////////////////////////////////////////////////////////////////////////////////////////
                if(sleep.timing == null)
                {
                    CountdownTiming timing = new CountdownTiming(0);
                    timing.lastUpdateMs = 0;
                    timing.lastRemainingMs = 0;
                    sleep.timing = timing;
                }
////////////////////////////////////////////////////////////////////////////////////////
                if(sleep.display == null)
                {
                    CountdownDisplay countdownDisplay = new CountdownDisplay();
                    countdownDisplay.lastShownMs = 0;
                    sleep.display = countdownDisplay;
                }

                CountdownTiming timing = sleep.timing;

                // Stamps the start time and the full interval as the reference point that the
                // countdown's run() reads from timing.
                long currentMillis = System.currentTimeMillis();
                timing.lastUpdateMs = currentMillis;
                timing.lastRemainingMs = timerDuration;
                sleep.updateDisplayText();

                // only schedule a tick if the countdown was not already running
                if(wasFinished)
                {
                    MainController parent = (MainController) sleep.controller;
                    parent.handler.postDelayed(sleep, 1000L);
                }

                // Saves only when saveSleepInterval is set, then clears it, so each save needs a new
                // request. commit writes synchronously.
                if(main.saveSleepInterval)
                {
                    Activity activity = (Activity) owner.activity;
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                    pref.edit().putLong("sleep.interval", timerDuration).commit();
                }

                main.saveSleepInterval = false;

                dialogInterface.cancel();
            }
            break;
        }
    }
}
