package app.radio.stations;

import android.view.View;
import android.widget.AdapterView;

public final class LongClickListener implements AdapterView.OnItemLongClickListener {

    public final ControllerWithView target;
    public final int position;

    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int index, final long id) {
        boolean b = false;
        switch (position) {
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
                    return b;
                }
                ((MainController)searchableListController.view).startPlayback(id, true);
                b = true;
                return b;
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

    public LongClickListener(final ControllerWithView target, final int position) {
        this.position = position;
        this.target = target;
    }
}
