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

/**
 * List of favourite stations. It keys bind, resume, pause and unbind on the saved fragment id with
 * the favoriteStations controller.
 */
public class FavoriteStationsFragment extends Fragment {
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
        presenter = ((MainController) ApplicationRadio.getGlobals()).visibilityState;
        AppCompatActivity host = (AppCompatActivity) getActivity();
        ((MainController) presenter.view).attach(host);
        presenter.onViewResume(savedState.getFragmentId());

        View view = getActivity().findViewById(2131296389);
        // Listeners, adapter and load happen only if the activity's view exists.
        if (view != null) {
            final ListView lv = (ListView) view.findViewById(2131296399);
            lv.setEmptyView(view.findViewById(2131296367));
            presenter = ((MainController) ApplicationRadio.getGlobals()).visibilityState;
            // Click handlers are set before the adapter, the reverse of LastStationsFragment.
            lv.setOnItemClickListener(presenter.itemClickListener);
            lv.setOnItemLongClickListener(presenter.longClickListener);
            adapter = ((MainController) presenter.view).getBackend().favoritesAdapter;
            lv.setAdapter(adapter);
            ((MainController) presenter.view).getBackend().loadGenres((AppCompatActivity) getActivity());
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is restored before bind, so a recreated fragment binds under its previous id.
        savedState.restoreFragmentId(savedInstanceState);
        presenter = ((MainController) ApplicationRadio.getGlobals()).visibilityState;
        presenter.bind(savedState.getFragmentId(), this);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Only inflates. The list is wired in q, through views looked up in the activity.
        rootView = inflater.inflate(2131492902, container, false);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        presenter = ((MainController) ApplicationRadio.getGlobals()).visibilityState;
        // Unbinds under the saved id. This matches bind in t.
        presenter.unbind(savedState.getFragmentId());
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        presenter = ((MainController) ApplicationRadio.getGlobals()).visibilityState;
        presenter.onViewPause(savedState.getFragmentId());
        super.onDestroyView();
    }
}
