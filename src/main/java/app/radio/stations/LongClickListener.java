/*
 * Handles long presses on station rows, the reverse of the tap listener. When the main
 * controller's long-press mode is on, a long press starts playback of the row's id and counts as
 * handled. Otherwise it returns false, so the platform treats the press as unhandled.
 */
package app.radio.stations;

import android.view.View;
import android.widget.AdapterView;

public final class LongClickListener implements AdapterView.OnItemLongClickListener {

    public final ControllerWithView target;
    public final int kind;

    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int index, final long id) {
        boolean handled = false;
        // kind 0 casts target to StationListController, 1 to ListController and every other value
        // to SearchableListController.
        switch (kind) {
            case 1: {
                final ListController listController = (ListController)target;
                if (!((MainController)listController.view).isLongPressEnabled()) {
                    return false;
                }
                else {
                    ((MainController)listController.view).startPlayback(id, true);
                    return true;
                }
            }
            default: {
                final SearchableListController searchableListController = (SearchableListController)target;
                if (!((MainController)searchableListController.view).isLongPressEnabled()) {
                    return handled;
                }
                ((MainController)searchableListController.view).startPlayback(id, true);
                handled = true;
                return handled;
            }
            case 0: {
                final StationListController stationListController = (StationListController)target;
                if (!((MainController)stationListController.view).isLongPressEnabled()) {
                    return false;
                }
                ((MainController)stationListController.view).startPlayback(id, true);
                return true;
            }
        }
    }

    /**
     * The constructor takes target before kind, the reverse of the tap listener's argument order.
     */
    public LongClickListener(final ControllerWithView target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
