package app.ui.stations;


import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Action 0 toggles fast scrolling on the station list. Action 1 does nothing.
 */
public final class ListScrollListener implements AbsListView.OnScrollListener {
    public final int action;
    public final Object owner;
    public final View listView;

    public ListScrollListener(AllStationsFragment fragment, ListView listView) {
        action = 0;
        owner = fragment;
        this.listView = listView;
    }

    /**
     * The first argument goes to listView and the second to owner.
     */
    public ListScrollListener(View listView, View owner) {
        action = 1;
        this.listView = listView;
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (action) {
            case 0:
                final AllStationsFragment fragment = ((AllStationsFragment) owner);
                // Fast scrolling only while no search text is set
                final String text = fragment.stations.query;
                // Null and empty text both count as no search.
                final boolean enabled = !(text != null && text.length() != 0);
                ((ListView) listView).setFastScrollEnabled(enabled);
                return;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
