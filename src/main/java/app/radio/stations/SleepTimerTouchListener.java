package app.radio.stations;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press-and-hold for the sleep timer. ACTION_DOWN starts a IntervalTicker (false = decrease for kind 0,
 * true = increase otherwise) only if none exists. ACTION_UP or ACTION_CANCEL stops it and drops the reference.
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
        SleepTimerDialog main;

        switch (this.kind)
        {
            case 0:
            {
                int action = motionEvent.getAction();
                main = this.dialog;

                if(action == MotionEvent.ACTION_DOWN)
                {
                    Log.d("SleepTimerDialog", "OnTouchListener  MotionEvent.ACTION_DOWN");

                    IntervalTicker holdTimer = main.decreaseTimer;

                    if(holdTimer == null)
                    {
                        boolean positive = false;
                        main.decreaseTimer = new IntervalTicker(main, positive);
                    }
                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    Log.d("SleepTimerDialog", "OnTouchListener  MotionEvent.ACTION_UP");

                    IntervalTicker holdTimer = main.decreaseTimer;

                    if(holdTimer != null)
                    {
                        holdTimer.stopped = true;
                        main.decreaseTimer = null;
                    }
                }

                // Returning false leaves the event unconsumed, so the view still handles it and
                // its click listener runs.
                return false;
            }

            default:
            {
                int automaticMotionAction = motionEvent.getAction();

                main = this.dialog;

                if(automaticMotionAction == MotionEvent.ACTION_DOWN)
                {
                    Log.d("SleepTimerDialog", "OnTouchListener  MotionEvent.ACTION_DOWN");

                    IntervalTicker holdTimer = main.increaseTimer;

                    if(holdTimer == null)
                    {
                        boolean positive = true;
                        main.increaseTimer = new IntervalTicker(main, positive);
                    }
                }
                else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                {
                    Log.d("SleepTimerDialog", "OnTouchListener  MotionEvent.ACTION_UP");
                    IntervalTicker holdTimer = main.increaseTimer;

                    if(holdTimer != null)
                    {
                        holdTimer.stopped = true;
                        main.increaseTimer = null;
                    }
                }

                // Same as kind 0: unconsumed, so the click handling still runs.
                return false;
            }
        }
    }
}
