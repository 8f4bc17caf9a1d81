/*
 * Turns holding a sleep-timer adjust button into a running IntervalTicker on SleepTimerDialog,
 * with one field per direction, and ends it when the touch ends.
 */
package app.radio.stations;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press-and-hold for the sleep timer. ACTION_DOWN starts an IntervalTicker (false =
 * decrease for kind 0, true = increase otherwise) only if none exists. ACTION_UP or ACTION_CANCEL
 * stops it and drops the reference.
 */
public final class SleepTimerTouchListener implements View.OnTouchListener
{
    public final int kind;
    public final SleepTimerDialog dialog;

    public SleepTimerTouchListener(SleepTimerDialog dialog, int kind)
    {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        SleepTimerDialog sleepDialog;

        switch (this.kind)
        {
            case 0:
            {
                int action = motionEvent.getAction();
                sleepDialog = this.dialog;

                if(action == MotionEvent.ACTION_DOWN)
                {
                    Log.d("SleepTimerDialog", "OnTouchListener  MotionEvent.ACTION_DOWN");

                    IntervalTicker holdTimer = sleepDialog.decreaseTimer;

                    // A second ACTION_DOWN while a ticker exists is ignored, so the field never
                    // drops a running ticker that could then no longer be stopped here.
                    if(holdTimer == null)
                    {
                        boolean positive = false;
                        sleepDialog.decreaseTimer = new IntervalTicker(sleepDialog, positive);
                    }
                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    // ACTION_CANCEL is handled like ACTION_UP, so a touch taken over by a parent
                    // view still stops the ticker.
                    Log.d("SleepTimerDialog", "OnTouchListener  MotionEvent.ACTION_UP");

                    IntervalTicker holdTimer = sleepDialog.decreaseTimer;

                    if(holdTimer != null)
                    {
                        // The ticker is halted through its stopped flag; nulling the field lets
                        // the next ACTION_DOWN start a new one.
                        holdTimer.stopped = true;
                        sleepDialog.decreaseTimer = null;
                    }
                }

                // Returning false leaves the event unconsumed, so the view still handles it
                // itself, including click handling after ACTION_UP.
                return false;
            }

            default:
            {
                int action = motionEvent.getAction();

                sleepDialog = this.dialog;

                if(action == MotionEvent.ACTION_DOWN)
                {
                    Log.d("SleepTimerDialog", "OnTouchListener  MotionEvent.ACTION_DOWN");

                    IntervalTicker holdTimer = sleepDialog.increaseTimer;

                    // Guarded the same way as the decrease branch, so each dialog has at most one
                    // increase ticker.
                    if(holdTimer == null)
                    {
                        boolean positive = true;
                        sleepDialog.increaseTimer = new IntervalTicker(sleepDialog, positive);
                    }
                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    Log.d("SleepTimerDialog", "OnTouchListener  MotionEvent.ACTION_UP");
                    IntervalTicker holdTimer = sleepDialog.increaseTimer;

                    if(holdTimer != null)
                    {
                        // Same stop as the decrease branch, applied to increaseTimer.
                        holdTimer.stopped = true;
                        sleepDialog.increaseTimer = null;
                    }
                }

                return false;
            }
        }
    }
}
