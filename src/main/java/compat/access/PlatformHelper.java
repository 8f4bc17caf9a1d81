/*
 * Static one-line wrappers that forward to Android platform calls on the object passed in and
 * return the platform result unchanged; they keep no state.
 */
package compat.access;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.security.NetworkSecurityPolicy;

public abstract class PlatformHelper {
    public static Object getNotificationService(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static void requestActivityPermissions(Activity activity, String[] permissions) {
        // Uses the fixed request code 12345, so the activity's permission result callback has to
        // check for that code to match this request.
        activity.requestPermissions(permissions, 12345);
    }

    public static void setPreferredAudioDevice(AudioTrack track, AudioDeviceInfo device) {
        track.setPreferredDevice(device);
    }

    public static boolean checkCleartextTrafficPermitted(NetworkSecurityPolicy policy) {
        return policy.isCleartextTrafficPermitted();
    }

    public static AudioDeviceInfo[] getAudioDevices(AudioManager audioManager) {
        return audioManager.getDevices(2);
    }
}
