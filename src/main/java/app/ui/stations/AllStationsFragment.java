/*
 * Shows the full station list with a search box, backed by the application's shared allStations
 * controller. The fragment binds to the controller in onCreate under an id kept in savedState. It
 * resumes and attaches the activity in onActivityCreated, pauses in onDestroyView and unbinds in
 * onDestroy. initViews wires the adapter, the search view, the scroll and click listeners and a
 * keyboard layout listener. It runs on the inflated view and again on the view found in the
 * activity. scrollToStation moves the list to a position and marks that row checked.
 */
package app.ui.stations;

import app.async.FragmentIdHolder;
import app.async.IndexScroller;
import androidx.appcompat.app.AppCompatActivity;
import app.binding.SearchBinding;
import app.callbacks.ClientHolder;
import app.radio.stations.ControllerWithView;
import app.radio.stations.MainController;
import app.radio.stations.StationListController;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.FrameLayoutResize;
import com.pelnelin.radiodinromaniaonline.IndexableListView;
import com.pelnelin.radiodinromaniaonline.R;

public class AllStationsFragment extends Fragment {
    /**
     * The layout listener currently registered on the activity root. KeyboardVisibilityListener
     * ignores callbacks once it is no longer the one held in this field.
     */
    public KeyboardVisibilityListener layoutListener;
    /**
     * Re-read from the application controller in onCreate, onStart, onActivityCreated, initViews
     * and the two destroy methods.
     */
    public StationListController stations;
    public MultiActionClickListener clickListener = null;
    /**
     * Set in onCreateView and null before then, which setUserVisibleHint checks for.
     */
    public View rootView = null;
    /**
     * Holds the fragment id that keys bind, unbind, resume and pause on the controller. It is
     * restored in onCreate and written in onSaveInstanceState.
     */
    public final FragmentIdHolder savedState = new FragmentIdHolder();
    public int listPosition;
    public BaseAdapter adapter;

    public AllStationsFragment() {
        Log.i("AllStationsList", "create fragment AllStationsList");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Log.i("AllStationsList", "onSaveInstanceState " + outState);

        // Detaches the list from the resizing frame before state is saved, and scrollToStation
        // attaches it again. rootView must already be inflated here.
        FrameLayoutResize frameLayoutResize = this.rootView.findViewById(R.id.list_frame);
        frameLayoutResize.setListView(null);
        savedState.saveFragmentId(outState);
    }

    @Override
    public final void onStart() {
        Log.i("AllStationsList", "onStart ");
        super.onStart();
        // Refreshes the controller's main view each time the fragment starts.
        stations = ApplicationRadio.getController().allStations;
        ((MainController) stations.view).refresh();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("AllStationsList", "setUserVisibleHint " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden, the index scroller's dismissPending runs. The null checks skip
        // this before the view or scroller exists.
        if (rootView != null && !isVisibleToUser) {
            IndexableListView lv = rootView.findViewById(R.id.internetList);
            if (lv != null) {
                IndexScroller inf = lv.indexScroller;
                if (inf != null) {
                    inf.dismissPending();
                }
            }
        }
        // Becoming visible after the view exists refreshes the controller's main view, as onStart
        // does.
        if (isVisibleToUser && (rootView != null)) {
            ((MainController) stations.view).refresh();
        }
    }

    /**
     * Sets up the station list and the search view inside the given view.
     */
    public final void initViews(View view) {
        Log.i("AllStationsList", "initViews ");
        // With a null view, only the click listener is set up.
        if (clickListener == null) {
            clickListener = new MultiActionClickListener(0, this);
        }
        Log.i("AllStationsList", "lvSetup " + view);
        if (view != null) {
            final ListView lv = view.findViewById(R.id.internetList);
            lv.setEmptyView(view.findViewById(R.id.all_empty));
            Log.i("AllStationsList", "lvSetup retrieving globals");
            stations = ApplicationRadio.getController().allStations;
            Context context = view.getContext();
            adapter = stations.getAllStationsAdapter(false);
            Log.i("AllStationsList", "lvSetup set adapter");
            lv.setAdapter(adapter);

            Log.i("AllStationsList", "lvSetup initListLoad");
            // The view's context must be an AppCompatActivity.
            stations.setQuery((AppCompatActivity) context, null);

            Log.i("AllStationsList", "lvSetup code setup");
            // Fast scroll starts on. ListScrollListener then turns it off while the controller's
            // query has text.
            lv.setFastScrollEnabled(true);
            lv.setItemsCanFocus(false);

            final SearchView searchView = view.findViewById(R.id.search_view);

            searchView.setOnFocusChangeListener(new NoOpFocusChangeListener());

            // The keyboard listener watches the activity's view, not this fragment's. Each call
            // removes the one it registered before and registers a new one.
            View root = this.getActivity().findViewById(R.id.main_root);
            if (this.layoutListener != null) {
                this.layoutListener.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            }
            this.layoutListener = new KeyboardVisibilityListener(this, root);

            root.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);

            // Each call sets these listeners again, replacing earlier ones on the same views.
            searchView.setOnQueryTextListener(new SearchBinding(this, 4, searchView));
            searchView.setOnCloseListener(new ClientHolder(6, this));
            lv.setOnScrollListener(new ListScrollListener(this, lv));
            lv.setOnItemClickListener(stations.itemClickListener);
            lv.setOnItemLongClickListener(stations.longClickListener);

            Log.i("AllStationsList", "done lvSetup");
        }
    }

