package app.radio.stations;

import android.view.View;

public final class SampleReader {

    public IntervalTicker decreaseTimer;
    public Object buffer;
    public Object pool;
    public IntervalTicker increaseTimer;
    public long position;
    public Object label;

    public void setEnabledState(final boolean disable) {
        View view;
        boolean enabled;
        if (disable) {
            if (((View)buffer).isFocused()) {
                ((View)buffer).clearFocus();
            }
            view = (View) this.buffer;
            enabled = false;
        }
        else {
            view = (View) this.buffer;
            enabled = true;
        }
        view.setEnabled(enabled);
    }
}
