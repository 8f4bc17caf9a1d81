/*
 * Checks what the main screen does at startup from the saved settings and state it finds: open the
 * history page, resume the last played station, or ask an already running RadioService for its
 * status. Each test sets preferences and static fields of MainActivity.radioController before
 * StationListsTest.launch, because the activity reads them while it starts. The tests then read
 * the service intents the activity started.
 */
package com.pelnelin.radiodinromaniaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import com.pelnelin.radiodinromaniaonline.service.RadioService;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Takes the oldest service intent not yet taken; Robolectric records started services instead
     * of running them, and gives null once none is left.
     */
    private static Intent nextService() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @After
    public void end() {
        StationListsTest.closeActivities();
    }

    @Test
    public void showLastAtStartupOpensTheHistoryPage() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        StationListsTest.recordPlayed(context, 12);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("arataListaUltimele", true).commit();
        MainActivity.radioController.autoStart = true;
        MainActivity activity = StationListsTest.launch();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void autostartResumesPlayingTheLastStation() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        StationListsTest.recordPlayed(context, 12);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pornesteAutomat", true).putBoolean("wasPlayingWhileVisible", true).commit();
        MainActivity.radioController.wasVisible = true;
        StationListsTest.launch();
        // Advances the paused main looper by 200 ms of virtual time, so start work posted with a
        // delay up to that runs before the queue is read.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent start = nextService();
        assertEquals("com.pelnelin.radio.EVENT_START_PLAYBACK", start.getAction());
        // The default 0 makes a missing IDENTIFIER extra fail.
        assertEquals(12L, start.getLongExtra("IDENTIFIER", 0));
    }

    @Test
    public void reopeningWhileTheServiceRunsAsksForItsStatus() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, RadioService.class);
        // Lists RadioService as running in the ActivityManager, so the launch finds a live
        // service.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        StationListsTest.launch();
        Intent status = nextService();
        assertEquals("com.pelnelin.radio.EVENT_NEED_STATUS", status.getAction());

        // The status request is handed by hand to a freshly created service; once the looper
        // drains, MainActivity.playerManager must report bound.
        RadioService service = Robolectric.buildService(RadioService.class, status).create().get();
        service.onStartCommand(status, 0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(MainActivity.playerManager.bound);
    }
}