    /**
     * Scrolls to a station.
     * @param position position to scroll to.
     * @return true if the last visible position is past the first row.
     */
    public final boolean scrollToStation(int position) {
        // Returns false without scrolling when the fragment has no activity or the activity holds
        // no list.
        Activity parent = this.getActivity();
        if (parent == null) {
            return false;
        }
        ListView listView = parent.findViewById(R.id.internetList);
        if (listView == null) {
            return false;
        }
        FrameLayoutResize frameLayoutResize = this.rootView.findViewById(R.id.list_frame);
        // Reattaches the list to the resizing frame that onSaveInstanceState cleared.
        frameLayoutResize.setListView(listView);
        listView.smoothScrollToPosition(position);
        listView.setItemChecked(position, true);

        // Child indexes count from the first visible row, so a position off screen gives null and
        // no row is activated.
        View view = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (view != null) {
            try {
                view.setActivated(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int firstVisible = listView.getFirstVisiblePosition();
        int lastVisible = listView.getLastVisiblePosition();

        // A position on or outside the visible edges jumps there, 90 pixels below the top.
        // Example: with rows 10 to 20 visible, position 25 jumps, while position 15 keeps only the
        // smooth scroll.
        if (position <= firstVisible || position >= lastVisible) {
            listView.setSelectionFromTop(position, 90);
        }
        // For an empty list, or one showing only row 0, this is false.
        return lastVisible > 0;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // initViews already ran on the inflated view in onCreateView. Here it runs again on the
        // activity's view, after resume and attach.
        Log.i("AllStationsList", "onActivityCreated " + savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        stations = ApplicationRadio.getController().allStations;
        // Resumes under the same id that onCreate bound with, before the host activity is
        // attached.
        stations.onViewResume(this.savedState.getFragmentId());
        ControllerWithView presenter = this.stations;
        AppCompatActivity host = (AppCompatActivity) getActivity();
        ((MainController) presenter.view).attach(host);
        Activity activity = this.getActivity();
        // If the activity has no all_stations_root view, initViews gets null and only sets the
        // click listener.
        initViews(activity.findViewById(R.id.all_stations_root));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("AllStationsList", "onCreate " + savedInstanceState);
        super.onCreate(savedInstanceState);
        // The id is restored before bind, so bind and the later unbind use the restored id.
        savedState.restoreFragmentId(savedInstanceState);
        stations = ApplicationRadio.getController().allStations;
        stations.bind(savedState.getFragmentId(), this);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Log.d("AllStationsList", "Radiolist fragment oncreateView");

        rootView = inflater.inflate(R.layout.fragment_all_stations, container, false);
        final ListView lv = rootView.findViewById(R.id.internetList);
        FrameLayoutResize frameLayoutResize = this.rootView.findViewById(R.id.list_frame);
        // The list is given to the resizing frame before initViews wires it.
        frameLayoutResize.setListView(lv);
        initViews(rootView);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        Log.i("AllStationsList", "onDestroy");
        stations = ApplicationRadio.getController().allStations;
        // Unbinds with the id that bind used in onCreate.
        stations.unbind(savedState.getFragmentId());
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        Log.i("AllStationsList", "onDestroyView");
        stations = ApplicationRadio.getController().allStations;
        // Pauses with the id that onViewResume used in onActivityCreated.
        stations.onViewPause(savedState.getFragmentId());
        super.onDestroyView();
    }

}
