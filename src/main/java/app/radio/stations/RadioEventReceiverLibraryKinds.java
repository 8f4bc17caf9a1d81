/*
 * The part of RadioEventReceiver that the bundled libraries ran (the ads SDK, fragments and
 * WorkManager's trackers: its kinds above 0), which the app never reaches. Kept as it stood in the
 * first commit, out of the build (see the compiler excludes in pom.xml).
 */
package app.radio.stations;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.internal.util.zzcm;
import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.internal.ads.K5;
import com.google.android.gms.internal.ads.OH;
import com.google.android.gms.internal.ads.Ov;
import com.google.android.gms.internal.ads.SI;
import com.google.android.gms.internal.ads.Sy;
import com.google.android.gms.internal.ads.WI;
import com.google.android.gms.internal.ads.f5;
import com.google.android.gms.internal.ads.id;
import com.google.android.gms.internal.ads.sw;

import logging.SessionState;
import trackers.BroadcastReceiverTracker;
import trackers.NetworkStateTracker;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * One receiver class serves many registrations. kind decides the branch and what type target is
 * cast to. Any kind of 9 or more falls to the connectivity branch.
 */
public final class RadioEventReceiverLibraryKinds extends BroadcastReceiver {

    /**
     * Chooses the onReceive branch and is fixed for the receiver's lifetime, so each kind needs
     * its own instance.
     */
    public final int kind;

    /**
     * Cast in onReceive to the type the kind expects: zzcm for 1, zzt for 2, f5 for 3, K5 for 4,
     * sw for 5, id for 6, BroadcastReceiverTracker for 8 and NetworkStateTracker otherwise; a
     * mismatch throws ClassCastException.
     */
    public final Object target;

    /**
     * The pairing of i with obj is not checked here; a mismatch shows only when a broadcast
     * arrives.
     */
    public RadioEventReceiverLibraryKinds(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 1: {
                // The lock is zzcm itself, so other code synchronising on that object is kept out
                // during both the scan and the calls.
                zzcm zzcm = (zzcm) this.target;
                // Matching receivers are collected first and then called, so the map is not being
                // iterated while they run. Both steps hold the lock.
                synchronized (zzcm) {
                    ArrayList arrayList = new ArrayList();
                    // zzcm.b maps each registered receiver to its IntentFilter; a receiver is
                    // picked when its filter lists this intent's action.
                    for (Map.Entry entry : (Set<Map.Entry>) zzcm.b.entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    // The size is read once; the list is local, so the calls cannot change it.
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((BroadcastReceiver) arrayList.get(i)).onReceive(context, intent);
                    }
                }
                return;
            }
            case 2: {
                // Only these two actions change the flag. Other actions leave it unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((zzt) this.target).e = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((zzt) this.target).e = false;
                }
                return;
            }
            // Kinds 3, 4 and 5 ignore the intent's contents and act on any broadcast they receive.
            case 3: {
                ((f5) this.target).c();
                return;
            }
            case 4: {
                K5 k5 = (K5) this.target;
                // k5.c is called with the fixed argument 3.
                k5.c(3);
                return;
            }
            case 5: {
                // The string is the value of Context.CONNECTIVITY_SERVICE.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // The result stays 0 when there is no ConnectivityManager or the network state
                // cannot be read because of a SecurityException.
                int i = 0;
                // break detect leaves this block at once and skips every assignment below, so the
                // result goes out as 0.
                detect:
                if (connectivityManager != null) {
                    NetworkInfo networkInfo;
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException unused) {
                        break detect;
                    }
                    // No active network, or one that is not connected, gives 1.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        i = 1;
                    } else {
                        // getType() returns the ConnectivityManager TYPE_* values. 1 is TYPE_WIFI,
                        // and 0, 4 and 5 are the mobile types, whose subtype decides the result.
                        int type = networkInfo.getType();
                        // Type 1 gives 2, the same value as subtype 18 below.
                        if (type == 1) {
                            i = 2;
                        } else if (type != 0 && type != 4 && type != 5) {
                            if (type == 6) {
                                i = 5;
                            } else if (type != 9) {
                                i = 8;
                            } else {
                                i = 7;
                            }
                        } else {
                            // Subtypes map by group: 1 or 2 give 3, 13 gives 5 and 18 gives 2; a
                            // subtype not listed, such as 0 or 16, takes the default and gives 6.
                            switch (networkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    i = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    i = 4;
                                    break;
                                // Subtype 13 and type 6 are the only sources of 5, the value that
                                // can lead into the telephony step below.
                                case 13:
                                    i = 5;
                                    break;
                                case 18:
                                    i = 2;
                                    break;
                                case 20:
                                    // Subtype 20 keeps 0 unless Sy.a is at least 29.
                                    if (Sy.a >= 29) {
                                        i = 9;
                                    }
                                    break;
                                default:
                                    i = 6;
                                    break;
                            }
                        }
                    }
                }
                // Unless Sy.a is at least 31 and the result is 5, the value is reported directly.
                if (Sy.a < 31 || i != 5) {
                    com.google.android.gms.internal.ads.sw.f(((sw) this.target), i);
                    return;
                }
                // On this path the callback is registered and at once unregistered, and sw.f is
                // called here only from the catch; when registration succeeds this branch reports
                // nothing itself.
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    // getClass() throws NullPointerException if there is no telephony service.
                    // That is a RuntimeException, so it falls back to reporting 5.
                    telephonyManager.getClass();
                    // Ov wraps the same sw target, so any report it makes goes to the object this
                    // branch reports to.
                    Ov ov = new Ov((sw) this.target);
                    telephonyManager.registerTelephonyCallback(context.getMainExecutor(), ov);
                    telephonyManager.unregisterTelephonyCallback(ov);
                } catch (RuntimeException unused2) {
                    sw.f((sw) this.target, 5);
                }
                return;
            }
            case 6: {
                // Skips the replay of the last sticky broadcast that arrives at registration, so
                // only real changes are handled.
                if (!isInitialStickyBroadcast()) {
                    id listener = (id) this.target;
                    WI wi = (WI) listener.l;
                    listener.j(SI.c(context, intent, (OH) listener.m, wi));
                }
                // break ends the switch just as return would; nothing follows it.
                break;
            }
            case 7: {
                ((androidx.fragment.app.h_2) this.target).j();
                return;
            }
            case 8: {
                // A null intent is dropped, so the tracker only ever receives a non-null one.
                if (intent != null) {
                    BroadcastReceiverTracker tracker = (BroadcastReceiverTracker) this.target;
                    tracker.onBroadcastReceive(intent);
                }
                return;
            }
            // Kind 0 and negative kinds also land here, not only 9 and above.
            default: {
                // Only the connectivity-change action is acted on. A null intent or action is
                // ignored.
                if (intent != null && intent.getAction() != null
                        && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    // The debug line is logged before the state is read, once for each matching
                    // broadcast.
                    SessionState.get().debug(NetworkStateTracker.TAG, "Network broadcast received");
                    NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                    // The state is read fresh from the tracker on each broadcast and stored; the
                    // broadcast's extras are never consulted.
                    boolean state = tracker.readState();
                    tracker.setState(state);
                }
                return;
            }
        }
    }
}
