package app.radio.stations;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnelin.radiodinromaniaonline.ApplicationRadio;

import app.async.ItemViewHolder;
import app.async.ScrollSectionIndexer;
import app.util.AccessibilityCommand;
import app.widget.CursorListAdapter;

/**
 * Station list adapter that also drives the fast-scroll index. Every position and section lookup
 * goes through StationsProvider.countStations, and the labels come from INDEX_LABELS.
 */
public final class SectionedRadioAdapter extends CursorListAdapter implements ScrollSectionIndexer {
  public final CursorStationsController owner;

  public SectionedRadioAdapter(CursorStationsController owner, Context context) {
    this.owner = owner;
    init(context, 1);
    ApplicationRadio.getInstance().getClass();
  }

  @Override
  public int getPositionForScroll(int position, float offset) {
    // getClass() only makes a null owner throw NullPointerException here. Its result is unused.
    owner.getClass();
    return StationsProvider.countStations(position, offset);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    ItemViewHolder itemView = (ItemViewHolder) view.getTag();
    CheckedChangeListener listener = StationsProvider.CHECK_LISTENER;
    AccessibilityCommand.bindStation(itemView, cursor);
  }

  @Override
  public int getPositionForSection(int section) {
    owner.getClass();
    // Sections and positions go through the same call with offset 0, so section n and position n
    // map to the same value.
    return StationsProvider.countStations(section, 0);
  }

  @Override
  public int getSectionForPosition(int position) {
    owner.getClass();
    return StationsProvider.countStations(position, 0);
  }

  @Override
  public Object[] getSections() {
    return StationsProvider.INDEX_LABELS;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    View view = ((LayoutInflater) context.getSystemService("layout_inflater"))
        .inflate(2131492915, parent, false);
    AccessibilityCommand.attachHolder(view);
    return view;
  }

  @Override
  public Cursor swapCursor(Cursor cursor) {
    // The previous cursor is returned so the caller can move it onto a rebuilt adapter.
    Cursor c = super.swapCursor(cursor);
    // Only a real cursor triggers restoring the last station. Clearing with null does not.
    if (cursor != null) {
      Settings settings = ApplicationRadio.getInstance().settings;
      ((MainController) settings.mainController).restoreLastStation();
    }
    return c;
  }
}
