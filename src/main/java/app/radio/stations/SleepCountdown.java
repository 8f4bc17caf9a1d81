/*
 * Runs the sleep countdown as a Runnable that reposts itself on MainController's handler once a
 * second, taking a second off remainingMs on each run and refreshing the countdown text on
 * NowPlayingController. The text comes from updateDisplayText, which shows hours and minutes,
 * whole minutes or whole seconds depending on the time left, and display.lastShownMs limits how
 * often it is rebuilt. When remainingMs is no longer positive, run() stops the radio service,
 * finishes the current activity and detaches itself from the controller. A static instance lets
 * later confirms reuse one countdown, and static spans for the time text are built once on first
 * use.
 */
package app.radio.stations;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;


import app.async.MainActivityController;
import app.async.PlayerView;
import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.text.CustomTypefaceSpan;
import session.SessionState;
import status.StatusBucket;
import style.FractionSizeSpan;
import style.TypefaceProvider;
import com.pelnelin.radiodinromaniaonline.R;

public final class SleepCountdown implements Runnable
{

    /**
     * Kept after expiry; only MainController.sleepTimer is cleared, so the next confirm reattaches
     * this object.
     */
    public static SleepCountdown instance;
    /**
     * Checked at the top of run(), so setting it stops the ticking: the pending post runs once
     * more and returns without reposting.
     */
    public boolean finished;
    public long remainingMs;

    public static RelativeSizeSpan sizeSpan;
    public static FractionSizeSpan fractionSpan;
    public static ForegroundColorSpan colorSpan;


    public Object controller;
    public CountdownDisplay display;
    public CountdownTiming timing;

    /**
     * A null typefaceSpan is the signal that none of the four static spans exist yet.
     */
    public static CustomTypefaceSpan typefaceSpan;

    ///////////////////////////////////////////////////////////////////////////

    public static StringBuilder formatDuration(long durationMs)
    {
        // Seconds are dropped, not rounded: 5,400,000 ms gives 1 hour and 30 minutes, "01:30", and
        // 3,659,000 ms gives "01:00".
        long remaining = durationMs;
        long hours = remaining / 3600000L;
        remaining -= 3600000L * hours;
        long minutes = remaining / 60000L;
        return new StringBuilder(String.format("%02d:%02d", hours, minutes));
    }

