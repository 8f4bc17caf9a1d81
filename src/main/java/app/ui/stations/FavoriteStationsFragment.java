/*
 * Shows the favorite stations list through the application's favoriteStations controller. onCreate
 * restores the fragment id and binds with it. onActivityCreated attaches the activity and resumes.
 * It then wires the list found in the activity to the backend's favorites adapter before loading
 * favorites. onDestroyView pauses and onDestroy unbinds with the same id.
 */
package app.ui.stations;

import app.async.FragmentIdHolder;
import androidx.appcompat.app.AppCompatActivity;
import app.radio.stations.MainController;
import app.radio.stations.SearchableListController;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.R;

public class FavoriteStationsFragment extends Fragment {
    /**
     * Fragment id kept across recreation. It keys bind, resume, pause and unbind.
     */
    public final FragmentIdHolder savedState = new FragmentIdHolder();

    public SearchableListController presenter;
    public BaseAdapter adapter = null;
    public View rootView;

    public FavoriteStationsFragment() {
        Log.i("ControllerWithView", "create fragment LastStationsList");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        savedState.saveFragmentId(outState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = ApplicationRadio.getController().favoriteStations;
        AppCompatActivity host = (AppCompatActivity) getActivity();
        ((MainController) presenter.view).attach(host);
        // Resumes under the id that onCreate bound with.
        presenter.onViewResume(savedState.getFragmentId());

        View view = getActivity().findViewById(R.id.favorites_root);
        // The list is looked up in the activity rather than in rootView. If favorites_root isn't
        // found, the list is left unwired.
        if (view != null) {
            final ListView lv = view.findViewById(R.id.favoritesList);
            lv.setEmptyView(view.findViewById(R.id.favorites_empty));
            presenter = ApplicationRadio.getController().favoriteStations;
            // Click and long-click handling come from the controller, not from this fragment.
            lv.setOnItemClickListener(presenter.itemClickListener);
            lv.setOnItemLongClickListener(presenter.longClickListener);
            // The adapter is set on the list before loadFavorites runs with the host activity.
            adapter = ((MainController) presenter.view).getBackend().favoritesAdapter;
            lv.setAdapter(adapter);
            ((MainController) presenter.view).getBackend().loadFavorites((AppCompatActivity) getActivity());
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved id is restored before bind uses it.
        savedState.restoreFragmentId(savedInstanceState);
        presenter = ApplicationRadio.getController().favoriteStations;
        presenter.bind(savedState.getFragmentId(), this);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Only inflates. The list is wired in onActivityCreated, through views looked up in the activity.
        rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        presenter = ApplicationRadio.getController().favoriteStations;
        // Unbinds under the saved id. This matches bind in onCreate.
        presenter.unbind(savedState.getFragmentId());
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        presenter = ApplicationRadio.getController().favoriteStations;
        // Pause pairs with onViewResume in onActivityCreated.
        presenter.onViewPause(savedState.getFragmentId());
        super.onDestroyView();
    }
}
