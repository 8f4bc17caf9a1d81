/*
 * Settings page tied to the application's options controller. onCreate restores the fragment id
 * and binds. onActivityCreated resumes, attaches the activity and applies settings, and becoming
 * visible applies them again. onDestroyView pauses and onDestroy unbinds with the same id. The
 * inflated layout is returned without further wiring here.
 */
package app.ui.stations;

import app.async.FragmentIdHolder;
import app.radio.stations.MainController;
import app.radio.stations.SettingsPanel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.R;

public class OptionsFragment extends Fragment {
    public static boolean initialized;
    /**
     * Fragment id kept across recreation. It keys bind, resume, pause and unbind.
     */
    public final FragmentIdHolder savedState = new FragmentIdHolder();
    public SettingsPanel presenter;

    public OptionsFragment() {
        Log.i("ControllerWithView", "create fragment Options");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        savedState.saveFragmentId(outState);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Settings are applied each time the page becomes visible, before the framework call.
        if (isVisibleToUser) {
            this.presenter = ApplicationRadio.getController().options;
            this.presenter.applySettings();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = ApplicationRadio.getController().options;
        // Resume uses the id bound in onCreate, and attach then receives the host activity.
        presenter.onViewResume(savedState.getFragmentId());
        ((MainController) presenter.view).attach(getActivity());
        presenter.applySettings();
        presenter = ApplicationRadio.getController().options;
        presenter.applySettings();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved id is restored before bind uses it.
        savedState.restoreFragmentId(savedInstanceState);

        presenter = ApplicationRadio.getController().options;
        presenter.bind(savedState.getFragmentId(), this);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_options, container, false);
        return view;
    }

    @Override
    public final void onDestroy() {
        presenter = ApplicationRadio.getController().options;
        // Unbinds with the id bound in onCreate.
        presenter.unbind(savedState.getFragmentId());
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        presenter = ApplicationRadio.getController().options;
        // Pause pairs with onViewResume in onActivityCreated.
        presenter.onViewPause(savedState.getFragmentId());
        super.onDestroyView();
    }
}
