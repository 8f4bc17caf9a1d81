package app.ui.stations;


import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Action 0 toggles fast scrolling on the station list. Action 1 forwards each scroll to
 * ListItemHolder.onListScrolled.
 */
public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final int action;
    public final Object owner;
    public final View internal;

    public ListScrollListener(AllStationsFragment fragment, ListView listView) {
        action = 0;
        owner = fragment;
        internal = listView;
    }

    /**
     * The first argument goes to internal and the second to owner, and onScrolled receives them in
     * that order.
     */
    public ListScrollListener(View userView, View parState) {
        action = 1;
        internal = userView;
        owner = parState;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (action) {
            case 0:
                final AllStationsFragment instance = ((AllStationsFragment) owner);
                // Fast scrolling only while no search text is set
                final String text = instance.searchState.query;
                // Null and empty text both count as no search.
                final boolean enabled = !(text != null && text.length() != 0);
                ((ListView) internal).setFastScrollEnabled(enabled);
                return;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private void handleScrollActive(AbsListView bindView, int idx) {
    }

    private void handleScrollIdle(AbsListView bindView, int idx) {
    }
}
