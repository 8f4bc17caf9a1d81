/*
 * Saves a favorite toggle: when a checkbox tagged with a Long station id changes, it writes the id
 * and the checked state to the favorites URI. It then notifies every station list so the lists
 * refresh.
 */
package app.radio.stations;

import android.content.ContentValues;
import android.widget.CompoundButton;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final Object tag = compoundButton.getTag();
        // Buttons with no tag or a non-Long tag are ignored.
        if (tag != null && tag instanceof Long) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("_id", (Long)tag);
            contentValues.put("checked", isChecked);
            ApplicationRadio.appContext.getContentResolver().insert(StationsProvider.FAVORITES_URI, contentValues);
            StationsProvider.notifyStationsChanged();
        }
    }
}
