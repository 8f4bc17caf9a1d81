/*
 * The part of TaskRunnable that the bundled libraries ran (Room, LiveData, WorkManager, appcompat,
 * the ads SDK and their kin), which the app never reaches. Kept as it stood in the first commit,
 * out of the build (see the compiler excludes in pom.xml).
 */
package app.radio.stations;

import app.ui.stations.AllStationsFragment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.fo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import X.InvalidationTracker;
import X.ObserverWrapper;
import X.RoomDatabase;
import m.SafeIterableMap;
import k0.Failure;
import k0.Logger;
import k0.Result;
import k0.Retry;
import t0.WorkSpec;
import l0.WorkManagerImpl;
import p0.WorkConstraintsTracker;
import A1.ListenableFuture;
import k.ActionMenuPresenter;
import k.DropDownListView;
import V1.q_2;

/**
 * Each instance does one action, chosen by kind at construction. target is cast in run() to the
 * type that kind expects, so a kind paired with a target of the wrong type throws
 * ClassCastException.
 */
public final class TaskRunnableLibraryKinds
        implements Runnable {

    // Selects which action run() performs on target.
    public final int kind;
    /**
     * Never reassigned; each run() branch casts it afresh, so one instance always acts on the same
     * object.
     */
    public final Object target;

    /**
     * Always kind 14. builder is not kept; only param becomes the target.
     */
    public TaskRunnableLibraryKinds(e1.j_2 builder, B1.t_2 param) {
        this.kind = 14;
        this.target = param;
    }

    /**
     * Always kind 22. The int argument is ignored.
     */
    public TaskRunnableLibraryKinds(int i, l0.a_2 buffer) {
        this.kind = 22;
        this.target = buffer;
    }


    /**
     * Holds the read side of the database close lock for the whole query. Returns early when
     * initialization fails, when no refresh is pending or while a transaction is open.
     * compareAndSet clears the pending flag, so concurrent runs do one refresh between them.
     */
    private final void refreshInvalidatedTables() {
        // Taken from the database's close lock before anything else; as the read side, several
        // refreshes may hold it together, while a holder of the write side excludes them all.
        Lock lock = ((InvalidationTracker)this.target).mDatabase.mCloseLock.readLock();
        // Stays null when a caught exception ends the try, so the observer step after the finally
        // is skipped.
        Set set = null;
        try {
            lock.lock();
            if (!((InvalidationTracker)this.target).ensureInitialization()) {
                return;
            }
            if (!((InvalidationTracker)this.target).mPendingRefresh.compareAndSet(true, false)) {
                return;
            }
            if (((SQLiteDatabase)((InvalidationTracker)this.target).mDatabase.mOpenHelper.f().f).inTransaction()) {
                return;
            }
            RoomDatabase database = ((InvalidationTracker)this.target).mDatabase;
            // With write-ahead logging, collection runs between a() and h(). h() is in finally, so
            // it runs even when collection throws. l() is reached only when collection succeeds.
            if (database.mWriteAheadLoggingEnabled) {
                c0.b_2 dbTransaction = database.mOpenHelper.f();
                dbTransaction.a();
                try {
                    set = this.collectInvalidatedIds();
                    dbTransaction.l();
                }
                finally {
                    dbTransaction.h();
                }
            } else {
                // Without write-ahead logging the ids are collected with no bracket around the
                // query.
                set = this.collectInvalidatedIds();
            }
        }
        catch (IllegalStateException illegalStateException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", illegalStateException);
        }
        catch (SQLiteException sQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", sQLiteException);
        }
        finally {
            // Released on every path, including the early returns above.
            lock.unlock();
        }
        // Reached only after the lock is released, so observer work never runs under the close
        // lock.
        if (set != null && !set.isEmpty()) {
            SafeIterableMap observerMap;
            observerMap = ((InvalidationTracker)this.target).mObserverMap;
            synchronized (observerMap) {
                m.b_2 iterator = (m.b_2)((InvalidationTracker)this.target).mObserverMap.iterator();
                if (iterator.hasNext()) {
                    ((ObserverWrapper)((Map.Entry)iterator.next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }

    /**
     * The pending value is swapped for NOT_SET under mDataLock, so a value posted after the swap
     * waits for a later dispatch. Several writes before this runs deliver only the last one.
     * setValue runs outside the lock.
     */
    private final void dispatchPendingValue() {
        Object pendingValue;
        synchronized (((LiveData)this.target).mDataLock) {
            pendingValue = ((LiveData)this.target).mPendingData;
            ((LiveData)this.target).mPendingData = LiveData.NOT_SET;
        }
        ((LiveData)this.target).setValue(pendingValue);
    }


    /**
     * Works under the monitor held in wakeLock.a. b() is checked again after e(), because e() can
     * leave it true, and only then are c and f() used.
     */
    private final void releaseWakeLockOnTimeout() {
        // target must be a y1.a_2, whose a field supplies the monitor.
        y1.a_2 wakeLock = (y1.a_2)this.target;
        Object lock;
        lock = wakeLock.a;
        synchronized (lock) {
            // When b() is false on entry, nothing is logged or changed.
            if (wakeLock.b()) {
                // The log text is j's string form followed by a fixed marker; a null j prints as
                // null.
                Log.e("WakeLock", String.valueOf(wakeLock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.e();
                if (wakeLock.b()) {
                    wakeLock.c = 1;
                    wakeLock.f();
                }
            }
        }
    }

    /**
     * Outcomes: a missing class name, a null delegate or a missing WorkSpec give Failure, and
     * unmet constraints give Retry. If the delegate's startWork throws, the result is Retry when
     * mAreConstraintsUnmet is set and Failure otherwise. On success mFuture is left to the
     * listener on the delegate's future.
     */
    private final void runConstraintTrackingWork() {
        // target must be the ConstraintTrackingWorker itself, and every outcome lands on its
        // mFuture.
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker)this.target;
        // The class name to delegate to is read from the worker's input data under this fixed key.
        String string2 = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        Failure failure;
        // A missing key makes getString return null, which TextUtils.isEmpty also accepts, so a
        // missing argument fails here too.
        if (TextUtils.isEmpty(string2)) {
            Logger.get().error(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
            // Failure is only built here and is set on mFuture at the end of the method.
            failure = new Failure();
        } else {
            // The assignment runs before the null check, so mDelegate stays null when the factory
            // returns null.
            if ((constraintTrackingWorker.mDelegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(
                    constraintTrackingWorker.getApplicationContext(), string2, constraintTrackingWorker.mWorkerParameters)) != null) {
                // The WorkSpec is looked up by this worker's id string in the WorkManagerImpl
                // instance's database.
                WorkSpec workSpec = WorkManagerImpl.getInstance(constraintTrackingWorker.getApplicationContext())
                        .mWorkDatabase.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
                // This path sets Failure and returns at once instead of going through the failure
                // variable at the end; mDelegate stays set.
                if (workSpec == null) {
                    Failure workResultFailure = new Failure();
                    constraintTrackingWorker.mFuture.set(workResultFailure);
                    return;
                }
                // The worker serves both as the source of context and executor and as the
                // tracker's callback.
                WorkConstraintsTracker constraintsTracker = new WorkConstraintsTracker(constraintTrackingWorker.getApplicationContext(),
                        constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                // Only this worker's spec is tracked, so areAllConstraintsMet checks a single id.
                constraintsTracker.replace(Collections.singletonList(workSpec));
                // Checked once, right after replace, with the same id string that was used for the
                // lookup.
                if (constraintsTracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                    Logger.get().debug(ConstraintTrackingWorker.TAG, r.a_2.b("Constraints met for delegate ", string2));
                    try {
                        // The listener given to the delegate's future runs on the background
                        // executor.
                        ListenableFuture future = constraintTrackingWorker.mDelegate.startWork();
                        future.addListener(new fo(constraintTrackingWorker, future, 29, false), constraintTrackingWorker.getBackgroundExecutor());
                        return;
                    }
                    catch (Throwable throwable) {
                        Logger logger = Logger.get();
                        String tag = ConstraintTrackingWorker.TAG;
                        // The exception is passed to the debug log along with the delegate's class
                        // name.
                        logger.debug(tag, r.a_2.c("Delegated worker ", string2, " threw exception in startWork."), throwable);
                        Object lock;
                        lock = constraintTrackingWorker.mLock;
                        // The flag is read under mLock so one consistent value decides between
                        // Retry and Failure.
                        synchronized (lock) {
                            if (constraintTrackingWorker.mAreConstraintsUnmet) {
                                Logger.get().debug(tag, "Constraints were unmet, Retrying.");
                                Retry workResultRetry = new Retry();
                                constraintTrackingWorker.mFuture.set(workResultRetry);
                            } else {
                                Failure workResultFailure = new Failure();
                                constraintTrackingWorker.mFuture.set(workResultFailure);
                            }
                            return;
                        }
                    }
                }
                // Both the try and the catch above return, so this is reached only when
                // constraints are not met.
                Logger.get().debug(ConstraintTrackingWorker.TAG,
                        r.a_2.c("Constraints not met for delegate ", string2, ". Requesting retry."));
                Retry workResultRetry = new Retry();
                constraintTrackingWorker.mFuture.set(workResultRetry);
                return;
            }
            // Reached when the factory returned null; the end of the method then sets Failure, as
            // for a missing name.
            Logger.get().debug(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
            failure = new Failure();
        }
        constraintTrackingWorker.mFuture.set(failure);
    }

    @Override
    public final void run() {
        // Each case casts target for itself; kinds 8, 10, 21 and 23 hand off to the private
        // methods above.
        switch (this.kind) {
            case 1: {
                // target.g is cast to the fragment, and target.f to the SearchView whose keyboard
                // is hidden.
                K.a_2 searchBinding = (K.a_2)this.target;
                AllStationsFragment fragment = (AllStationsFragment)searchBinding.g;
                // Resetting listPosition to 0 makes repeat posts no-ops until it changes again.
                if (fragment.listPosition != 0) {
                    ((MainController)fragment.stateTracker.controller).hideKeyboard((SearchView)searchBinding.f);
                    fragment.listPosition = 0;
                }
                return;
            }
            case 2: {
                G.g_2 autoScroller = (G.g_2)this.target;
                // Runs only while s is set, and re-posts itself each animation frame until s is
                // cleared.
                if (autoScroller.s) {
                    boolean needsReset = autoScroller.q;
                    // scroller is read before the restart check, so a restart updates the same
                    // object that is used below.
                    G.a_2 scroller = autoScroller.e;
                    if (needsReset) {
                        autoScroller.q = false;
                        scroller.getClass();
                        // A restart sets e and f to the same current time and g to -1, so the stop
                        // test below, which needs g above 0, cannot fire until g is set again.
                        long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5F;
                    }
                    // Stops once g is set and g + i has passed, or once e() returns false.
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !autoScroller.e()) {
                        // Clearing s ends the loop: no postOnAnimation runs on this pass, and a
                        // later post returns at the first check.
                        autoScroller.s = false;
                    } else {
                        // r asks for a one-time cancel event; it is cleared before sending, so the
                        // event goes out once.
                        boolean needsCancel = autoScroller.r;
                        View targetView = autoScroller.g;
                        if (needsCancel) {
                            autoScroller.r = false;
                            long uptimeMillis;
                            // One uptime reading serves as both the down time and the event time.
                            long eventTime = uptimeMillis = SystemClock.uptimeMillis();
                            // Cancel any touch sequence still in progress on the target view.
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, eventTime, 3, 0.0F, 0.0F, 0);
                            // onTouchEvent is called directly on the target view, not dispatched
                            // through its parents.
                            targetView.onTouchEvent(event);
                            // The event is recycled right after delivery, so it must not be used
                            // afterwards.
                            event.recycle();
                        }
                        // f of 0 means no start time, so elapsed would be counted from zero.
                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(currentAnimationTimeMillis);
                        // elapsed is measured from the previous step and f moves to now, so each
                        // frame counts only its own interval: f 1000 and now 1016 give elapsed 16
                        // and leave f at 1016.
                        long elapsed = currentAnimationTimeMillis - scroller.f;
                        scroller.f = currentAnimationTimeMillis;
                        // value*4 - 4*value² equals 4v(1-v). It is 0 at v=0 or v=1 and peaks at 1
                        // when v=0.5. With elapsed 16, v 0.5 and d 10 the result is 160. The int
                        // cast truncates toward zero.
                        int deltaY = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
                        // A product smaller than 1 in size truncates to 0, so that frame scrolls
                        // nothing even though f has already advanced.
                        autoScroller.u.scrollListBy(deltaY);
                        WeakHashMap animatorMap = B.S_2.a;
                        targetView.postOnAnimation(this);
                    }
                }
                return;
            }
            case 5: {
                // Read through two hops, target.e and then its e; a null first hop throws
                // NullPointerException before the null check.
                zzbh listener = ((Q0.t_2)this.target).e.e;
                if (listener != null) {
                    // A null listener is skipped. A RemoteException is logged and not rethrown.
                    try {
                        listener.zze(1);
                    }
                    catch (RemoteException remoteException) {
                        zzm.zzk("Could not notify onAdFailedToLoad event.", remoteException);
                    }
                }
                return;
            }
            case 6: {
                // The same as kind 5, except that the listener is read straight from zzew.e.
                zzbh listener = ((zzew)this.target).e;
                if (listener != null) {
                    try {
                        listener.zze(1);
                    }
                    catch (RemoteException remoteException) {
                        zzm.zzk("Could not notify onAdFailedToLoad event.", remoteException);
                    }
                }
                return;
            }
            case 7: {
                Thread.currentThread();
                zzb zzb2 = (zzb)this.target;
                // getClass() throws NullPointerException for a null target before zza is reached.
                zzb2.getClass();
                zzb2.zza();
                return;
            }
            case 8:
                this.refreshInvalidatedTables();
                return;
            case 9:
                try {
                    androidx.activity.ComponentActivity.f((e.h_2)(androidx.activity.ComponentActivity)this.target);
                }
                catch (IllegalStateException illegalStateException) {
                    // Only the state-already-saved IllegalStateException, matched by exact
                    // message, is swallowed. Any other one propagates.
                    if (!TextUtils.equals(illegalStateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw illegalStateException;
                    }
                }
                return;
            case 10:
                this.dispatchPendingValue();
                return;
            case 11:
                ((e1.m_2)this.target).e();
                return;
            case 12: {
                // A null target.f or a null client throws NullPointerException before any
                // disconnect.
                d1.c client = ((e1.m_2)((B.d_2)this.target).f).f;
                // The disconnect message starts with the client's runtime class name, followed by
                // the fixed suffix.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 13:
                ((e1.u_2)this.target).k.b(new ConnectionResult(4));
                return;
            case 14:
                throw null;
            case 15: {
                g.f drawable = (g.f)this.target;
                // invalidateSelf is called after a(true), asking the drawable's callback for a
                // redraw.
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            }
            case 16: {
                ViewPager viewPager = (ViewPager)this.target;
                // The pager is set to SCROLL_STATE_IDLE before populate() runs.
                viewPager.setScrollState(0);
                // populate() runs after the state is set, so it sees the pager as idle.
                viewPager.populate();
                return;
            }
            case 17: {
                DropDownListView listView = (DropDownListView)this.target;
                // The pending-hover reference is cleared first, then drawable state is refreshed.
                listView.mResolveHoverRunnable = null;
                listView.drawableStateChanged();
                return;
            }
            case 18: {
                ActionMenuView actionMenuView = ((Toolbar)this.target).mMenuView;
                // A missing menu view or presenter ends the case quietly; the overflow menu is
                // shown only when both exist.
                if (actionMenuView != null) {
                    ActionMenuPresenter menuPresenter = actionMenuView.mPresenter;
                    if (menuPresenter != null) {
                        menuPresenter.showOverflowMenu();
                    }
                }
                return;
            }
            case 19: {
                // target must be the Worker, and doWork runs on whatever thread runs this
                // Runnable.
                Worker worker = (Worker)this.target;
                try {
                    // Any Throwable from doWork, Errors included, goes into the future instead of
                    // escaping run().
                    Result result = worker.doWork();
                    // doWork's Result is set on mFuture exactly as returned, with no check.
                    worker.mFuture.set(result);
                }
                catch (Throwable throwable) {
                    worker.mFuture.setException(throwable);
                }
                return;
            }
            case 20: {
                // The preferences are reached through o1.e_2.o, with the client's f field as the
                // Context.
                o1.e_2 appSetClient = (o1.e_2)this.target;
                // -1 means no time was stored, and then nothing is cleared. With time T stored,
                // clearing starts once now exceeds T + 33696000000 in System.currentTimeMillis()
                // units.
                long lastUsed = o1.e_2.o((Context)appSetClient.f).getLong("app_set_id_last_used_time", -1L);
                long expiry;
                // Only the -1 default counts as unset; a stored 0 still gives an expiry of
                // 33696000000.
                if (lastUsed != -1L) {
                    // With lastUsed 1000 the expiry is 33696001000, and clearing needs the current
                    // time strictly above it.
                    expiry = lastUsed + 33696000000L;
                } else {
                    expiry = -1L;
                }
                if (expiry != -1L && System.currentTimeMillis() > expiry) {
                    Context context = (Context)appSetClient.f;
                    // The two keys are removed by separate commits. A failed commit is only logged
                    // and the other removal is still tried.
                    if (!o1.e_2.o(context).edit().remove("app_set_id").commit()) {
                        // String.valueOf turns a null package name into the text null, so the
                        // concat below cannot fail on it.
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet",
                                packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName)
                                : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time")
                            .commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet",
                                packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName)
                                : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            }
            case 21:
                this.runConstraintTrackingWork();
                return;
            case 22: {
                Object value = ((l0.a_2)this.target).e;
                return;
            }
            case 23:
                this.releaseWakeLockOnTimeout();
                return;
            // Kinds 0, 3 and 4, negative kinds and any kind above 23 have no case and land here,
            // with target cast to z1.h_2.
            default:
                synchronized (((z1.h_2)this.target).g) {
                    // g() is called only when h is non-null, and only under the monitor in g.
                    z1.g_2 pending = ((z1.h_2)this.target).h;
                    if (pending != null) {
                        pending.h.g();
                    }
                    // return sits inside the synchronized block, and the monitor is released as it
                    // exits.
                    return;
                }
        }
    }

    /**
     * Collects column 0 of every row with invalidated = 1; duplicates collapse in the set. The
     * cursor is closed even on failure. The cleanup statement runs only when at least one id was
     * found, so an empty result writes nothing.
     */
    public HashSet collectInvalidatedIds() {
        // A raw HashSet of boxed Integer ids whose iteration order is unspecified.
        HashSet hashSet = new HashSet<>();
        Cursor cursor = ((InvalidationTracker)this.target).mDatabase
                .g(new q_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 2));
        try {
            // moveToNext starts before the first row, so a cursor with no rows leaves the set
            // empty.
            while (cursor.moveToNext()) {
                hashSet.add(cursor.getInt(0));
            }
        }
        finally {
            cursor.close();
        }
        // The cursor is already closed at this point, so the cleanup never overlaps the read.
        if (!hashSet.isEmpty()) {
            ((InvalidationTracker)this.target).mCleanupStatement.m();
        }
        // Returns an empty set, never null, when no row is invalidated.
        return hashSet;
    }
}
