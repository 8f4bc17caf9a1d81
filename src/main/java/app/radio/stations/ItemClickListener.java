/*
 * Handles a tap on a station row by asking the main controller to play the row's id. When
 * long-press mode is on, a tap does nothing. kind chooses the cast for target: 0 is a
 * StationListController, 1 a ListController and 2 a SearchableListController, and each one's view
 * must be a MainController.
 */
package app.radio.stations;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;


public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final Object target;
    public final int kind;

    public ItemClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int index, final long id) {
        // Any other kind value makes the tap a no-op.
        switch (kind) {
            case 1: {
                final ListController listController = (ListController)target;
                if (!((MainController)listController.view).isLongPressEnabled()) {
                    ((MainController)listController.view).startPlayback(id, true);
                }
                return;
            }
            case 0: {
                final StationListController stationListController = (StationListController)target;
                if (!((MainController)stationListController.view).isLongPressEnabled()) {
                    ((MainController)stationListController.view).startPlayback(id, true);
                }
                return;
            }
            case 2: {
                final SearchableListController searchableListController = (SearchableListController)target;
                if (!((MainController)searchableListController.view).isLongPressEnabled()) {
                    ((MainController)searchableListController.view).startPlayback(id, true);
                }
                return;
            }
        }
    }
}
