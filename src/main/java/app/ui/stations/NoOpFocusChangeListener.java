/*
 * Focus listener for the search view that ignores every focus change.
 */
package app.ui.stations;

import android.view.View;

public final class NoOpFocusChangeListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View internal, boolean hasFocus) {
    }
}
