/*
 * Runs the main activity's lifecycle and click handling, keeping its state in a shared
 * MainController taken from ApplicationRadio and in that controller's player controller. onCreate
 * restores settings, applies the theme, binds the player under a fragment id restored from the
 * saved Bundle, runs the startup steps and registers the playback event receiver unless one is
 * set. onPause writes preferences and closes open dialogs, leaving flags and saved values that
 * onResume reads to reopen them and to retry autoplay. onStop and onDestroy clear the activity
 * reference and unbind by the same fragment id. Click handlers change prefs fields that onPause
 * later commits.
 */
package app.async;

import app.radio.stations.DialogTask;
import app.radio.stations.DialogController;
import app.radio.stations.SettingsPanel;
import app.radio.stations.RadioEventReceiver;
import app.radio.stations.NowPlayingController;
import app.radio.stations.SleepCountdown;
import app.radio.stations.SleepTimerDialog;
import app.radio.stations.KeyDismissListener;
import app.radio.stations.SearchableListController;
import app.radio.stations.TaskRunnable;
import app.radio.stations.DialogClickListener;
import app.radio.stations.MainController;
import app.radio.stations.DialogCancelListener;
import app.radio.stations.NotificationHelper;
import app.radio.stations.StationListController;
import app.radio.stations.ListController;
import app.radio.stations.StationsProvider;
import app.radio.stations.WifiOnlyConfirmation;
import app.ui.stations.AllStationsFragment;
import app.ui.stations.FavoriteStationsFragment;
import app.ui.stations.LastStationsFragment;
import media.core.OptionValues;
import session.SessionState;
import parser.HtmlParser;
import format.MessageFormat;
import text.StringJoiner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.MainActivity;
import com.pelnelin.radiodinromaniaonline.R;
import com.pelnelin.radiodinromaniaonline.service.RadioService;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** Bridges main Activity lifecycle callbacks to controller state. */
public abstract class MainActivityController extends BaseActivityController implements PlayerView {
    /**
     * Both fields are read once when the class loads, so playerManager keeps whichever
     * playerController existed at that moment.
     */
    public static final MainController radioController = ApplicationRadio.getController();
    public static final NowPlayingController playerManager = ApplicationRadio.getController().playerController;

    public CharSequence title;
    /** Fragment ID for the currently attached controller. */
    public final FragmentIdHolder instanceState;
    public final TitleUpdater titleUpdater;

    public MainActivityController() {
        // The cast below throws ClassCastException unless the instance is a MainActivity, so only
        // that subclass can be constructed.
        MainActivity activity;
        // Registers the appcompat state provider and the context listener before anything else.
        activity = (MainActivity) this;
        instanceState = new FragmentIdHolder();
        titleUpdater = new TitleUpdater(activity);
    }

