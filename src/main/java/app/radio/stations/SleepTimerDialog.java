/*
 * Groups the open dialog's widgets and tickers as public fields for callers to fill;
 * setEnabledState toggles only the minus button and touches none of the others.
 */
package app.radio.stations;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/** The open sleep-timer dialog: its interval, the label that shows it and the minus/plus timers. */
public final class SleepTimerDialog {

    public IntervalTicker decreaseTimer;
    public View decreaseButton;
    public AlertDialog dialog;
    public IntervalTicker increaseTimer;
    public long intervalMs;
    public TextView timeLabel;

    public void setEnabledState(final boolean disable) {
        View view;
        boolean enabled;
        if (disable) {
            // Focus is dropped only when disabling; enabling leaves focus as it is.
            if (decreaseButton.isFocused()) {
                decreaseButton.clearFocus();
            }
            view = this.decreaseButton;
            enabled = false;
        }
        else {
            view = this.decreaseButton;
            enabled = true;
        }
        view.setEnabled(enabled);
    }
}
