package app.radio.stations;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

public final class IntervalTicker implements Runnable {

    public int tickCount;
    public final SampleReader state;
    public final Handler handler;
    public boolean stopped;
    public int step;

    public IntervalTicker(final SampleReader state, final boolean increase) {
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
            final SampleReader state = this.state;
            state.position += this.step;
            boolean clamped;
            // Never go below one minute; stop repeating once the minimum is reached.
            if (this.state.position < 60000L) {
                final SampleReader state2 = this.state;
                state2.position = 60000L;
                this.stopped = true;
                clamped = setEnabledState;
            }
            else {
                clamped = false;
            }
            state.setEnabledState(clamped);
            ((TextView)this.state.label).setText((CharSequence)SleepCountdown.buildTimeSpannable((TextView)this.state.label, this.state.position));
            int delay;
            if (this.tickCount > 5) {
                delay = 75;
            }
            else {
                delay = 300;
            }
            this.handler.postDelayed((Runnable)this, (long)delay);
        }
    }
}
