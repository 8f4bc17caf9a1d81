/*
 * Shows the list backed by the application's lastStations controller and the backend's recent
 * adapter. onCreate restores the fragment id and binds with it. onActivityCreated attaches the
 * activity, resumes, sets the adapter, loads recent entries and attaches the controller's click
 * listeners. onDestroyView pauses and onDestroy unbinds under the same id.
 */
package app.ui.stations;

import app.async.FragmentIdHolder;
import androidx.appcompat.app.AppCompatActivity;
import app.radio.stations.ListController;
import app.radio.stations.MainController;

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

public class LastStationsFragment extends Fragment {
    /**
     * Fragment id kept across recreation. It keys bind, resume, pause and unbind on the
     * controller.
     */
    public final FragmentIdHolder savedState = new FragmentIdHolder();

    public BaseAdapter adapter = null;
    public View rootView;

    /**
     * Re-read from the application controller in each lifecycle method that uses it.
     */
    public ListController presenter;

    public LastStationsFragment() {
        Log.i("ControllerWithView", "create fragment LastStationsList");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        savedState.saveFragmentId(outState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches the host activity and then resumes under the id bound in onCreate.
        presenter = ApplicationRadio.getController().lastStations;
        ((MainController) presenter.view).attach((AppCompatActivity)getActivity()); presenter.onViewResume(this.savedState.getFragmentId());

        // Views come from the activity. Without last_root, the list stays unwired.
        View view = getActivity().findViewById(R.id.last_root);
        if (view != null) {
            final ListView lv = view.findViewById(R.id.lastList);
            lv.setEmptyView(view.findViewById(R.id.last_empty));
            this.presenter = ApplicationRadio.getController().lastStations;
            adapter = ((MainController) this.presenter.view).getBackend().recentAdapter;
            // Here the adapter is set and loadRecent runs before the click listeners are attached.
            lv.setAdapter(adapter);
            ((MainController) presenter.view).getBackend().loadRecent((AppCompatActivity)getActivity());
            lv.setOnItemClickListener(presenter.itemClickListener);
            lv.setOnItemLongClickListener(presenter.longClickListener);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved id is restored before bind uses it.
        savedState.restoreFragmentId(savedInstanceState);
        presenter = ApplicationRadio.getController().lastStations;
        presenter.bind(savedState.getFragmentId(), this);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Only inflates. The list is wired in onActivityCreated, through views looked up in the activity.
        rootView = inflater.inflate(R.layout.fragment_last, container, false);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        presenter = ApplicationRadio.getController().lastStations;
        // Unbinds under the saved id. This matches bind in onCreate.
        presenter.unbind(savedState.getFragmentId());
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        presenter = ApplicationRadio.getController().lastStations;
        // Pause pairs with onViewResume in onActivityCreated.
        presenter.onViewPause(savedState.getFragmentId());
        super.onDestroyView();
    }
}
