/*
 * Watches layout changes on the activity root to tell whether the keyboard is up. While it is, ads
 * are paused and the ad container is hidden. Afterwards the container is shown again and ads
 * resume.
 */
package app.ui.stations;

import androidx.appcompat.app.AppCompatActivity;
import app.radio.stations.ControllerWithView;
import app.radio.stations.MainController;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import com.pelnelin.radiodinromaniaonline.R;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AllStationsFragment owner;
    public final View rootView;

    public KeyboardVisibilityListener(AllStationsFragment owner, View rootView) {
        this.owner = owner;
        this.rootView = rootView;
    }

    @Override
    public final void onGlobalLayout() {
        // Stale listeners that the fragment has already replaced do nothing.
        if (this != owner.layoutListener) {
            return;
        }
        final View rootView = this.rootView;
        int rootHeight = rootView.getRootView().getHeight();
        if (rootHeight < 0) {
            rootHeight--;
        }
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        final int screenHeight = r.height();
        // Multiplying by the sign makes this the root height minus the visible frame's absolute
        // height. Example: a root of 1800 and a frame of 1000 give 800, which is above 600, so the
        // keyboard counts as shown.
        final int heightDiff = rootHeight - r.height() * (screenHeight < 0 ? -1 : 1);
        ControllerWithView stations = owner.stations;
        // The keyboard counts as shown when it covers more than a third of the root height
        final boolean keyboardShown = heightDiff > rootHeight / 3;
        MainController mainController = (MainController) stations.view;
        AppCompatActivity activity = mainController.currentActivity;

        // Nothing changes when the controller holds no activity or the activity has no
        // ad_container.
        if (activity != null) {
            View adContainer = activity.findViewById(R.id.ad_container);
            if (keyboardShown) {
                if (adContainer != null) {
                    // Ads are paused before the container is hidden, and resumed only after it is
                    // visible again.
                    mainController.currentActivity.pauseAds();
                    adContainer.setVisibility(View.GONE);
                }
            } else if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
                mainController.currentActivity.resumeAds();
            }
        }
    }
}
