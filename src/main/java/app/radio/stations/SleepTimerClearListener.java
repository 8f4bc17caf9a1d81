package app.radio.stations;

import android.view.View;

/**
 * Click listener for a hold button: kind 0 stops the decrease timer, any other kind the increase
 * timer. The reference is dropped so the next press creates a fresh IntervalTicker.
 */
public final class SleepTimerClearListener implements View.OnClickListener
{
    public final int kind;
    public final SleepTimerDialog dialog;

    public SleepTimerClearListener(SleepTimerDialog dialog, int kind)
    {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        IntervalTicker holdTimer;
        SleepTimerDialog sleepTimerDialog;

        switch (this.kind)
        {
            case 0:
            {
                sleepTimerDialog = this.dialog;
                holdTimer = sleepTimerDialog.decreaseTimer;

                if(holdTimer != null)
                {
                    holdTimer.stopped = true;
                    sleepTimerDialog.decreaseTimer = null;
                }
            }
            break;

            default:
            {
                sleepTimerDialog = this.dialog;
                holdTimer = sleepTimerDialog.increaseTimer;

                if(holdTimer != null)
                {
                    holdTimer.stopped = true;
                    sleepTimerDialog.increaseTimer = null;
                }
            }
            break;
        }
    }
}