    /** Shows the station subtitle with colored name and url parts, and the station icon. */
    public final void showStationInfo(File imgPath, String name, String group, String url) {
        // The span offsets below assume the url part starts name.length() + group.length()
        // characters into the joined text.
        String tSequence = StringJoiner.join(name, group, url);

        SpannableStringBuilder sb = new SpannableStringBuilder(tSequence);
        int nIndex = 0;

        // The name gets a blue span only when it is non-empty; an empty name would give a
        // zero-length span.
        if (name.length() > 0)
            sb.setSpan(new ForegroundColorSpan(Color.BLUE), nIndex, nIndex + name.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Example: name "Kiss" (4) and group "FM" (2) give nIndex 6. A 20-character url then gets
        // red spans over 6..16 and 16..end; an 8-character url gets one red span over 6..end.
        nIndex = name.length() + group.length();
        if (url.length() > 0) {
            // With an empty name and group the url starts at 0, and one inclusive red span covers
            // the whole text.
            if (nIndex == 0)
            {
		sb.setSpan(new ForegroundColorSpan(Color.RED), nIndex, tSequence.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else
            {
                 if (url.length() > 10) {
                     sb.setSpan(new ForegroundColorSpan(Color.RED), nIndex, nIndex + 10, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                     sb.setSpan(new ForegroundColorSpan(Color.RED), nIndex + 10, sb.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                 } else {
                     sb.setSpan(new ForegroundColorSpan(Color.RED), nIndex, sb.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                 }
            }
        }

        TextView tv = findViewById(R.id.textSubtitle);
        tv.setText(sb, TextView.BufferType.SPANNABLE);
        // Selecting the TextView lets a marquee ellipsize setting scroll the subtitle.
        tv.setSelected(true);

        // Without an image path the icon is left as it was.
        if (imgPath == null)
            return;

        ImageView mTitleIcon = findViewById(R.id.titleIcon);
        if (mTitleIcon != null)
        {
            // Only Errors are caught; when one is thrown, setImageDrawable is skipped and the
            // previous icon stays.
            try {
                Drawable d = Drawable.createFromPath(imgPath.getAbsolutePath());
                mTitleIcon.setImageDrawable(d);
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    /** Updates visible sleep-timer text inside the active player action bar.
     * @param text text to apply to the action bar
     */
    public final void setButtonText(StringBuilder text) {
        // Tries the side stub, then the bottom stub, then the portrait action bar. The first
        // container that updateSleepViews accepts gets the text, and the later ones are not tried.
        View barPortrait = findViewById(R.id.viewstub_import);
        if (radioController.updateSleepViews(barPortrait)) {
            Button btnSleepTimer = barPortrait.findViewById(R.id.btnSleepTimer);
            if (btnSleepTimer != null)
        	    btnSleepTimer.setText(text);
            return;
        }
        barPortrait = findViewById(R.id.viewstub_import_bottom);
        if (radioController.updateSleepViews(barPortrait)) {
            Button btnSleepTimer = barPortrait.findViewById(R.id.btnSleepTimer);
            if (btnSleepTimer != null)
        	btnSleepTimer.setText(text);
            return;
        }
        barPortrait = findViewById(R.id.portrait_action_bar_controls);
        if (radioController.updateSleepViews(barPortrait)) {
            Button btnSleepTimer = barPortrait.findViewById(R.id.btnSleepTimer);
            if (btnSleepTimer != null)
        	btnSleepTimer.setText(text);
        }
    }

    /** Updates the global autostart preference from the player menu checkbox. */
    public void onAutoStartClicked(View view) {
        // The value is written only to the in-memory prefs; onPause commits it as
        // "pornesteAutomat".
        boolean checked = ((Checkable) this.findViewById(R.id.checkAutoStart)).isChecked();
        radioController.options.prefs.autoStart = checked;
    }

    /** Applies the current settings. */
    public void onClickRefreshNetStat(View view) {
        // applySettings runs with whatever prefs the checkbox handlers have set so far.
        radioController.options.applySettings();
    }

    /** Handles configuration changes and refreshes adapters for the active orientation.
     * @param newConfig configuration that triggered the callback
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Log.d("MainActivityControllerInit", "onConfigurationChanged " + newConfig);
        super.onConfigurationChanged(newConfig);
        String orientationStr;
        final int orientation = newConfig.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationStr = "landscape";
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationStr = "portrait";
        } else {
            orientationStr = "UNKNOWN";
        }

        Log.d("MainActivityControllerInit", "orientation " + orientationStr);

        // Landscape and portrait share one case; any other orientation skips the layout swap and
        // the adapter refresh.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            case Configuration.ORIENTATION_PORTRAIT:
                View viewStubSide = this.findViewById(R.id.viewstub_import);
                Log.d("MainActivityControllerInit", "viewStubSide " + ((viewStubSide == null) ? "null" : "NOT null"));

                MainController controller = radioController;
    
        		// The swap only happens in layouts that have the side stub.
        		if (viewStubSide != null) {
                    View viewStubBottom = this.findViewById(R.id.viewstub_import_bottom);
                    Log.d("MainActivityControllerInit", "viewStubBottom " + ((viewStubBottom == null) ? "null" : "NOT null"));

                    // Portrait with a bottom stub shows the bottom bar and hides the side one.
                    // Landscape, or a layout without a bottom stub, shows the side bar instead.
                    // The sleep views are then attached to whichever bar is visible.
                    if ((newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) && viewStubBottom != null) {
                        viewStubSide.setVisibility(View.GONE);
                        viewStubBottom.setVisibility(View.VISIBLE);
                        if (controller != null) {
                            controller.updateSleepViews(viewStubBottom);
                        }
                    } else {
                        viewStubSide.setVisibility(View.VISIBLE);

                        if (viewStubBottom != null) {
                            viewStubBottom.setVisibility(View.GONE);
                        }

                        if (controller != null) {
                            controller.updateSleepViews(viewStubSide);
                        }
                    }
        		}

                // Each of the three lists below is refreshed only if its controller is bound and
                // has an adapter or fragment.
                StationListController stations = controller.allStations;
                allStationsBlock:
    	        if (stations.bound && stations.adapter != null) {
    	            AllStationsFragment allStationsFragment = stations.fragment;
    	            
    	            boolean visible = true;
    	            
    	    		Log.i("AllStationsList", "invalidate");
    	                    
    	    	    ListView stationsList = null;
    	    	    int pos = 0;

                    // An empty or missing adapter leaves stationsList null, so neither the rebuild
                    // nor the scroll restore runs.
                    if (allStationsFragment.adapter == null || allStationsFragment.adapter.getCount() <= 0) {
                        visible = false;
                    } else {
                        stationsList = allStationsFragment.rootView.findViewById(R.id.internetList);
                        if (stationsList == null) {
                            // The labeled break leaves only the all-stations block, so the
                            // favorites and history lists are still refreshed.
                            break allStationsBlock;
                        }

                        // Get current position to restore it below
                        pos = stationsList.getFirstVisiblePosition();
                    }

                    if (stationsList != null) {
                        // getAllStationsAdapter(true) builds a fresh adapter, which is stored on
                        // the fragment before the list uses it.
                        allStationsFragment.adapter = allStationsFragment.stations.getAllStationsAdapter(true);
                        stationsList.setAdapter(allStationsFragment.adapter);
                    }

                    if (visible) {
                        // setSelectionFromTop(pos, 0) puts the row that was first visible at the
                        // top edge again, so the list keeps its scroll place after the new adapter
                        // resets it.
                        stationsList.setSelectionFromTop(pos, 0);
                    }

                }

	            SearchableListController favorites = controller.favoriteStations;

                favoritesBlock:
                if (favorites.bound && favorites.fragment != null) {
                    FavoriteStationsFragment favoritesFragment = favorites.fragment;

                    // An empty favorites list is left untouched.
                    if ((favoritesFragment.adapter == null) || (favoritesFragment.adapter.getCount() <= 0)) {
                        break favoritesBlock;
                    }

                    ListView stationsList = favoritesFragment.rootView.findViewById(R.id.favoritesList);
                    boolean visible = true;
                    
                    int pos = 0;
                	
                    if (stationsList == null) {
                        break favoritesBlock;
                    }

                    // Get current position to restore it below
                    pos = stationsList.getFirstVisiblePosition();
                    
                    // The favorites adapter is taken again from the backend of the controller
                    // behind the fragment's presenter, not rebuilt here.
                    favoritesFragment.adapter = ((MainController) favoritesFragment.presenter.view).getBackend().favoritesAdapter;
                    stationsList.setAdapter(favoritesFragment.adapter);

                    if (visible) {
                        stationsList.setSelectionFromTop(pos, 0);
                    }

                }

                ListController history = controller.lastStations;


                // History is the last block, so the unlabeled breaks inside it leave the switch
                // with the same effect as reaching its end.
                if (history.bound && history.fragment != null) {
                    LastStationsFragment lastFragment = history.fragment;

                    if ((lastFragment.adapter == null) || (lastFragment.adapter.getCount() <= 0)) {
                        break;
                    }

                    ListView stationsList = lastFragment.rootView.findViewById(R.id.lastList);
                    boolean visible = true;
                    int pos = 0;

                    if (stationsList == null) {
                        break;
                    }

                    // Get current position to restore it below
                    pos = stationsList.getFirstVisiblePosition();
                    // The recent-stations adapter also comes from the presenter's controller
                    // backend.
                    lastFragment.adapter = ((MainController) lastFragment.presenter.view).getBackend().recentAdapter;
                    stationsList.setAdapter(lastFragment.adapter);

                    if (visible) {
                        stationsList.setSelectionFromTop(pos, 0);
                    }
                }
                break;
            default:
                break;
        }

    }

    /** Initializes controller state, the startup dialogs and the playback event receiver.
     * @param savedInstanceState saved activity state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        MainController controller = radioController;
        Log.d("MainController", "before ensurePreferencesLoaded");
        // Settings are loaded and the theme mode applied before super.onCreate, so the theme from
        // the stored prefs is in place when the activity is created.
        controller.restoreSettings(this);
        OptionValues prefs = controller.options.prefs;
        Log.d("MainController", "after ensurePreferencesLoaded isDarkTheme() " + prefs.themeMode);

        
        controller.applyThemeMode();
        
        super.onCreate(savedInstanceState);

        // Hardware volume keys adjust the music stream while this activity is shown; onDestroy
        // restores the default.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        FragmentIdHolder idHolder = instanceState;
        Log.d("MainController", "onAttachToContext " + idHolder.getFragmentId());
        controller.restoreSettings(this);
        // The handler is bound to the main looper, so runnables that onResume posts run on the UI
        // thread.
        controller.handler = new Handler(Looper.getMainLooper());

        // A backend left from an earlier activity has its loaders destroyed against this activity
        // and is dropped, so getBackend() below starts with mediaBackend null.
        StationsProvider stationsProvider = controller.mediaBackend;
        if (stationsProvider != null) {
            stationsProvider.destroyLoaders(this);
            controller.mediaBackend = null;
        }

        controller.getBackend().initAdapters(this);

        // The fragment id is restored before binding, so a recreated activity binds under the id
        // it saved in onSaveInstanceState. activeFragmentId then records that id for the check in
        // onStop.
        idHolder.restoreFragmentId(savedInstanceState);
        playerManager.bind(idHolder.getFragmentId(), this);

        Log.d("MainController", "onActivityCreated " + idHolder.getFragmentId());
        controller.activeFragmentId = idHolder.getFragmentId();
        // autoStart guards the startup block. It is cleared here, and onDestroy sets it again only
        // when the activity is finishing, so an activity recreated without finishing skips the
        // block.
        if (controller.autoStart) {
            controller.autoStart = false;
            SettingsPanel options = controller.options;
            if (options.prefs.showLastAtStartup)
            {
    	        ContentResolver resolver = ApplicationRadio.appContext.getContentResolver();
    	        long ident = 0L;
    	        // Only the first column of the first row is read. A null cursor, no rows or a
    	        // value of 0 or less leave the pager where it is.
    	        Cursor cursor = resolver.query(MainController.lastCountUri, MainController.identNameColumns, null, null, null);
    	        if (cursor == null) {
    	            ident = 0L;
    	        } else {
    	            if (cursor.moveToFirst())
    	            {
    	                ident = cursor.getLong(0);
    	            }
    	            cursor.close();
    	        }
    	        
    	        if (ident > 0) {
    	            ViewPager vp = pager;
    	            // A positive value moves the pager to index 2 without animation.
    	            vp.setCurrentItem(2, false);
                }
            }
            // The support dialog keeps appearing until the stored version reaches 2. Setting
            // supportDialogShown makes onPause write version 2. Setting resumePending makes the
            // next fallback start in onResume pass false to startPlayback.
            if (options.prefs.consentVersion < 2) {
            	DialogClickListener dismissListener = new DialogClickListener();
                // The dialog uses a black theme wrapper, independent of the app theme chosen
                // above.
                Context contextTheme = new ContextThemeWrapper(this, android.R.style.Theme_Black);
                AlertDialog.Builder builder = new AlertDialog.Builder(contextTheme);
                TextView message = new TextView(contextTheme);

                // The message combines a string resource with the built support link as HTML.
                // LinkMovementMethod makes its links clickable.
                message.setText(Html.fromHtml(this.getString(R.string.supportLink) + MainController.buildSupportLink(this)));
                message.setMovementMethod(LinkMovementMethod.getInstance());
                builder.setTitle(this.getString(R.string.supportTitle)).setNeutralButton(R.string.supportDismiss, dismissListener).setView(message).show();
                controller.supportDialogShown = true;
                controller.resumePending = true;
            }

        }
        NowPlayingController mgr = controller.playerController;
        // The receiver is created and registered only when the player controller has none, so a
        // recreated activity does not register a second one. It is registered on the application
        // context, so it outlives this activity.
        if (mgr.eventReceiver == null)
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.pelnelin.service.EVENT_STATUS");
            filter.addAction("com.pelnelin.service.EVENT_OPEN_ERROR");
            filter.addAction("com.pelnelin.service.EVENT_OPEN_SUCCESS");
            filter.addAction("com.pelnelin.service.EVENT_STOP");
            filter.addAction("com.pelnelin.service.EVENT_BUSY_OPENING");
            filter.addAction("com.pelnelin.service.EVENT_NOW_PLAY_STATUS");
            filter.addAction("com.pelnelin.service.EVENT_NOW_PLAY_INFO");
            RadioEventReceiver mReceiver = new RadioEventReceiver(0, mgr);
            mgr.eventReceiver = mReceiver;
	
	        // From Android 13 (TIRAMISU) on, registration goes through
	        // NotificationHelper.registerPrivateReceiverAlt instead of a plain registerReceiver
	        // call.
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
	        {
		        Context context = getApplicationContext();
	            context.registerReceiver(mReceiver, filter);
	        }
	        else
	        {
		        NotificationHelper.registerPrivateReceiverAlt(getApplicationContext(), mReceiver, filter);
	        }
	        Log.i("Now_play_info", "6.9 END");
        }
        // If the service is already running, an explicit intent with this package asks it for
        // EVENT_NEED_STATUS, so the receiver above gets the current playback state.
        if (MainController.isServiceRunning())
        {
            Intent statusIntent = new Intent(ApplicationRadio.appContext, RadioService.class);
            statusIntent.setAction("com.pelnelin.radio.EVENT_NEED_STATUS");
            statusIntent.setPackage(ApplicationRadio.appContext.getPackageName());
            ApplicationRadio.appContext.startService(statusIntent);
        }
        // currentActivity is set last, after setup has finished.
        controller.currentActivity = this;
    }

    /** Unbinds attached controller resources when the activity is destroyed. */
    @Override
    public final void onDestroy() {
        // The player is unbound under the same fragment id that onCreate bound it with.
        super.onDestroy();
        String tag = instanceState.getFragmentId();
        playerManager.unbind(tag);
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        MainController controller = radioController;

        if (this.isFinishing()) {
            Log.d("MainController", "onActivityDestroy is finishing");
            // Only a finishing activity re-arms autoStart, so the next onCreate runs the startup
            // block again.
            controller.autoStart = true;
        }

        // onResume reads these flags to reopen dialogs, so clearing them here stops a later
        // onResume from reopening dialogs that onPause closed.
        controller.progressDialogOpen = false;
        controller.sleepDialogOpen = false;
        Log.d("MainController", "done onActivityDestroy");
    }

    /** Handles the Wi-Fi only checkbox and asks for confirmation before it is unchecked. */
    public void onDoarWifiClicked(View view) {
        // A new confirmation is made on every click and replaces controller.wifiConfirmation,
        // whose dialog onPause dismisses.
        MainController controller = radioController;
        NowPlayingController nowPlaying = controller.playerController;
        WifiOnlyConfirmation confirmation = new WifiOnlyConfirmation(nowPlaying, view);
        controller.wifiConfirmation = confirmation;
        // A confirmation appears only when Wi-Fi-only is on and the box was just unchecked. If the
        // option is on and the box is still checked, nothing changes but the display refresh.
        if (controller.options.prefs.wifiOnly) {
            CheckBox box = (CheckBox) view;
            if (!box.isChecked()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(view.getContext().getString(R.string.msgConfDisableRewONWifi_title));
                builder.setMessage(view.getContext().getString(R.string.msgConfDisableRewONWifi));
                builder.setPositiveButton(view.getContext().getString(R.string.msgConfYesDisable),
                    new DialogClickListener(2, confirmation));
                builder.setNegativeButton(view.getContext().getString(R.string.msgConfNODisable),
                    new DialogClickListener(3, box));
                builder.setOnCancelListener(new DialogCancelListener(2, confirmation));
                builder.setOnKeyListener(new KeyDismissListener(confirmation, box));
                // The dialog is stored on the confirmation so onPause can dismiss it. It is made
                // non-cancelable, so the key listener handles dismissal by key.
                Dialog mDialog = builder.create();
                confirmation.dialog = mDialog;
                mDialog.setCancelable(false);
                ((AlertDialog) confirmation.dialog).show();
            }
        } else {
            // With the option off, the new checkbox state is applied directly.
            controller.setOnlyWifi(((CheckBox) view).isChecked());
        }
        // The display is refreshed on every path, including while the confirmation is still open.
        nowPlaying.updateDisplay(false);
    }

    /** Stores the chosen theme (0 follows the system, 1 dark, 2 light) and applies it. */
    public void onDarkModeClicked(View view) {
        int id = view.getId();
        // Any id other than the two matched ones gives 0.
        radioController.options.prefs.themeMode = id == R.id.SCREEN ? 1 : id == R.id.POWER ? 2 : 0;
        radioController.applyThemeMode();
    }

    /** Sends the activity to the background. */
    public void onExitPressed(View view) {
        this.moveTaskToBack(true);
    }

    /** The genre callback does nothing. */
    public void onGenreClicked(View view) {
    }

    /** Updates the long-press preference from its checkbox. */
    public void onLongPressClicked(View view) {
        // Written to the in-memory prefs only; onPause commits it as "folosesteApasareaLunga".
        boolean checked = ((Checkable) this.findViewById(R.id.checkLongPressSwitch)).isChecked();
        radioController.options.prefs.longPressToPlay = checked;
    }

    /** Persists UI state and releases dialogs owned by the activity. */
    @Override
    public final void onPause() {
        MainController controller = radioController;
        String tag = instanceState.getFragmentId();
        // Pausing the player view comes first, before the dialog flags are reset and rebuilt from
        // the current dialogs below.
        playerManager.onViewPause(tag);
        controller.progressDialogOpen = false;
        controller.sleepDialogOpen = false;
        // supportDialogShown was set with the dialog. saveConsentVersion lets version 2 be written
        // as consentPolicyVersion below.
        if (controller.supportDialogShown) {
            SettingsPanel settings = controller.options;
            settings.saveConsentVersion = true;
            settings.prefs.consentVersion = 2;
            controller.supportDialogShown = false;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationRadio.appContext);

        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            if (edit != null) {

                StationListController stations = controller.allStations;
                File radioFolder = stations.radioFolder;
                if (radioFolder != null) {
                    edit.putString("radioFolder", radioFolder.getName());
                }

                SearchableListController favorites = controller.favoriteStations;
                StringBuilder sb = new StringBuilder();
                // Access times are written as one flat list, key;time;key;time. For example
                // {5→100, 9→200} gives "5;100;9;200". The pair order follows the Hashtable's
                // keySet and is not fixed. A null map writes nothing under "acessTimes".
                Hashtable<Long, Long> accessTimes = favorites.accessTimes.map;
                if (accessTimes != null) {
                	for (Long key : accessTimes.keySet()) {
            	        if (sb.length() != 0) {
            	        	sb.append(';');
            	        }
            	        sb.append(key);
            	        sb.append(';');
            	        sb.append(accessTimes.get(key).toString());
            	    }
                	edit.putString("acessTimes", sb.toString());
                }

                edit.putBoolean("wasPlayingWhileVisible", favorites.wasPlaying);
                OptionValues prefs = controller.options.prefs;
                edit.putBoolean("onlyWiFi", prefs.wifiOnly);
                edit.putBoolean("pornesteAutomat", prefs.autoStart);
                edit.putBoolean("portraitTotTimpul", prefs.portraitLock);
                edit.putBoolean("folosesteApasareaLunga", prefs.longPressToPlay);
                edit.putBoolean("arataListaUltimele", prefs.showLastAtStartup);
                edit.putInt("useDarkThemeInt", prefs.themeMode);
                if (controller.options.saveConsentVersion)
                {
                    edit.putInt("consentPolicyVersion", prefs.consentVersion);
                }
                // commit writes synchronously, so the preferences are stored before the dialogs
                // are torn down and super.onPause runs.
                edit.commit();
            }
        }
        DialogController dialogController = controller.progressDialog;
        // An open progress dialog is dismissed and progressDialogOpen is set, so onResume rebuilds
        // it.
        if (dialogController != null) {
            // The dismissed flag is set before the dismiss task runs. That task runs only when the
            // dialog controller has a host.
            controller.progressDialogOpen = true;
            if (dialogController != null) {
                dialogController.dismissed = true;
                if (dialogController.host != null) {
                    dialogController.dismissTask.run();
                }
                controller.progressDialog = null;
            }
        } else {
            controller.progressDialogOpen = false;
        }

        SleepTimerDialog sleepDialog = controller.sleepDialog;
        boolean sleepDialogOpen;
        if (sleepDialog != null) {
        	sleepDialogOpen = true;
        } else sleepDialogOpen = false;
        
        controller.sleepDialogOpen = sleepDialogOpen;
        
        if (sleepDialogOpen) {
        	
            // The sleep dialog's interval is kept so onResume can reopen the dialog with the same
            // value.
            controller.sleepIntervalMs = sleepDialog.intervalMs;
            sleepDialog.dialog.dismiss();
            controller.sleepDialog = null;
            
        }
        WifiOnlyConfirmation confirmation = controller.wifiConfirmation;
        if (confirmation != null) {
        	Dialog dialog = confirmation.dialog;
        	
        	if (dialog != null) {
        		// Errors thrown while dismissing are swallowed so the reference is still cleared
        		// and onPause still completes.
        		try {
        			dialog.dismiss();
        		} catch (Error e) {
        		}
        		confirmation.dialog = null;
            }
        	
        	controller.wifiConfirmation = null;

        }
        // super.onPause runs last, after state has been saved and dialogs closed.
        super.onPause();
    }

    /** Starts playback. */
    public void onPlayPressed(View view) {
        // Playback starts at ident 0 with the second argument true, as in onResume's fallback when
        // no resume is pending.
        radioController.startPlayback(0L, true);
    }

    /** Stores the portrait preference and applies the settings. */
    public void onPortraitClicked(View view) {
        boolean checked = ((Checkable) this.findViewById(R.id.checkPortraitPlayer)).isChecked();
        SettingsPanel settings = radioController.options;
        settings.prefs.portraitLock = checked;
        // applySettings runs right away so the orientation preference takes effect without waiting
        // for a pause.
        settings.applySettings();
    }

    /** Registers the active view and retries restored autoplay or dialog state. */
    @Override
    public final void onResume() {
        super.onResume();
        String tag = instanceState.getFragmentId();
        // The player view resumes under this instance's fragment id, the same one onPause used.
        playerManager.onViewResume(tag);
        MainController controller = radioController;
        controller.currentActivity = this;
        controller.playerController.updateDisplay(false);
        // wasVisible is set by onStopAndExit. It is cleared once a favorites controller exists, so
        // the autoplay attempt runs at most once per exit.
        if (controller.wasVisible) {
	    SearchableListController favorites = controller.favoriteStations;
            if (favorites != null) {
                controller.wasVisible = false;
                // Autoplay needs both the playing state saved at exit and the autoStart
                // preference, and is skipped while the service already runs.
                boolean autoplay = (favorites.wasPlaying && ((MainController) favorites.view).options.prefs.autoStart);
                Log.d("MainController", "onResume playFavorite autoplay == " + autoplay);
                if (autoplay && !MainController.isServiceRunning()) {
                    Log.d("MainController", "onResume posting autoplay runnable");

                    Handler handler = controller.handler;
                    // Normally a TaskRunnable is posted with a 100 ms delay. Only when there is no
                    // handler or the post fails does playback start here. Then a pending resume
                    // from the support dialog makes the second argument false once, and the flag
                    // is cleared.
                    if (handler == null || !handler.postDelayed(new TaskRunnable(), 100)) {
                        boolean bChoose = ! controller.resumePending;
                        ((MainController) favorites.view).startPlayback(0L, bChoose);
                        controller.resumePending = false;
                    }
                }
            }
        }
        if (controller.progressDialogOpen) {
            Log.d("MainController", "onResume doShowOpenProgress resumeOpenProgressDialog");
            controller.progressDialogOpen = false;
            // A new DialogController replaces the one onPause dismissed and gets the controller as
            // host, which onPause checks before running the dismiss task.
            DialogController dialogController = new DialogController(this);
            controller.progressDialog = dialogController;
	    dialogController.host = controller;
	    Handler handler = controller.handler;
    	    DialogTask task = dialogController.showTask;
            // The show task is posted to the main handler; if posting fails it runs immediately.
            if (!handler.post(task)) {
        	    task.run();
            }
        }
        if (controller.sleepDialogOpen) {
            controller.sleepDialogOpen = false;
            // The sleep dialog reopens with the interval onPause saved from the closed one.
            controller.showSleepTimerDialog(this, controller.sleepIntervalMs);
        }
    }

    /**
     * The fragment id saved here is what onCreate restores, so a recreated activity binds, pauses
     * and unbinds under the same id.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        instanceState.saveFragmentId(bundle);
    }

    /** Shows a dialog with the homepage and tags of the active station. */
    public void onSelectInfo(View view) {
        MainController controller = radioController;
        // An ident of 0 means there is no last station, and the toast at the end is shown.
        long id = MainController.getLastIdent();
        CharSequence[] columns = null;
        if (id != 0) {
            Cursor cursor = MainController.queryStation(id);
            if (cursor != null) {
                if (cursor.moveToFirst())
                {
                    // Cursor columns 1 to 5 fill array slots 0 to 4. Slot 0 is used as the station
                    // name, slot 2 for the tags, slot 3 for the language and slot 4 for the url.
                    columns = new CharSequence[] { cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5) };
                }
                cursor.close();
            }
        }
        if ((columns != null) && (columns.length >= 5)) {
            String url = (String) columns[4].toString();

            boolean containsHTTP = url.startsWith("http://") || url.startsWith("https://");

            if (!containsHTTP)
                url = "http://" + url;

            // The escaped url is used both as the href and as the link text.
            String hrefData = Html.escapeHtml(url);

            ArrayList<CharSequence> data = new ArrayList<>();
            data.add(HtmlParser.parseHtml(MessageFormat.concat("<br/><h3>", this.getString(R.string.homepage_title), "</h3> <a href='", hrefData, "'>").append(hrefData).append("</a><br/>").toString()));

            if ((columns[2] != null) && (columns[2] instanceof List)) {
                data.add(HtmlParser.parseHtml("<br/><h3>" + this.getString(R.string.msgTagsInfo) + "</h3>"));
                data.addAll((List<CharSequence>) columns[2]);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, data);
            // Tapping a list row and the Share URL button both use ActionClickListener with the
            // url, with modes 0 and 1.
            builder.setNeutralButton("Share URL", new ActionClickListener(this, url, 1)).setPositiveButton("OK", new DismissClickListener()).setAdapter(arrayAdapter, new ActionClickListener(this, url, 0));
            try {
                // "About.." stays as the title only if formatting the resource title throws.
                builder.setTitle("About..");
                builder.setTitle(this.getString(R.string.viewInfo_title, columns[0].toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Dialog mDialog = builder.create();
            mDialog.show();
            // The task starts after the dialog is shown and receives the dialog, the row list and
            // its adapter along with the station fields.
            DispatchAsyncTask t = new DispatchAsyncTask(0, this);

            String infoIds = columns[2].toString();
            String lang = (String) columns[3];
            t.execute(infoIds, view, lang, columns[0].toString(), columns[4].toString(), mDialog, data, arrayAdapter);
            return;
        }
        // Reached when there is no last ident, no matching row or the query returns null.
        Toast mToast = Toast.makeText(getApplicationContext(), R.string.viewInfoFailed, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /** Stores the showLastAtStartup preference. */
    public void onShowLastAtStartupClicked(View view) {
        boolean checked = ((Checkable) this.findViewById(R.id.checkLastAtStartup)).isChecked();
        // Written to the in-memory prefs only; onPause commits it as "arataListaUltimele".
        radioController.options.prefs.showLastAtStartup = checked;
    }

    /** Marks the controller as attached to this activity. */
    @Override
    public void onStart() {
        super.onStart();
        // Set again on each start, since onStop may have cleared it.
        radioController.currentActivity = this;
    }

    /** Clears the activity reference when this activity is being stopped. */
    @Override
    public final void onStop() {
        MainController controller = radioController;
        FragmentIdHolder idHolder = instanceState;
        Log.d("MainController", "onActivityStop " + idHolder.getFragmentId());
        // Clears currentActivity only while activeFragmentId still matches this instance's id, so an instance
        // that is no longer current leaves another instance's reference alone.
        if (controller.activeFragmentId.equals(idHolder.getFragmentId())) {
            controller.currentActivity = null;
        }
        super.onStop();
    }

    /** Stops playback, finishes the activity and closes the sleep countdown. */
    public void onStopAndExit(View view) {
        MainController controller = radioController;
        controller.progressDialogOpen = false;
        controller.sleepDialogOpen = false;
        controller.currentActivity = this;
        NowPlayingController mgr = controller.playerController;
        // The playing state is captured before the service is stopped, so wasPlaying records
        // whether playback was running at exit.
        boolean isPlaying = mgr.currentStates.isActive();
        mgr.stopRadioService();
        // These two values let the next onResume restart a favorite when autoStart is on.
        controller.wasVisible = true;
        controller.favoriteStations.wasPlaying = isPlaying;
        // currentActivity was just set to this, so this activity is the one that finishes.
        Activity playbackActivity = controller.currentActivity;
        if (playbackActivity != null) {
            // finish triggers onDestroy, which re-arms autoStart because the activity is
            // finishing.
            playbackActivity.finish();
            SessionState session = controller.sessionState;
        	int sState = 1;

	        // session.level becomes 2 only when it is neither 1 nor 3.
	        if (! (sState == session.level)) {
	    	    sState = 3;
	            if (! (sState == session.level)) {
	                session.level = 2;
	            }
            }
        }
        Log.d("MainController", "closeSleepCountdown");
        // The countdown is flagged finished and dropped, so a running sleep timer ends with the
        // exit.
        SleepCountdown countdown = controller.sleepTimer;
        if (countdown != null) {
            countdown.finished = true;
            controller.sleepTimer = null;
        }
    }

    /** Stops playback through the shared player controller. */
    public void onStopPressed(View view) {
        // Stops the service without recording wasPlaying, so the next onResume does not restart
        // playback.
        radioController.playerController.stopRadioService();
    }

    /** Opens the sleep-timer dialog from the timed-sleep button. */
    public void onTimedSleep(View view) {
        radioController.showSleepDialog(this);
    }

    /** Opens the sleep-timer dialog from the timer button. */
    public void onTimerDeactivate(View view) {
        // This button opens the same dialog as onTimedSleep.
        radioController.showSleepDialog(this);
    }
}
