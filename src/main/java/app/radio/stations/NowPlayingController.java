/*
 * Keeps the player screen in step with playback: it holds the current and next station in
 * playbackInfo, a set of status buckets of which currentStates is the one in force, and the text
 * the sleep countdown last produced. updateDisplay builds the station icon, prefix, title and
 * subtitle for the attached MainActivityController, and setTitle pushes a metadata title, pulling
 * it out of song or program tags when the title is long. While the controller is not bound,
 * updateDisplay only records updatePending, and onViewResume later replays it together with the
 * countdown text and the title. recordStation and stopRadioService change playbackInfo and then
 * redraw through these two methods.
 */
package app.radio.stations;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import app.async.MainActivityController;
import app.async.PlayerView;
import status.StatusBucket;
import com.pelnelin.radiodinromaniaonline.ApplicationRadio;
import com.pelnelin.radiodinromaniaonline.service.RadioService;
import media.core.PlaybackInfo;
import com.pelnelin.radiodinromaniaonline.ListViewUtils;
import text.StringJoiner;
import format.MessageFormat;

import java.io.File;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.pelnelin.radiodinromaniaonline.R;

public final class NowPlayingController extends ControllerWithView
{
    public final StatusBucket playingStates;
    public final StatusBucket pausedStates;
    public final StatusBucket stoppedStates;
    public final StatusBucket idleStates;
    public final StatusBucket errorStates;
    public final PlaybackInfo playbackInfo;
    /**
     * Starts as its own bucket and is replaced by playingStates or stoppedStates in
     * applyPlayState; the prefix in updateDisplay depends on its isActive().
     */
    public StatusBucket currentStates;
    public RadioEventReceiver eventReceiver;
    /**
     * Set when updateDisplay runs unbound; onViewResume replays the update through showOpenFailed.
     */
    public boolean updatePending;
    public boolean isPlaying;
    /**
     * Station whose playing subtitle was last shown; -1 means none, so the first titled station
     * with an id above 0 counts as new.
     */
    public long lastTitledStationId;

    public PlayerView activityView;

    /**
     * Last countdown text from SleepCountdown, kept so a resumed view can show it; onViewResume
     * casts it to StringBuilder.
     */
    public CharSequence countdownText;

