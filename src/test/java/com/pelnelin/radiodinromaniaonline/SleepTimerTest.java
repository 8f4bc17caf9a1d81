/*
 * Exercises the sleep timer through its dialog and the sleep button, advancing the main looper's
 * clock instead of waiting in real time. A timer set and confirmed in the dialog counts down on
 * the button and finishes the activity at zero. Holding the dialog's minus button repeats the
 * step, and stopping the timer cancels the pending finish.
 */
package com.pelnelin.radiodinromaniaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.radio.stations.MainController;
import app.radio.stations.SleepTimerDialog;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    private MainActivity activity;
    private MainController controller;

    @Before
    public void start() throws InterruptedException {
        activity = StationListsTest.launch();
        controller = MainActivity.radioController;
    }

    @After
    public void end() {
        StationListsTest.closeActivities();
    }

    private static void touch(View view, int action) {
        // A touch at (1, 1) with no meta state, using the current uptime as both the down time and
        // the event time.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void timerCountsDownOnTheSleepButtonAndStopsAtZero() {
        activity.onTimedSleep(null);
        SleepTimerDialog dialog = controller.sleepDialog;
        // The dialog opens at 30 minutes; the interval is cut to 2 minutes before confirming, and
        // that value is saved under sleep.interval.
        assertEquals(30 * 60000L, dialog.intervalMs);
        dialog.intervalMs = 2 * 60000L;
        dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2 * 60000L, PreferenceManager.getDefaultSharedPreferences(activity).getLong("sleep.interval", 0));
        TextView button = activity.findViewById(R.id.btnSleepTimer);
        assertEquals("2 min", button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // After 65 s of 120, 55 s remain; the pattern also accepts 56, allowing a second of slack
        // in the count.
        assertTrue(button.getText().toString(), button.getText().toString().matches("5[5-6] sec"));
        assertFalse(activity.isFinishing());

        // 125 s in total passes the 2 minutes, so the activity finishes and the controller drops
        // its timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(activity.isFinishing());
        assertNull(controller.sleepTimer);
    }

    @Test
    public void holdingMinusRepeatsButNeverGoesBelowOneMinute() {
        activity.onTimedSleep(null);
        SleepTimerDialog dialog = controller.sleepDialog;
        View minus = dialog.dialog.findViewById(R.id.second_buttons);
        touch(minus, MotionEvent.ACTION_DOWN);
        // A press steps down once straight away, from 30 minutes to 29; holding for 30 s repeats
        // until the 1-minute floor, where minus is disabled and the label reads 00:01.
        assertEquals(29 * 60000L, dialog.intervalMs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        touch(minus, MotionEvent.ACTION_UP);
        assertEquals(60000L, dialog.intervalMs);
        assertFalse(minus.isEnabled());
        assertEquals("00:01", dialog.timeLabel.getText().toString());
    }

    @Test
    public void stopTimerCancelsTheCountdown() {
        activity.onTimedSleep(null);
        controller.sleepDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 s the timer exists and has not finished.
        assertTrue(controller.sleepTimer != null && !controller.sleepTimer.finished);
        activity.onTimerDeactivate(null);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Button) second.getButton(DialogInterface.BUTTON_NEGATIVE)).performClick();
        // The stop dialog's negative button ends the timer; 31 minutes later, past the 30-minute
        // default, the activity is still open.
        ShadowLooper.idleMainLooper();
        assertNull(controller.sleepTimer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertFalse(activity.isFinishing());
    }
}
