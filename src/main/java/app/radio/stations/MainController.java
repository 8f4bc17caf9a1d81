/*
 * Coordinates the sub-controllers that its constructor creates and points back at itself. It loads
 * stored preferences into the options, starts and stops the radio service through intents after a
 * network check, and builds the sleep timer dialog. Station data comes from a content provider
 * queried by fixed URIs whose rows carry an ident column and a name column. The session level
 * moves from 4 to 5 once the last played position has been scrolled to. Dialog listeners report
 * back through onDialogClosed and by clearing sleepDialog.
 */
package app.radio.stations;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;


import app.async.DispatchAsyncTask;
import app.async.MainActivityController;
import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.R;
import com.pelnelin.radiodinromaniaonline.service.RadioService;
import com.pelnelin.radiodinromaniaonline.text.CustomTypefaceSpan;

import com.pelnelin.radiodinromaniaonline.ListViewUtils;
import callbacks.DialogOwner;
import media.core.OptionValues;
import session.SessionState;
import stations.data.StationsContract;
import androidx.appcompat.app.AppCompatDelegate;
import style.TypefaceProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The app's one controller: the station lists, the options, the now-playing bar, the sleep timer
 * and the dialogs that the activity shows.
 */
public class MainController
	implements ControllerCallbacks, ViewCallbacks
{
	public final StationListController allStations;

	public WifiOnlyConfirmation wifiConfirmation;

	public boolean resumePending = false;

	public final ListController lastStations;

	public NowPlayingController playerController = null;

	public final SettingsPanel options;

	public SleepCountdown sleepTimer;

	/**
	 * 1800000 ms is 30 minutes, the same default that showSleepDialog falls back to.
	 */
	public long sleepIntervalMs = 1800000L;

	/**
	 * showSleepDialog sets this true when it starts from the stored or default interval, and false
	 * when it continues a running countdown.
	 */
	public boolean saveSleepInterval = false;

	/**
	 * Set by showSleepTimerDialog and cleared by DialogCancelListener kind 1 when the dialog is
	 * cancelled.
	 */
	public SleepTimerDialog sleepDialog;

	public StationsProvider mediaBackend;

	public boolean autoStart = true;

	public String activeFragmentId = "";

	/**
	 * restoreLastStation acts only at level 4 and moves it to 5; the constructor also sets it to
	 * 1.
	 */
	public final SessionState sessionState = new SessionState(1);

	public boolean wasVisible = true;

	public DialogController progressDialog;

	public Handler handler;

	public boolean progressDialogOpen;

	/**
	 * Wall-clock milliseconds, written by onDialogClosed.
	 */
	public long dialogClosedAt;

	public boolean sleepDialogOpen;

	public final SearchableListController favoriteStations;

	public MainActivityController currentActivity;

	public boolean supportDialogShown;


	/**
	 * Reads column 0 (ident) of the first row of the last-played query. It returns -1 when the
	 * cursor is null or empty, and startPlayback treats any value at or below 0 as no station.
	 */
	public static long getLastIdent()
	{
		long ident = -1;
		Cursor cursor = ApplicationRadio.instance.getContentResolver().query(lastPlayedUri,
				identNameColumns, null, null, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				ident = cursor.getLong(0);
			}
			cursor.close();
		}
		return ident;
	}


	public static final Uri stationByIdUri = Uri.parse(StationsContract.STATION_IDENT_URI);

	public static final Uri stationIconUri = Uri.parse(StationsContract.STATION_ICON_URI);

	public static final Uri lastPlayedUri = Uri.parse(StationsContract.STATION_LAST_URI);

	public static final Uri lastPositionUri = Uri.parse(StationsContract.STATION_LAST_POSITION_URI);

	public static final Uri lastCountUri = Uri.parse(StationsContract.COUNT_LAST_URI);

	public static final Uri genresUri = Uri.parse(StationsContract.GENRES_URI);

	/**
	 * Passes the ident as a decimal string in the selection argument; the caller owns the returned
	 * cursor and must close it.
	 */
	public static Cursor queryStation(long ident)
	{
		Cursor cursor = ApplicationRadio.instance.getContentResolver().query(stationByIdUri, identNameColumns, "" + ident, null, null);
		return cursor;
	}

	/**
	 * Returns column 1 (name) of the first matching row, or an empty string when the cursor is
	 * null or has no rows.
	 */
	public static String getStationName(long ident)
	{
		String name = "";
		Cursor cursor = queryStation(ident);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				name = cursor.getString(1);
			}
			cursor.close();
		}
		return name;
	}

	/**
	 * Index 0 is ident and index 1 is name; getLastIdent, getStationName and restoreLastStation
	 * read the columns by these positions.
	 */
	public static final String[] identNameColumns =
	{
	"ident",
	"name"
	};

	/**
	 * Builds an HTML anchor whose target and visible text both come from string resources.
	 */
	public static String buildSupportLink(Context context)
	{
		return "<a href=\"" + context.getString(R.string.aboutLink) + "\">" + context.getString(R.string.shopping) + "</a>";
	}

	/**
	 * Scans the running services for one whose class is RadioService and whose package is this
	 * app's. Any throwable, such as the query being unsupported, is printed and gives false.
	 */
	public static boolean isServiceRunning()
	{
		try
		{
			String pname = RadioService.class.getName();
			Context context = ApplicationRadio.instance;
			String ctxPackage = context.getPackageName();
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
			for (ActivityManager.RunningServiceInfo info : runningServices)
			{
				if (pname.equals(info.service.getClassName()) && ctxPackage.equals(info.service.getPackageName()))
				{
					return true;
				}
			}
		}
		catch (Throwable t)
		{
			// may not be supported
			t.printStackTrace();
		}
		return false;
	}

	/**
	 * Runs its full body once per activation: it clears allStations.active, and a second call only
	 * resets the session state and returns false.
	 */
	public final boolean restoreSettings(Context context)
	{
		StationListController stations = allStations;
		if (stations.active)
		{
			stations.active = false;
		}
		else
		{
			sessionState.reset();
			return false;
		}
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		// The folder sits under the app's private files directory, named by a stored preference or
		// by the default given here.
		String radioFolderName = settings.getString("radioFolder", "abc");
		File radioFolder = new File(context.getFilesDir(), radioFolderName);
		if (radioFolder.exists())
		{
			File verFile = new File(radioFolder, "version");
			// the folder is only kept when its version could be read
			boolean versionChecked = false;
			if (verFile.exists())
			{
				// check the contents
				long existingVer = 0;
				boolean existingRead = false;
				try
				{
					existingVer = StationListController.readLongValue(new FileReader(verFile));
					existingRead = true;
				}
				catch (FileNotFoundException fnfe)
				{
					fnfe.printStackTrace();
				}
				catch (NumberFormatException e)
				{
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				if (existingRead)
				{
					versionChecked = true;
					AssetManager assets = context.getAssets();
					try
					{
						long newVer = 0;
						String src = "radiofiles";
						String[] filez = assets.list(src);
						// Only the first asset entry named version is read; the loop breaks after
						// it.
						for (int i = 0; i < filez.length; i++)
						{
							String f = filez[i];
							if (f.equals("version"))
							{
								try
								{
									newVer = StationListController.readLongValue(new InputStreamReader(assets.open(src + "/version")));
								}
								catch (NumberFormatException e)
								{
									e.printStackTrace();
								}
								catch (IOException e)
								{
									e.printStackTrace();
								}
								break;
							}
						}
						// Example: a stored version of 3 and a bundled version of 4 delete the
						// folder, while equal versions keep it. With no bundled version entry, or
						// one that fails to parse, newVer stays 0 and the folder is kept.
						if (newVer > existingVer)
						{
							StationListController.deleteRecursively(radioFolder);
						}
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
			// Covers both a missing version file and one that could not be read or parsed.
			if (!versionChecked)
			{
				StationListController.deleteRecursively(radioFolder);
			}
		}
		stations.radioFolder = radioFolder;
		// Reached when the folder was never made or was just deleted; it is recreated and
		// ListViewUtils is called for its version file.
		if (!radioFolder.exists() && !stations.radioFolder.exists())
		{
			stations.radioFolder.mkdirs();
			ListViewUtils.ensureFileExists(ListViewUtils.getRadioFile("version"));
		}
		SearchableListController favorites = favoriteStations;
		favorites.wasPlaying = settings.getBoolean("wasPlayingWhileVisible", false);
		String buildString = null;
		// The older favored key takes precedence over lastStations, and whichever is read is
		// copied into the provider's last_list only when non-empty.
		if (settings.contains("favored"))
		{
			buildString = settings.getString("favored", "");
		}
		else
		{
			buildString = settings.getString("lastStations", "");
		}
		boolean recentsUpdated = false;
		if (buildString != null && buildString.length() > 0)
		{
			// don't store if empty
			Uri uri = Uri.parse("content://" + StationsContract.AUTHORITY + "/last_list");
			ContentValues values = new ContentValues();
			values.put("list", buildString);
			ApplicationRadio.instance.getContentResolver().insert(uri, values);
			recentsUpdated = true;
		}
		// Favorites are copied into favorites_list under the same non-empty rule.
		buildString = settings.getString("favoriteStations", "");
		boolean favsUpdated = false;
		if (buildString != null && buildString.length() > 0)
		{
			// don't store if empty
			Uri uri = Uri.parse("content://" + StationsContract.AUTHORITY + "/favorites_list");
			ContentValues values = new ContentValues();
			values.put("list", buildString);
			ApplicationRadio.instance.getContentResolver().insert(uri, values);
			favsUpdated = true;
		}
		if (recentsUpdated || favsUpdated)
		{
			// notify listeners about the changed lists
			StationsProvider.notifyStationsChanged();
		}

		SettingsPanel opt = this.options;
		boolean onlyWifi = settings.getBoolean("onlyWiFi", false);
		OptionValues values = opt.prefs;
		values.wifiOnly = onlyWifi;
		boolean playAtStart = settings.getBoolean("pornesteAutomat", true);
		values.autoStart = playAtStart;
		// A stored portraitTotTimpul value wins; otherwise the default depends on screen size.
		boolean portedFromOldVersion = settings.contains("portraitTotTimpul");
		boolean defaultPortrait = false;
		if (portedFromOldVersion)
		{
			defaultPortrait = settings.getBoolean("portraitTotTimpul", false);
		}
		else
		{
			// small screens (smallest side up to 330dp) default to portrait
			DisplayMetrics display = ApplicationRadio.instance.getResources().getDisplayMetrics();
			int height = display.heightPixels;
			float density = display.density;
			int minDimen = Math.min(display.widthPixels, height);
			// Float division gives the smallest side in dp: 720 px at density 2.0 is 360 dp, above
			// 330, so no lock, while 480 px at 1.5 is 320 dp and locks portrait.
			if (minDimen / density <= 330)
			{
				defaultPortrait = true;
			}
		}
		values.portraitLock = defaultPortrait;
		boolean longPress = settings.getBoolean("folosesteApasareaLunga", false);
		values.longPressToPlay = longPress;
		boolean showLast = settings.getBoolean("arataListaUltimele", false);
		values.showLastAtStartup = showLast;
		int darkMode = settings.getInt("useDarkThemeInt", 0);
		values.themeMode = darkMode;
		int updatedVersion = settings.getInt("consentPolicyVersion", 0);
		values.consentVersion = updatedVersion;
		// Called only after every preference has been copied into prefs.
		opt.applySettings();
		sessionState.reset();
		// The imported list keys are removed after their contents went to the provider, so later
		// runs don't import them again.
		boolean containsLastPlace = settings.contains("favored");
		boolean containsFavorite = settings.contains("lastStations");
		if (containsLastPlace || containsFavorite)
		{
			SharedPreferences.Editor editor = settings.edit();
			if (containsLastPlace)
			{
				editor.remove("favored");
			}
			if (containsFavorite)
			{
				editor.remove("lastStations");
			}
			editor.apply();
		}
		return true;
	}

	// creates and holds a reference to the media implementation
	public final StationsProvider getBackend()
	{
		// Created lazily by reflection, trying LoaderStationsController first and
		// CursorStationsController second. If both fail, mediaBackend stays null and each later
		// call tries again.
		if (mediaBackend == null)
		{
			StationsProvider backend;
			try
			{
				backend = LoaderStationsController.class.newInstance();
			}
			catch (InstantiationException | IllegalAccessException e)
			{
				e.printStackTrace();
				try
				{
					// try the other
					backend = CursorStationsController.class.newInstance();
				}
				catch (InstantiationException | IllegalAccessException e1)
				{
					e1.printStackTrace();
					backend = null;
				}
			}
			mediaBackend = backend;
		}
		return mediaBackend;
	}

	/**
	 * Each sub-controller's view field is set to this controller; getNetworkError, startPlayback
	 * and setOnlyWifi cast view back to MainController and depend on that.
	 */
	public MainController()
	{
		sessionState.level = 1;
		favoriteStations = new SearchableListController();
		allStations = new StationListController();
		options = new SettingsPanel();
		lastStations = new ListController();
		// The recent list's click and long-click listeners are built with kind code 1.
		lastStations.itemClickListener = new ItemClickListener(1, lastStations);
		lastStations.longClickListener = new LongClickListener(lastStations, 1);
		playerController = new NowPlayingController();
		favoriteStations.view = this;
		allStations.view = this;
		options.view = this;
		playerController.view = this;
		lastStations.view = this;
	}

	public final boolean isLongPressEnabled()
	{
		return this.options.prefs.longPressToPlay;
	}

	/**
	 * Returns an empty string when playback may go ahead, otherwise a user-facing message. No
	 * manager or no connected network gives the disconnected text; an exception appends its
	 * message; wifiOnly on a non-Wi-Fi network gives the Wi-Fi text.
	 */
	public final String getNetworkError()
	{
		// tries to deal with disconnected networks
		SettingsPanel options = this.options;
		ConnectivityManager manager = (ConnectivityManager) ApplicationRadio.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null)
		{
			NetworkInfo info = null;
			try
			{
				info = manager.getActiveNetworkInfo();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return ApplicationRadio.instance.getString(R.string.network_disconnected)
						+ " " + e.getMessage();
			}
			if (info != null && info.isConnected())
			{
				if (options.prefs.wifiOnly && info.getType() != ConnectivityManager.TYPE_WIFI)
				{
					return String.format(
							ApplicationRadio.instance.getString(R.string.wifi_unavailable),
							ApplicationRadio.instance.getString(R.string.allow_mobile_net));
				}
				// check reacheable
				if (info.getType() == ConnectivityManager.TYPE_WIFI
						&& !((MainController) options.view).playerController.isPlaying)
				{
					// A reachability check starts only while no task is pending and fewer than 4
					// have run; counts 0 to 3 start one and raise the count, and at 4 no more are
					// started.
					int checks = options.reachabilityChecks;
					if (checks < 4 && options.reachabilityTask == null)
					{
						options.reachabilityChecks = checks + 1;
						Log.d("OptionsNoGui", "checkReacheable");
						options.reachabilityTask = new DispatchAsyncTask(1, options);
						try
						{
							// run the check on the thread pool, looked up by reflection
							if (SettingsPanel.threadPoolExecutor == null)
							{
								// Cached in static fields, so the reflective lookup runs only
								// until it first succeeds.
								SettingsPanel.threadPoolExecutor = (Executor) AsyncTask.class.getField("THREAD_POOL_EXECUTOR").get(null);
							}
							if (SettingsPanel.executeOnExecutorMethod == null)
							{
								SettingsPanel.executeOnExecutorMethod = AsyncTask.class.getMethod("executeOnExecutor", Executor.class, Object[].class);
							}
							SettingsPanel.executeOnExecutorMethod.invoke(options.reachabilityTask, SettingsPanel.threadPoolExecutor, SettingsPanel.reachabilityHosts);
							// Returns at once without waiting for the task's result; a reflection
							// failure falls through to the same empty result below.
							return "";
						}
						catch (IllegalAccessException | NoSuchFieldException | NoSuchMethodException | InvocationTargetException e)
						{
							e.printStackTrace();
						}
					}
				}
				return "";
			}
		}
		return ApplicationRadio.instance.getString(R.string.network_disconnected);
	}

	/**
	 * Does nothing unless the session level is 4 and the station list is bound. The fragment
	 * accepting the stored position moves the level to 5, so later calls do nothing.
	 */
	public final void restoreLastStation()
	{
		SessionState session = this.sessionState;
		if ((4 == session.level))
		{
			StationListController stations = this.allStations;
			if (stations.bound)
			{
				Cursor cursor = ApplicationRadio.instance.getContentResolver().query(lastPositionUri, identNameColumns, null, null, null);
				long pos = -1;
				if (cursor != null)
				{
					if (cursor.moveToFirst())
					{
						pos = cursor.getLong(0);
					}
					cursor.close();
				}
				// With no stored row the position is -1; it is narrowed to int before the
				// playability check.
				int selectedStation = (int) pos;
				if (selectedStation >= 0 && stations.bound && stations.fragment.scrollToStation(selectedStation))
				{
					session.level = 5;
				}
			}
		}
	}

	/**
	 * An ident of 0 or less means the last played station; if that lookup also gives 0 or less, it
	 * returns false before any state changes. It returns true only after the start intent has been
	 * sent.
	 */
	public final boolean startPlayback(long ident, boolean timerPlayback)
	{
		if (ident <= 0)
		{
			ident = getLastIdent();
		}
		if (ident <= 0)
		{
			return false;
		}
		progressDialogOpen = false;
		sleepDialogOpen = false;
		NowPlayingController player = playerController;
		String error = ((MainController) player.view).getNetworkError();
		// Only an empty result from getNetworkError sends the intent; any other result is shown as
		// a long toast after the display is refreshed.
		if (error == "")
		{
			Intent radioIntent = new Intent(ApplicationRadio.instance, RadioService.class);
			radioIntent.setAction("com.pelnelin.radio.EVENT_START_PLAYBACK");
			// The service gets the station ident, the current Wi-Fi-only flag, FORCE set to true,
			// and WANT_BUSY_NOTIF taken from timerPlayback.
			radioIntent.putExtra("IDENTIFIER", ident);
			SettingsPanel network = ((MainController) player.view).options;
			radioIntent.putExtra("ONLY_WIFI", network.prefs.wifiOnly);
			radioIntent.putExtra("FORCE", true);
			radioIntent.putExtra("WANT_BUSY_NOTIF", timerPlayback);
			radioIntent.setPackage(ApplicationRadio.instance.getPackageName());
			ApplicationRadio.instance.startService(radioIntent);
			// The player's state set becomes errorStates when the current set reports active, and
			// idleStates otherwise.
			player.currentStates = player.currentStates.isActive() ? player.errorStates : player.idleStates;
			return true;
		}
		else
		{
			player.updateDisplay(false);
			Toast.makeText(ApplicationRadio.instance, error, Toast.LENGTH_LONG).show();
		}
		return false;
	}

	/**
	 * Stores the flag. When it changes and the favorites controller exists, the service is stopped
	 * and the last played station is started again, so the new ONLY_WIFI extra reaches the
	 * service. Throwables are caught only in the inactive branch.
	 */
	public final void setOnlyWifi(boolean onlyWifi)
	{
		SettingsPanel options = this.options;
		boolean oldValue = options.prefs.wifiOnly;
		options.prefs.wifiOnly = onlyWifi;
		if (onlyWifi != oldValue)
		{
			ControllerWithView favorites = this.favoriteStations;
			if (favorites != null)
			{
				NowPlayingController nowPlaying = playerController;
				if (nowPlaying.currentStates.isActive())
				{
					nowPlaying.stopRadioService();
					long ident = getLastIdent();
					MainController ctrl = (MainController) favorites.view;
					ctrl.startPlayback(ident, false);
				}
				else
				{
					try
					{
						nowPlaying.stopRadioService();
						long ident = getLastIdent();
						startPlayback(ident, false);
					}
					catch (Throwable t)
					{
						t.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns without any action when the player's states are active or it is playing. Otherwise
	 * it sends the stop intent, clears the title and metadata, refreshes the display and shows a
	 * toast.
	 */
	public final void stopPlayback()
	{
		NowPlayingController player = playerController;
		if (player.currentStates.isActive() || player.isPlaying)
		{
			return;
		}
		Intent radioIntent = new Intent(ApplicationRadio.instance, RadioService.class);
		radioIntent.setAction("com.pelnelin.radio.EVENT_STOP_PLAYBACK");
		radioIntent.setPackage(ApplicationRadio.instance.getPackageName());
		ApplicationRadio.instance.startService(radioIntent);
		player.playbackInfo.metadataTitle = "";
		player.setTitle("");
		player.updateDisplay(false);
		Toast.makeText(ApplicationRadio.instance, R.string.radio_off, Toast.LENGTH_LONG).show();
	}

	/**
	 * themeMode 0 follows the system on Android 10 (Q) and later and the battery saver before
	 * that; 1 forces night and 2 forces day. Other values leave the mode unchanged, and any
	 * throwable is only logged.
	 */
	public final void applyThemeMode()
	{
		try
		{
			SettingsPanel options = this.options;
			int themeMode = options.prefs.themeMode;
			if (themeMode == 0)
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
				{
					AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
				}
				else
				{
					AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
				}
			}
			else if (themeMode == 1)
			{
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
			}
			else if (themeMode == 2)
			{
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
			}
		}
		catch (Throwable t)
		{
			Log.e("MainController", "", t);
		}
	}

	/**
	 * Hides the soft keyboard for the view's window when a context and input manager are
	 * available; focus is cleared in every case.
	 */
	public final void hideKeyboard(View view)
	{
		Log.d("MainController", "hideKB");
		Context ctx = view.getContext();
		if (ctx != null)
		{
			InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null)
			{
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
		view.clearFocus();
	}

	/** A page's fragment is attached to the activity, which becomes the one the controller shows. */
	public final void attach(Activity activity)
	{
		currentActivity = (MainActivityController) activity;
	}

	/** A page became visible: the now-playing bar is brought up to date. */
	public final void refresh()
	{
		playerController.updateDisplay(false);
	}

	/**
	 * Reached from DialogCancelListener kind 1 after sleepDialog has been set to null there; both
	 * open flags are reset.
	 */
	public final void onDialogClosed()
	{
		Log.d("MainController", "onDialogClose");
		progressDialogOpen = false;
		dialogClosedAt = System.currentTimeMillis();
		sleepDialogOpen = false;
	}

	/**
	 * A running countdown is shown rounded up to whole minutes and leaves saveSleepInterval false.
	 * Otherwise the stored sleep.interval, or 30 minutes when that key is absent, is shown and
	 * saveSleepInterval is set true.
	 */
	public final void showSleepDialog(Activity activity)
	{
		progressDialogOpen = false;
		sleepDialogOpen = false;
		SleepCountdown sc = sleepTimer;
		long waitUntil = 0;
		long waitTime = 0;
		if (sc != null && (!sc.finished))
		{
			saveSleepInterval = false;
			// make min steps by minutes, do not take seconds into account, but
			// ensure that the last second counts 1 min
			waitUntil = (long) (Math.floor((sc.remainingMs) / 60000.0 + 0.999999) * 60 * 1000.0);
		}
		else
		{
			saveSleepInterval = true;
			Context dispContext = activity;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(dispContext);
			if (settings.contains("sleep.interval"))
			{
				// The 30-minute value is only the fallback for getLong, used if the stored value
				// cannot be returned.
				waitTime = 30 * 60 * 1000;
				waitTime = settings.getLong("sleep.interval", waitTime);
			}
			else
			{
				waitTime = 30 * 60 * 1000;
			}
			waitUntil = waitTime;
		}
		showSleepTimerDialog(activity, waitUntil);
	}

	/**
	 * Creates a SleepTimerDialog and records it in sleepDialog before anything is shown. A
	 * DialogOwner of kind 1 ties the start, stop and cancel listeners back to this controller. The
	 * interval is clamped before the time label is built from it.
	 */
	public final void showSleepTimerDialog(Activity activity, long waitTime)
	{
		SleepTimerDialog std = new SleepTimerDialog();
		sleepDialog = std;
		DialogOwner owner = new DialogOwner(this, 1, activity);
		std.intervalMs = waitTime;
		ContextThemeWrapper contextWrapperForTheme = new ContextThemeWrapper(activity, android.R.style.Theme_Black);
		AlertDialog.Builder builder = new AlertDialog.Builder(contextWrapperForTheme);
		View view = activity.getLayoutInflater().inflate(R.layout.sleep_timer, null);
		builder.setView(view).setMessage(R.string.mark_timer).setPositiveButton(R.string.start,
				new DialogConfirmListener(std, owner))
				.setNegativeButton(R.string.stop_timer,
						new DialogClickListener(1, owner))
				.setOnCancelListener(new DialogCancelListener(1, owner));
		// at least one minute
		if (std.intervalMs < 60 * 1000)
		{
			// For example, a countdown with 0 ms left arrives here as 0 and is shown as one
			// minute.
			std.intervalMs = 60 * 1000;
		}
		// work on header
		TextView view2 = (TextView) view.findViewById(R.id.mark_timer);
		if (view2 != null)
		{
			Context context = view.getContext();
			Typeface font = TypefaceProvider.load(context);
			CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(font);
			ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources()
					.getColor(R.color.text_hint_color));
			SpannableString txt = new SpannableString(context.getString(R.string.sleep_timer_title));
			txt.setSpan(typefaceSpan, 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			txt.setSpan(fcs, 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The text is cleared first so the header holds only the styled span and no layout
			// text.
			view2.setText("");
			view2.append(txt);
		}
		std.timeLabel = view.findViewById(R.id.time_message);
		SpannableString txt = SleepCountdown.buildTimeSpannable(view, std.intervalMs);
		std.timeLabel.setText(txt);
		// set up buttons
		std.decreaseButton = view.findViewById(R.id.second_buttons);
		// Kind 0 marks the decrease button and kind 1 the timer button for both the click and the
		// touch listener.
		std.decreaseButton.setOnClickListener(new SleepTimerClearListener(std, 0));
		std.decreaseButton.setOnTouchListener(new SleepTimerTouchListener(std, 0));
		View buttonView = view.findViewById(R.id.timer_button);
		buttonView.setOnClickListener(new SleepTimerClearListener(std, 1));
		buttonView.setOnTouchListener(new SleepTimerTouchListener(std, 1));
		// The shown dialog is kept in std.dialog so the listeners can reach it.
		std.dialog = builder.show();
	}

	/**
	 * Returns false when the view is null, not visible, or lacks either child. Otherwise a running
	 * countdown shows the stop button and hides the progress view, the reverse holds when there is
	 * none, and the result is true.
	 */
	public final boolean updateSleepViews(View view)
	{
		boolean updateDone = false;
		if (view == null)
		{
			return updateDone;
		}
		if (view.getVisibility() != View.VISIBLE)
		{
			return updateDone;
		}
		View countView = view.findViewById(R.id.second_progress);
		View cmdView = view.findViewById(R.id.second_stop);
		if (countView != null && cmdView != null)
		{
			boolean countingDown = false;
			SleepCountdown sc = sleepTimer;
			if (sc != null && (!sc.finished))
			{
				countingDown = true;
			}
			if (countingDown)
			{
				countView.setVisibility(View.GONE);
				cmdView.setVisibility(View.VISIBLE);
				Typeface font = TypefaceProvider.load(view.getContext());
				((Button) cmdView).setTypeface(font);
			}
			else
			{
				countView.setVisibility(View.VISIBLE);
				cmdView.setVisibility(View.GONE);
			}
			updateDone = true;
		}
		return updateDone;
	}
}
