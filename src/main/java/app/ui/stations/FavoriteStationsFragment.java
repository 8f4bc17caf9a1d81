package app.ui.stations;

import app.async.FragmentIdHolder;
import app.base.ActivityHost;
import app.radio.stations.MainController;
import app.radio.stations.SearchableListController;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.s_2;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;

/**
 * List of favourite stations. It keys bind, resume, pause and unbind on the saved fragment id with
 * the favoriteStations controller.
 */
public class FavoriteStationsFragment extends s_2 {
    public final FragmentIdHolder savedState = new FragmentIdHolder();

    public SearchableListController presenter;
    public BaseAdapter adapter = null;
    public View rootView;

    public FavoriteStationsFragment() {
        Log.i("ControllerWithView", "create fragment LastStationsList");
    }

    @Override
    public final void A(Bundle outState) {
        savedState.saveFragmentId(outState);
    }

    @Override
    public final void q(Bundle savedInstanceState) {
        H = true;
        presenter = ((MainController) ApplicationRadio.getGlobals()).favoriteStations;
        ActivityHost host = h();
        ((MainController) presenter.view).attach(host);
        presenter.onViewResume(savedState.getFragmentId());

        View view = h().findViewById(2131296389);
        // Listeners, adapter and load happen only if the activity's view exists.
        if (view != null) {
            final ListView lv = (ListView) view.findViewById(2131296399);
            lv.setEmptyView(view.findViewById(2131296367));
            presenter = ((MainController) ApplicationRadio.getGlobals()).favoriteStations;
            // Click handlers are set before the adapter, the reverse of LastStationsFragment.
            lv.setOnItemClickListener(presenter.itemClickListener);
            lv.setOnItemLongClickListener(presenter.longClickListener);
            adapter = ((MainController) presenter.view).getBackend().favoriteStationsAdapter;
            lv.setAdapter(adapter);
            ((MainController) presenter.view).getBackend().loadFavoriteStations(h());
        }
    }


    @Override
    public final void t(Bundle savedInstanceState) {
        super.t(savedInstanceState);
        // The id is restored before bind, so a recreated fragment binds under its previous id.
        savedState.restoreFragmentId(savedInstanceState);
        presenter = ((MainController) ApplicationRadio.getGlobals()).favoriteStations;
        presenter.bind(savedState.getFragmentId(), this);
    }

    @Override
    public final View u(final LayoutInflater inflater, final ViewGroup container) {
        // Only inflates. The list is wired in q, through views looked up in the activity.
        rootView = inflater.inflate(2131492902, container, false);
        return rootView;
    }

    @Override
    public final void v() {
        presenter = ((MainController) ApplicationRadio.getGlobals()).favoriteStations;
        // Unbinds under the saved id. This matches bind in t.
        presenter.unbind(savedState.getFragmentId());
        H = true;
    }

    @Override
    public final void w() {
        presenter = ((MainController) ApplicationRadio.getGlobals()).favoriteStations;
        presenter.onViewPause(savedState.getFragmentId());
        H = true;
    }
}