    ///////////////////////////////////////////////////////////////////////////
    public static SpannableString buildTimeSpannable(View view, long durationMs)
    {
        if(SleepCountdown.typefaceSpan == null)
        {
            // Without a view, the application context supplies the typeface and the color.
            Context ctx = view == null ? ApplicationRadio.instance : view.getContext();
            Typeface typeface = TypefaceProvider.load(ctx);
            typefaceSpan = new CustomTypefaceSpan(typeface);
            sizeSpan = new RelativeSizeSpan(0.6F);
            FractionSizeSpan span = new FractionSizeSpan();
            span.ratio = 0.4d;
            fractionSpan = span;
            colorSpan = new ForegroundColorSpan(ctx.getResources().getColor(R.color.countdown_unit));
        }

        StringBuilder builder = formatDuration(durationMs);
        SpannableString formatted = new SpannableString(builder);
        // Indices 2..3 cover the colon of a two-digit-hour "HH:MM", which is shrunk.
        formatted.setSpan(typefaceSpan, 0, formatted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        formatted.setSpan(sizeSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        formatted.setSpan(fractionSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        formatted.setSpan(colorSpan, 0, formatted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return formatted;
    }

    ///////////////////////////////////////////////////////////////////////
    public final void updateDisplayText()
    {

        long remainingMs = this.remainingMs;

        StringBuilder builder = null;
        String label = "";

        // which is 1 for an hour or more, 2 for a minute or more, else 3, and the switch uses
        // which - 1; e.g. 150,000 ms gives Math.round(2.5) = 3 minutes, 45,000 ms gives 45
        // seconds, and 5,400,000 ms gives 01:30.
        int which = remainingMs >= 3600000L ? 1 : remainingMs >= 60000L ? 2 : 3;
        int resId;
        long rounded;
        switch ((which - 1))
        {
            case 0:
                builder = formatDuration(remainingMs);
                break;
            case 1:
                rounded = Math.round(remainingMs / 60000.0);
                resId = R.string.unit_minutes;
                label = String.format("%d %s", rounded, ApplicationRadio.instance.getString(resId));
                builder = new StringBuilder(label);
                break;
            case 2:
                rounded = Math.round(remainingMs / 1000.0);
                resId = R.string.unit_seconds;
                label = String.format("%d %s", rounded, ApplicationRadio.instance.getString(resId));
                builder = new StringBuilder(label);
                break;
        }

        NowPlayingController nowPlaying = ((MainController)this.controller).playerController;
        // Stored even when unbound so onViewResume can show it later; the button is updated only
        // when the view is attached and bound.
        nowPlaying.countdownText = builder;

        PlayerView activityView = nowPlaying.activityView;

        if(activityView != null && nowPlaying.bound)
        {
            ((MainActivityController) activityView).setButtonText(builder);
        }

        // Records what was last shown so run() can skip rebuilds above 90 seconds.
        this.display.lastShownMs = this.remainingMs;
    }

    ///////////////////////////////////////////////////////////////////////////////
    @Override
    public final void run()
    {
        if(this.finished)
        {
            return;
        }

        long now;

        if(this.remainingMs > 0)
        {
            CountdownTiming timing = this.timing;
            // Each run takes a fixed 1000 ms off, whatever the real delay since the last run.
            long remainingMs = this.remainingMs - 1000L;
            now = System.currentTimeMillis();

            long remainingAdjust = timing.lastRemainingMs;

            if(
                remainingMs >= remainingAdjust + 1000000
                    && remainingMs <= remainingAdjust + 30000
            )
            {

                long lastUpdate = timing.lastUpdateMs;
                long elapsedSinceLast = now - lastUpdate;
                long remainingElapsed = (remainingMs - remainingAdjust) / 1000L;
                long elapsedSeconds = elapsedSinceLast / 1000L;

                if(
                    remainingElapsed != elapsedSeconds
                        && now >= lastUpdate + 1000000
                        && now <= lastUpdate + 30000)
                {

                    remainingMs = remainingAdjust + elapsedSinceLast;
                }

                timing.lastUpdateMs = now;
                timing.lastRemainingMs = remainingMs;
            }

            this.remainingMs = remainingMs;

            CountdownDisplay display = this.display;

            // above 90 seconds the text is refreshed only when it went up or lagged by more than a minute
            if(remainingMs > 90000)
            {
                // E.g. with 600,000 last shown and 539,000 now, the lag of 61,000 is more than a
                // minute, so the text is rebuilt and lastShownMs becomes 539,000.
                long lastShown = display.lastShownMs;

                if(remainingMs > lastShown || lastShown - remainingMs > 60000)
                {
                    updateDisplayText();
                }
            }
            else
            {
                updateDisplayText();
            }

            MainController mainController = (MainController) this.controller;

            // This repost is the only rescheduling, so ticking goes on only while remainingMs
            // stays positive and finished stays false.
            mainController.handler.postDelayed(this, 1000L);
        }
        else
        {
            this.finished = true;
            MainController mainController = (MainController) this.controller;
            NowPlayingController nowPlaying = mainController.playerController;
            StatusBucket playState = nowPlaying.currentStates;

            // Whether audio was playing at expiry is saved in favoriteStations.wasPlaying.
            boolean wasPlaying = playState.isActive();

            NowPlayingController radio = mainController.playerController;
            // Stops playback, clears the title and redraws with goNext true.
            radio.stopRadioService();
            mainController.wasVisible = true;
            mainController.favoriteStations.wasPlaying = wasPlaying;
            Activity home = mainController.currentActivity;

            if(home != null)
            {
                home.finish();
                SessionState appState = mainController.sessionState;

                // After the activity is finished, the session level becomes 2 unless it is already
                // 1 or 3.
                if(!(1 == appState.level) && !(3 == appState.level))
                {
                    appState.level = 2;
                }
            }

            Log.d("MainController", "closeSleepCountdown");

            SleepCountdown sleepTimer = mainController.sleepTimer;

            // Clearing the controller's reference makes the next sleep confirm take the shared
            // instance again and post a fresh first tick, since finished stays true.
            if(sleepTimer != null)
            {
                sleepTimer.finished = true;
                mainController.sleepTimer = null;
            }
        }
    }


}
