/*
 * Binds station rows from the cursor that loader 0 delivers into radio_row views. It also acts as
 * a section indexer: the sections are StationsProvider.INDEX_LABELS, and each section's first
 * position comes from StationsProvider.countStations. Swapping in a non-null cursor makes the app
 * controller restore the last station.
 */
package app.radio.stations;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;

import app.async.ScrollSectionIndexer;
import com.pelnelin.radiodinromaniaonline.ListViewUtils;
import com.pelnelin.radiodinromaniaonline.R;

public final class RadioCursorAdapter extends CursorAdapter implements ScrollSectionIndexer {
  public final LoaderStationsController owner;

  public RadioCursorAdapter(LoaderStationsController owner, Context context) {
    // The adapter starts with no cursor, and flag 1 is FLAG_AUTO_REQUERY. Cursors arrive later
    // through swapCursor.
    super(context, null, 1);
    this.owner = owner;
  }

  @Override
  public int getPositionForScroll(int position, float offset) {
    return StationsProvider.countStations(position, offset);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    ListViewUtils.ViewHolder itemView = (ListViewUtils.ViewHolder) view.getTag();
    CheckedChangeListener listener = StationsProvider.CHECK_LISTENER;
    ListViewUtils.setViewData(itemView, cursor, listener);
  }

  @Override
  public int getPositionForSection(int section) {
    return StationsProvider.countStations(section, 0);
  }

  @Override
  public int getSectionForPosition(int position) {
    // The last section whose first station is at or before the position.
    int section = 0;
    // Example: if section 1 starts at 5 and section 2 at 12, position 7 ends the loop at section
    // 1. With one label or none, the result is 0.
    while (section + 1 < StationsProvider.INDEX_LABELS.length && StationsProvider.countStations(section + 1, 0) <= position) {
      section++;
    }
    return section;
  }

  @Override
  public Object[] getSections() {
    return StationsProvider.INDEX_LABELS;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.radio_row, parent, false);
    ListViewUtils.configureViewHolder(view);
    return view;
  }

  @Override
  public Cursor swapCursor(Cursor cursor) {
    Cursor c = super.swapCursor(cursor);
    // A null cursor, as sent on loader reset, skips the restore.
    if (cursor != null) {
      ApplicationRadio.getController().restoreLastStation();
    }
    return c;
  }
}