    ///////////////////////////////////////////////////////////////////////////
    public final Pattern programTitlePattern;
    public final Pattern songTitlePattern;
    ///////////////////////////////////////////////////////////////////////////
    public NowPlayingController()
    {
        this.playingStates = new StatusBucket(4);
        this.pausedStates = new StatusBucket(3);
        this.stoppedStates = new StatusBucket(5);
        this.idleStates = new StatusBucket(2);
        this.errorStates = new StatusBucket(1);
        this.currentStates = new StatusBucket(6);

        this.playbackInfo = new PlaybackInfo();
        this.playbackInfo.streamTitle = "";
        this.playbackInfo.stationId = -1L;
        this.playbackInfo.metadataTitle = null;
        //////////////////////////////////////////////////////////
        this.updatePending = false;
        this.isPlaying = false;
        this.lastTitledStationId = -1L;
        this.countdownText = null;
        this.eventReceiver = null;

        // Captures the text between the tags, e.g. <prg_title x>News</prg_title> gives News;
        // because of [^<]*, a nested tag inside prevents a match.
        this.programTitlePattern = Pattern.compile("<prg_title[^>]*>([^<]*)</prg_title>", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
        this.songTitlePattern = Pattern.compile("<mus_sng_title[^>]*>([^<]*)</mus_sng_title>", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
    }
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public final boolean isOwner(String tag)
    {
        // Owns the tag only when it matches the fragment id and a view is attached.
        if(!state.matchesFragmentId(tag))
        {
            return false;
        }

        return this.activityView != null; // is view attached
    }
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public final boolean onViewResume(String tag)
    {
        boolean isTagHit = super.onViewResume(tag);

        // A pending update on a resumed owner goes through showOpenFailed, which also shows the
        // open-failed toast when a station id is set.
        if(isTagHit)
        {
            if(this.updatePending)
            {
                showOpenFailed();
            }
        }

        // Re-applies state that setTitle and SleepCountdown could not show while unbound.
        if(this.bound)
        {
            if(this.countdownText != null)
            {
                if(this.activityView != null)
                    ((MainActivityController) this.activityView).setButtonText((StringBuilder) this.countdownText);
            }

            CharSequence title = (CharSequence) this.playbackInfo.metadataTitle;

            if(title != null)
            {
                setTitle((String) title);
            }
        }

        return isTagHit;
    }

    @Override
    public final void setView(Object view) {
        this.activityView = (PlayerView) view;
    }

    ///////////////////////////////////////////////////////////////////////////
    public final void dismissProgressDialog()
    {
        // Without a view nothing is cancelled; the progress dialog lives on the static radioController.
        if(this.activityView == null)
        {
            return;
        }

        // The dialog is marked dismissed even without a host; its dismissTask runs only when a
        // host is present, and the reference is cleared either way.
        DialogController cancel = MainActivityController.radioController.progressDialog;

        if(cancel != null)
        {
            cancel.dismissed = true;

            if(cancel.host != null)
            {
                cancel.dismissTask.run();
            }

            MainActivityController.radioController.progressDialog = null;
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    public final void showOpenFailed()
    {
        // An id of 0 or below means no current station, so only the redraw happens.
        if(this.playbackInfo.stationId > 0)
        {
            String label = ApplicationRadio.instance.getResources().getString(R.string.open_failed);
            String text = String.format(label, MainController.getStationName(this.playbackInfo.stationId));
            Toast.makeText(ApplicationRadio.instance, text, Toast.LENGTH_LONG).show();
        }

        updateDisplay(false);
    }
    ///////////////////////////////////////////////////////////////////////////
    public final void updateDisplay(boolean goNext)
    {
        if(!this.bound)
        {
            this.updatePending = true;

            return;
        }

        this.updatePending = false;
        ApplicationRadio app = ApplicationRadio.instance;
        // A non-empty network error replaces all station info: no icon, an empty prefix and title,
        // and the error as the subtitle.
        String error = ((MainController)this.view).getNetworkError();

        if(error != null && error.length() != 0)
        {
            if(this.activityView != null)
            {
                ((MainActivityController)this.activityView).showStationInfo(null, "", "", error);
            }

            return;
        }

        String subtitle = "";
        File stationIcon = null;
        String title = "";
        String prefix = "";
        long nextStationId = this.playbackInfo.nextStationId;
        String streamTitle = (String) this.playbackInfo.streamTitle;
        boolean newTitle = true;
        long stationId = this.playbackInfo.stationId;

        // Any non-empty stream title is replaced rather than shown: it becomes ** plus the playing
        // string, with ": " and the station name added when stationId is above 0.
        if(streamTitle != null && streamTitle.length() > 0)
        {
            streamTitle = MessageFormat.concat("**", ApplicationRadio.instance.getString(R.string.playing)).toString();

            if(stationId > 0)
            {
                // E.g. two updates with stationId 7: the first sets lastTitledStationId to 7 and
                // shows the playing subtitle, and the second finds 7 already recorded and shows an
                // empty subtitle.
                if(this.lastTitledStationId != stationId)
                {
                    this.lastTitledStationId = stationId;
                }
                else
                {
                    newTitle = false;
                }

                streamTitle = new StringBuilder().append("**").append(ApplicationRadio.instance.getString(R.string.playing)).append(": ").append(MainController.getStationName(stationId)).toString();
            }
        }

        ContentResolver cntr = app.getContentResolver();
        // The next station's id as decimal text is passed as the query's selection; the first
        // column of the first row, if any, is taken as the station name used to find the icon
        // file.
        String id = new StringBuilder().append("").append(nextStationId).toString();
        Cursor cur = cntr.query(MainController.stationIconUri, MainController.identNameColumns, id, null, null);
        String stationName = "";

        if(cur != null)
        {
            if(cur.moveToFirst())
            {
                stationName = cur.getString(0);
            }

            cur.close();
        }

        boolean hasStationName;

        if(stationName != null && !stationName.isEmpty())
        {
            hasStationName = true;
        }
        else
        {
            hasStationName = false;
        }

        // A next station that differs from the current one gets its name as the title and a state
        // prefix; otherwise only the current station's icon is looked up.
        if(nextStationId > 0 && nextStationId != stationId)
        {
            title = new StringBuilder().append(MainController.getStationName(nextStationId)).append(" ").toString();

            // The playing prefix needs an active current bucket and goNext false; stopRadioService
            // passes true, so it gets the selected prefix.
            if(this.currentStates.isActive() && !goNext)
            {
                String str = ApplicationRadio.instance.getString(R.string.state_playing);
                prefix = StringJoiner.join(str, ": ");
            }
            else
            {
                String str2 = ApplicationRadio.instance.getString(R.string.state_selected);
                prefix = StringJoiner.join(str2, ": ");
            }

            if (hasStationName)
            {
                stationIcon = ListViewUtils.getRadioFile(stationName);
            }
        }
        else if(stationId > 0 && hasStationName)
        {
            stationIcon = ListViewUtils.getRadioFile(stationName);
        }

        if(this.activityView != null)
        {
            File f = hasStationName ? stationIcon : null;
            String sub = newTitle ? streamTitle : subtitle;
            ((MainActivityController)this.activityView).showStationInfo(f, prefix, title, sub);
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    public final void setTitle(String title)
    {
        // Nothing is recorded when unbound; onViewResume re-applies playbackInfo.metadataTitle
        // instead.
        if(!this.bound)
        {
            return;
        }

        if(this.activityView != null)
        {
            // Titles of 50 characters or fewer are shown as given; longer ones are searched for a
            // song tag first, then a program tag, and the first non-null capture wins, falling
            // through to the raw title when neither matches.
            if(title.length() > 50)
            {
                Matcher matcher = this.songTitlePattern.matcher(title);
                // find song title pattern

                if(matcher.find())
                {
                    String str = matcher.group(1);

                    if(str != null)
                    {
                        MainActivityController activity = (MainActivityController)this.activityView;
                        activity.title = str;
                        View root = activity.getWindow().getDecorView();

                        if(root != null)
                        {
                            // Posting titleUpdater on the decor view applies activity.title on the
                            // UI thread; title is assigned first so the runnable reads the new
                            // value.
                            root.post(activity.titleUpdater);
                        }

                        return;
                    }
                }

                Matcher progMatcher = this.programTitlePattern.matcher(title);
                // find program title pattern

                if(progMatcher.find())
                {
                    String getGroup = progMatcher.group(1);

                    if(getGroup != null)
                    {
                        MainActivityController activity = (MainActivityController)this.activityView;
                        activity.title = getGroup;
                        View root = activity.getWindow().getDecorView();

                        if(root != null)
                        {
                            root.post(activity.titleUpdater);
                        }

                        return;
                    }
                }
            }

            MainActivityController activity = (MainActivityController)this.activityView;
            activity.title = title;
            View root = activity.getWindow().getDecorView();

            if(root != null)
            {
                root.post(activity.titleUpdater);
            }
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    public static void recordStation(NowPlayingController presenter, long nextStationId)
    {
        // Clears the title and the progress dialog, then adds the station to the recent list
        // through the provider and notifies its observers.
        presenter.setTitle("");
        presenter.dismissProgressDialog();
        ContentValues cv = new ContentValues();
        cv.put("_id", Long.valueOf(nextStationId));
        ApplicationRadio.instance.getContentResolver().insert(StationsProvider.RECENT_URI, cv);
        ApplicationRadio.instance.getContentResolver().notifyChange(StationsProvider.RECENT_URI, null);

        // The chosen station becomes next while stationId drops to -1 and the stream title
        // empties, so updateDisplay shows it with a prefix instead of a playing subtitle.
        presenter.playbackInfo.nextStationId = nextStationId;
        presenter.playbackInfo.stationId = -1L;
        presenter.playbackInfo.streamTitle = "";

        MainController mainController = (MainController) presenter.view;
        SearchableListController favorites = mainController.favoriteStations;

        Hashtable<Long, Long> accessTimes = favorites.accessTimes.map;
        // The access time, in epoch milliseconds, overwrites any earlier entry for the same id.
        accessTimes.put(nextStationId, Long.valueOf(System.currentTimeMillis()));

        // When favorites is not bound, the refresh is left pending through refreshPending;
        // otherwise the all-stations adapter is told to redraw at once.
        if(favorites.bound)
        {
            favorites.refreshPending = false;
            StationListController stationsController = mainController.allStations;
            BaseAdapter mainAdapter = stationsController.adapter;

            if(mainAdapter != null)
            {
                mainAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            favorites.refreshPending = true;
        }

        presenter.updateDisplay(false);
    }
    ///////////////////////////////////////////////////////////////////////////
    public static void applyPlayState(NowPlayingController presenter, Intent service)
    {

        // A missing IS_PLAYING extra counts as stopped; isPlaying is only set to true here and is
        // left unchanged on the stopped branch.
        if(service.getBooleanExtra("IS_PLAYING", false))
        {
            presenter.isPlaying = true;
            presenter.currentStates = presenter.playingStates;

        }
        else
        {
            presenter.currentStates = presenter.stoppedStates;
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    public final void stopRadioService()
    {
        ApplicationRadio app = ApplicationRadio.instance;
        // The explicit intent names RadioService in this app's own package.
        Intent service = new Intent(app, RadioService.class);
        service.setPackage(ApplicationRadio.instance.getPackageName());
        ApplicationRadio.instance.stopService(service);
        // Clearing metadataTitle to an empty string keeps onViewResume from restoring the old
        // title.
        playbackInfo.metadataTitle = "";
        setTitle("");
        updateDisplay(true);
    }

}
