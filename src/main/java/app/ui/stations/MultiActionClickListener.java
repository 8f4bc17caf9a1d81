/*
 * Click listener whose behaviour is picked by an action code. Action 0 searches the all-stations
 * text buffer for the clicked TextView's text and scrolls the station fragment to the match. Other
 * action codes do nothing.
 */
package app.ui.stations;

import app.radio.stations.StationListController;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public MultiActionClickListener(int action, Object internal) {
        this.action = action;
        this.owner = internal;
    }

    @Override
    public final void onClick(View internal) {
        switch (action) {
            case 0: {
                if (internal != null) {
                    AllStationsFragment instance = ((AllStationsFragment) owner);
                    StationListController presenter = ApplicationRadio.getController().allStations;
                    instance.stations = presenter;
                    // The clicked view must be a TextView.
                    TextView textView = (TextView) internal;
                    CharSequence query = textView.getText();

                    // A repeated query continues after the last match; with no match the search resets and retries once
                    for (int i = 2; i > 0; ) {
                        --i;
                        String queryText = query.toString();
                        StringBuilder sb2 = presenter.buffer;
                        // The controller's stored query and index carry the search position from
                        // one click to the next.
                        boolean betweenSearches = presenter.query.equals(queryText);
                        int index;
                        // Example: with buffer "abcab" and stored query "ab" at index 0, the next
                        // click finds 3. The click after that finds nothing past 3 and wraps to 0.
                        if (betweenSearches && (index = sb2.indexOf(queryText, presenter.index + 1)) > -1) {
                            // The offset of the match in the buffer is passed as the station
                            // position.
                            presenter.fragment.scrollToStation(index);
                            presenter.index = index;
                        } else if ((index = sb2.indexOf(queryText)) > -1) {
                            presenter.fragment.scrollToStation(index);
                            presenter.index = index;
                        } else {
                            // A text found nowhere leaves the query empty and the index at 0 after
                            // both passes.
                            presenter.index = 0;
                            presenter.query = "";
                            continue;
                        }
                        presenter.query = queryText;
                        return;
                    }
                }
                return;
            }
        }
    }
}
