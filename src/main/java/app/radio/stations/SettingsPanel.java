/*
 * Shows the stored options on the options screen and reports the current network connection.
 * applySettings copies the values in prefs into the screen's check boxes, radio buttons and text
 * views, and it also applies the portrait lock to the activity. It works only while the panel is
 * bound to a view: if called earlier, it sets pendingUpdate and onViewResume runs it again once
 * binding succeeds.
 */
package app.radio.stations;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.R;

import app.async.DispatchAsyncTask;
import app.ui.stations.OptionsFragment;
import media.core.OptionValues;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public final class SettingsPanel extends ControllerWithView {
    public static final String[] reachabilityHosts =
            new String[]{"google.com", "facebook.com", "oracle.com"};
    public static Executor threadPoolExecutor = null;
    public static Method executeOnExecutorMethod = null;

    /**
     * Source of every value applySettings shows; the constructor sets the defaults of long-press
     * play on and theme mode 0.
     */
    public final OptionValues prefs = new OptionValues();
    public OptionsFragment fragment = null;
    public DispatchAsyncTask reachabilityTask;
    public boolean saveConsentVersion = false;
    public int reachabilityChecks = 0;
    public boolean pendingUpdate = false;

    public SettingsPanel() {
        prefs.longPressToPlay = true;
        prefs.themeMode = 0;
    }

    @Override
    public final boolean isOwner(String key) {
        // The key must match this panel's fragment id and a fragment must already be attached
        // through setView.
        return state.matchesFragmentId(key) && fragment != null;
    }

    @Override
    public final void setView(Object view) {
        fragment = (OptionsFragment) view;
    }

    @Override
    public final boolean onViewResume(String key) {
        // The superclass decides whether the view is bound; only then is a deferred applySettings
        // run, and the bound result is returned unchanged.
        boolean bound = super.onViewResume(key);
        if (bound && pendingUpdate) {
            applySettings();
        }
        return bound;
    }

    public final void applySettings() {
        // Without a bound view the update is deferred instead of touching a fragment that may be
        // absent.
        if (!bound) {
            pendingUpdate = true;
            return;
        }
        pendingUpdate = false;

        boolean wifiOnly = prefs.wifiOnly;
        // Each box is looked up in the activity and null-checked, so a layout without that box
        // skips it.
        CheckBox wifiBox = fragment.getActivity().findViewById(R.id.ao_key);
        if (wifiBox != null) {
            wifiBox.setChecked(wifiOnly);
        }

        boolean longPress = prefs.longPressToPlay;
        CheckBox longPressBox = fragment.getActivity().findViewById(R.id.checkLongPressSwitch);
        if (longPressBox != null) {
            longPressBox.setChecked(longPress);
        }

        // portrait only
        boolean portrait = prefs.portraitLock;
        Activity activity = fragment.getActivity();
        CheckBox rotationBox = activity.findViewById(R.id.checkPortraitPlayer);
        if (rotationBox != null) {
            rotationBox.setChecked(portrait);
        }
        if (portrait) {
            OptionsFragment.initialized = true;
            // The value 1 is the Android portrait orientation; setting OptionsFragment.initialized
            // records that this code has forced an orientation.
            activity.setRequestedOrientation(1);
        } else {
            // Unlocking resets the orientation only if a lock was applied before, so the
            // activity's own orientation is left alone until then.
            if (OptionsFragment.initialized) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }

        boolean lastAtStartup = prefs.showLastAtStartup;
        CheckBox lastAtStartupBox = fragment.getActivity().findViewById(R.id.checkLastAtStartup);
        if (lastAtStartupBox != null) {
            lastAtStartupBox.setChecked(lastAtStartup);
        }

        boolean autoStart = prefs.autoStart;
        CheckBox autoStartBox = fragment.getActivity().findViewById(R.id.checkAutoStart);
        if (autoStartBox != null) {
            autoStartBox.setChecked(autoStart);
        }

        // network type
        ConnectivityManager connectivityManager = (ConnectivityManager)
                ApplicationRadio.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        CharSequence netName;
        // Without a connectivity service the label reads no network manager; without an active
        // network it reads no network connected.
        if (connectivityManager == null) {
            netName = new StringBuilder(ApplicationRadio.instance.getString(R.string.no_network_manager));
        } else {
            try {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info == null) {
                    netName = new StringBuilder(ApplicationRadio.instance.getString(R.string.no_network_connected));
                } else {
                    NetworkInfo.State state = info.getState();
                    NetworkInfo.DetailedState detailedState = info.getDetailedState();
                    String name = info.getExtraInfo();
                    String extra = "";
                    // Extra info is appended as " - name" only when it is non-empty.
                    if (name != null && name.length() != 0) {
                        extra = " - " + name;
                    }
                    name = ApplicationRadio.instance.getString(R.string.no_info);
                    String stateInfo = "";
                    stateInfo += " - ";
                    // A missing state or detailed state shows the localized no-info text instead.
                    stateInfo += state == null ? name : state.toString();
                    String detailedStateInfo = "";
                    detailedStateInfo += " - ";
                    detailedStateInfo += detailedState == null ? name : detailedState.toString();
                    // Example: state CONNECTED and detailed state CONNECTED give the same " -
                    // CONNECTED" text, so the duplicate is dropped and the label becomes the
                    // connection message, ": ", the type name, " - CONNECTED" and then any extra.
                    if (detailedStateInfo.equals(stateInfo)) {
                        detailedStateInfo = "";
                    }
                    name = ApplicationRadio.instance.getString(R.string.msg_network_has_connection);
                    StringBuilder builder = new StringBuilder();
                    builder.append(name);
                    builder.append(": ");
                    builder.append(info.getTypeName());
                    builder.append(stateInfo);
                    builder.append(detailedStateInfo);
                    builder.append(extra);
                    netName = builder;
                }
            } catch (Throwable t) {
                // Any exception while reading the network info replaces the label with the
                // no-manager text followed by the exception message.
                netName = ApplicationRadio.instance.getString(R.string.no_network_manager) + " " + t.getMessage();
            }
        }
        TextView net = fragment.getActivity().findViewById(R.id.network_mode);
        net.setText(netName);

        // select radiobutton for the stored mode
        RadioButton radioButton;
        // Mode 1 selects SCREEN, mode 2 selects POWER and every other value, including the default
        // 0, selects OFF.
        if (prefs.themeMode == 1) {
            radioButton = fragment.getActivity().findViewById(R.id.SCREEN);
        } else if (prefs.themeMode == 2) {
            radioButton = fragment.getActivity().findViewById(R.id.POWER);
        } else {
            radioButton = fragment.getActivity().findViewById(R.id.OFF);
        }
        if (radioButton != null) {
            radioButton.setChecked(true);
        }

        // constant info
        TextView textView = fragment.getActivity().findViewById(R.id.constant_info);
        if (textView != null) {
            String info = MainController.buildSupportLink(fragment.getActivity());
            // The support text is HTML; LinkMovementMethod makes its links respond to taps.
            textView.setText(Html.fromHtml(info));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
