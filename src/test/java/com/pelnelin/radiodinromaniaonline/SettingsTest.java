/*
 * Drives the options panel by clicking its views and checks both the in-memory options on the
 * shared controller and what ends up in the default SharedPreferences. Options are saved on pause
 * and restored on create, so the tests pause a second activity or launch again to see each half.
 * Dialog buttons are clicked directly, and the main looper is idled after every click so posted
 * work runs.
 */
package com.pelnelin.radiodinromaniaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.radio.stations.MainController;
import media.core.OptionValues;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity activity;

    @Before
    public void start() throws InterruptedException {
        activity = StationListsTest.launch();
    }

    @After
    public void end() {
        StationListsTest.closeActivities();
    }

    private void click(int id) {
        // Idling after each click lets listeners that post work finish before the next assertion.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachSettingIsSavedOnPauseAndRestoredOnCreate() throws InterruptedException {
        click(R.id.checkAutoStart);
        click(R.id.checkPortraitPlayer);
        click(R.id.checkLongPressSwitch);
        click(R.id.checkLastAtStartup);
        // SCREEN is a theme radio button; checking it switches to night mode, which is stored as 1
        // under useDarkThemeInt.
        click(R.id.SCREEN);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        OptionValues prefs = MainActivity.radioController.options.prefs;
        // The requested orientation follows portraitLock: portrait when it is set, unspecified
        // otherwise.
        assertEquals(prefs.portraitLock ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                activity.getRequestedOrientation());
        boolean autostart = prefs.autoStart;
        boolean portrait = prefs.portraitLock;

        // A second activity is built and paused only to trigger the save.
        StationListsTest.build().setup().pause();
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(activity);
        // Each default is the opposite of the expected value, so a missing key fails the check
        // instead of passing by chance.
        assertEquals(autostart, saved.getBoolean("pornesteAutomat", !autostart));
        assertEquals(portrait, saved.getBoolean("portraitTotTimpul", !portrait));
        assertTrue(saved.getBoolean("folosesteApasareaLunga", false));
        assertTrue(saved.getBoolean("arataListaUltimele", false));
        assertEquals(1, saved.getInt("useDarkThemeInt", 0));

        // The in-memory options are scrambled, then a fresh launch must restore them from storage;
        // prefs is the shared controller's object, so it is read again after the launch.
        prefs.autoStart = !autostart;
        prefs.longPressToPlay = false;
        prefs.themeMode = 0;
        MainActivity reopened = StationListsTest.launch();
        assertEquals(autostart, prefs.autoStart);
        assertTrue(prefs.longPressToPlay);
        assertTrue(((RadioButton) reopened.findViewById(R.id.SCREEN)).isChecked());
        assertEquals(autostart, ((CheckBox) reopened.findViewById(R.id.checkAutoStart)).isChecked());
    }

    @Test
    public void uncheckingWifiOnlyAsksFirst() {
        // The first click turns Wi-Fi only on without asking; turning it off requires a
        // confirmation.
        click(R.id.ao_key);
        assertTrue(MainActivity.radioController.options.prefs.wifiOnly);

        click(R.id.ao_key);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the option set and the box checked; the positive button on the
        // next try clears it.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MainActivity.radioController.options.prefs.wifiOnly);
        assertTrue(((CheckBox) activity.findViewById(R.id.ao_key)).isChecked());

        click(R.id.ao_key);
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(MainActivity.radioController.options.prefs.wifiOnly);
    }

    @Test
    public void wifiOnlyRefusesPlaybackOffWifi() {
        MainActivity.radioController.options.prefs.wifiOnly = true;
        // With Wi-Fi only set and Wi-Fi not connected here, startPlayback refuses to start and
        // explains why in a toast.
        assertFalse(MainActivity.radioController.startPlayback(12, true));
        assertEquals("Wi-Fi is not connected: uncheck \"Wi-Fi only\" in the options", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldPreferenceListsMoveIntoTheProviderOnce() throws InterruptedException {
        // Station lists in the old form, keys joined by semicolons, are committed synchronously
        // before the relaunch reads them.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("favoriteStations", "europa_fm_2;bucuresti_fm_12").putString("lastStations", "europa_fm_2").commit();
        MainActivity reopened = StationListsTest.launch();
        // The move is awaited until the favourites list shows both entries.
        StationListsTest.await(() -> ((ListView) reopened.findViewById(R.id.favoritesList)).getAdapter().getCount() == 2);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // lastStations is removed once it has been moved, so a later launch finds nothing to move
        // again, and its single entry becomes the last station, station 9.
        assertFalse(prefs.contains("lastStations"));
        assertEquals(MainController.getStationName(9), MainController.getStationName(MainController.getLastIdent()));
    }

    @Test
    public void supportDialogShowsOnLaunchUntilDismissed() throws InterruptedException {
        // A consent version of 0 counts as not yet agreed, so the support dialog appears on
        // launch.
        MainActivity.radioController.autoStart = true;
        MainActivity.radioController.options.prefs.consentVersion = 0;
        ActivityController<MainActivity> launched = StationListsTest.build().setup();
        AlertDialog support = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(support.getWindow().getDecorView()).contains("[Do you like this app? Support us]"));
        // The neutral button dismisses the dialog, and the pause that follows stores consent
        // version 2.
        support.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        launched.pause();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("consentPolicyVersion", 0));
    }

    @Test
    public void bannerIsSetUpPausedAndResumedWithTheActivity() {
        ActivityController<MainActivity> launched = StationListsTest.build().setup();
        assertNotNull(launched.get().adWrap.adView);
        // adWrap.state is 1 while the activity is resumed and 2 while it is paused; destroying the
        // activity drops the adView.
        assertEquals(1, launched.get().adWrap.state);
        launched.pause();
        assertEquals(2, launched.get().adWrap.state);
        launched.resume();
        assertEquals(1, launched.get().adWrap.state);
        launched.pause().stop().destroy();
        assertEquals(null, launched.get().adWrap.adView);
    }
}
