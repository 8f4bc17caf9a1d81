/*
 * Copies the controller's title into the station name view and marks it selected, which a marquee
 * TextView needs in order to scroll. It does nothing when the view is not in the layout, and it
 * must run on the main thread because it touches views.
 */
package app.async;

import android.widget.TextView;

import com.pelnelin.radiodinromaniaonline.MainActivity;
import com.pelnelin.radiodinromaniaonline.R;

public final class TitleUpdater implements Runnable {
    public final MainActivityController activity;

    public TitleUpdater(MainActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        TextView tv = activity.findViewById(R.id.stationNameTextView);
        if (tv != null) {
            tv.setText(activity.title);
            tv.setSelected(true);
        }
    }
}
