/*
 * Serves unrelated roles, each tied to the methods used: onClose casts target to
 * AllStationsFragment, acquireWakeLock casts it to RadioService, and map is plain storage for
 * kind-4 holders. The locks live in static RadioService fields, so every holder and the service
 * share one pair.
 */
package app.callbacks;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.util.Hashtable;

import app.ui.stations.AllStationsFragment;
import com.pelnelin.radiodinromaniaonline.service.RadioService;

/**
 * One holder class for several owners, chosen by kind: 4 keeps the play times of stations by
 * id, 6 clears the station search when its SearchView closes, 8 holds the service's wake and
 * Wi-Fi locks.
 */
public final class ClientHolder implements SearchView.OnCloseListener {
    public final int kind;
    public final Object target;
    public final Hashtable<Long, Long> map = new Hashtable<>();

    public ClientHolder(int kind) {
        this(kind, null);
    }

    public ClientHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 6: the search is dropped; false lets the SearchView clear its text as usual. */
    @Override
    public boolean onClose() {
        AllStationsFragment fragment = (AllStationsFragment) target;
        fragment.stations.setQuery((AppCompatActivity) fragment.getActivity(), null);
        return false;
    }

    /** Kind 8: keeps the CPU and the Wi-Fi awake while the service streams. */
    public void acquireWakeLock() {
        RadioService service = (RadioService) target;
        // Each lock is created once and then reused, so later calls only re-acquire.
        if (RadioService.wakeLock == null) {
            PowerManager power = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            RadioService.wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "radio:playback");
        }
        if (RadioService.wifiLock == null) {
            WifiManager wifi = (WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            RadioService.wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "radio:playback");
        }
        // Both locks are reference-counted by default, so the isHeld checks stop repeat calls from
        // stacking counts that would each need a release; acquire() without a timeout holds the
        // lock until it is released.
        if (!RadioService.wakeLock.isHeld()) {
            RadioService.wakeLock.acquire();
        }
        if (!RadioService.wifiLock.isHeld()) {
            RadioService.wifiLock.acquire();
        }
    }
}
