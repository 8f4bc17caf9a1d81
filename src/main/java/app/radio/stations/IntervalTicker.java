/*
 * Steps the sleep timer dialog's interval by one minute up or down on the main looper, and the
 * constructor performs the first step at once. Each tick changes the interval, refreshes the time
 * label and the dialog's enabled state, then reposts itself. Ticks repeat until stopped is set,
 * which happens here only when the interval hits the one-minute floor.
 */
package app.radio.stations;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class IntervalTicker implements Runnable {

    public int tickCount;
    public final SleepTimerDialog state;
    public final Handler handler;
    public boolean stopped;
    public int step;

    public IntervalTicker(final SleepTimerDialog state, final boolean increase) {
        this.tickCount = 0;
        this.handler = new Handler(Looper.getMainLooper());
        this.stopped = false;
        this.step = 60000;
        int step;
        if (increase) {
            step = 1;
        }
        else {
            step = -1;
        }
        // step becomes +60000 or -60000 ms, one minute per tick.
        this.step = step * 60000;
        this.state = state;
        this.run();
    }

    @Override
    public final void run() {
        boolean setEnabledState = true;
        Log.d("TimedIntervalChange", "RUNNING");
        if (!this.stopped) {
            ++this.tickCount;
            final SleepTimerDialog state = this.state;
            state.intervalMs += this.step;
            boolean clamped;
            // Never go below one minute; stop repeating once the minimum is reached.
            if (this.state.intervalMs < 60000L) {
                final SleepTimerDialog state2 = this.state;
                state2.intervalMs = 60000L;
                this.stopped = true;
                clamped = setEnabledState;
            }
            else {
                clamped = false;
            }
            // Passes true only on the tick that clamps to the floor, and false on every other
            // tick.
            state.setEnabledState(clamped);
            this.state.timeLabel.setText(SleepCountdown.buildTimeSpannable(this.state.timeLabel, this.state.intervalMs));
            int delay;
            // The first five ticks wait 300 ms and later ones 75 ms, so repeats speed up.
            if (this.tickCount > 5) {
                delay = 75;
            }
            else {
                delay = 300;
            }
            this.handler.postDelayed(this, delay);
        }
    }
}
