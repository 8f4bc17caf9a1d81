package app.ui.stations;

import app.async.FragmentIdHolder;
import app.radio.stations.MainController;
import app.radio.stations.SettingsPanel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.s_2;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;

/**
 * Settings page. Settings are applied when the page becomes visible to the user and when the
 * activity is created.
 */
public class OptionsFragment extends s_2 {
    public static boolean initialized;
    public final FragmentIdHolder savedState = new FragmentIdHolder();
    public SettingsPanel presenter;

    public OptionsFragment() {
        Log.i("ControllerWithView", "create fragment Options");
    }

    @Override
    public final void A(Bundle outState) {
        savedState.saveFragmentId(outState);
    }

    @Override
    public final void J(boolean isVisibleToUser) {
        // Settings are applied before the superclass records the visibility change.
        if (isVisibleToUser) {
            this.presenter = ((MainController) ApplicationRadio.getGlobals()).options;
            this.presenter.applySettings();
        }
        super.J(isVisibleToUser);
    }

    @Override
    public final void q(Bundle savedInstanceState) {
        H = true;
        presenter = ((MainController) ApplicationRadio.getGlobals()).options;
        // Here onViewResume runs before attach, unlike the list fragments.
        presenter.onViewResume(savedState.getFragmentId());
        ((MainController) presenter.view).attach(h());
        presenter.applySettings();
        presenter = ((MainController) ApplicationRadio.getGlobals()).options;
        presenter.applySettings();
    }

    @Override
    public final void t(Bundle savedInstanceState) {
        super.t(savedInstanceState);
        savedState.restoreFragmentId(savedInstanceState);

        presenter = ((MainController) ApplicationRadio.getGlobals()).options;
        // The id is restored before bind, so a recreated fragment binds under its previous id.
        presenter.bind(savedState.getFragmentId(), this);
    }

    @Override
    public final View u(final LayoutInflater inflater, final ViewGroup container) {
        // The returned view is not kept in a field.
        View view = inflater.inflate(2131492899, container, false);
        return view;
    }

    @Override
    public final void v() {
        presenter = ((MainController) ApplicationRadio.getGlobals()).options;
        presenter.unbind(savedState.getFragmentId());
        H = true;
    }

    @Override
    public final void w() {
        presenter = ((MainController) ApplicationRadio.getGlobals()).options;
        presenter.onViewPause(savedState.getFragmentId());
        H = true;
    }
}
