/*
 * Renders station rows: CursorAdapter calls newView when it has no recycled row, then calls
 * bindView on every row to fill it from the cursor's current position. newView attaches a holder
 * that bindView reads back from the tag and fills through ListViewUtils, with one
 * StationsProvider.CHECK_LISTENER shared by all rows.
 */
package app.radio.stations;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.pelnelin.radiodinromaniaonline.ListViewUtils;
import com.pelnelin.radiodinromaniaonline.R;

/**
 * Plain CursorAdapter for the favorites list (viewType 1) and the recent list (viewType 0). Both
 * switch branches inflate and bind the same way.
 */
public final class FrameworkStationCursorAdapter extends CursorAdapter {
  /**
   * Read on every newView and bindView call and set only in the constructor.
   */
  public final int viewType;

  public FrameworkStationCursorAdapter(Context context, Cursor cursor, boolean autoRequery, int viewType) {
    super(context, cursor, autoRequery);
    this.viewType = viewType;
  }

  @Override
  public final void bindView(View view, Context context, Cursor cursor) {
    // Any viewType other than 0, including 1, takes the default branch.
    switch (this.viewType) {
      case 0:
        ListViewUtils.ViewHolder holder = (ListViewUtils.ViewHolder) view.getTag();
        CheckedChangeListener checkedChangeListener = StationsProvider.CHECK_LISTENER;
        ListViewUtils.setViewData(holder, cursor, checkedChangeListener);
        return;
      default:
        ListViewUtils.ViewHolder holder1 = (ListViewUtils.ViewHolder) view.getTag();
        CheckedChangeListener checkedChangeListener1 = StationsProvider.CHECK_LISTENER;
        ListViewUtils.setViewData(holder1, cursor, checkedChangeListener1);
        return;
    }
  }

  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup parent) {
    switch (this.viewType) {
      case 0:
        // The holder attached here is what bindView reads through getTag(). A view not made by
        // newView would fail that cast.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.radio_row, parent, false);
        ListViewUtils.configureViewHolder(view);
        return view;
      default:
        // attachToRoot is false because the list adds the row itself; parent is passed only so the
        // row's layout params are built for it.
        View view2 = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.radio_row, parent, false);
        ListViewUtils.configureViewHolder(view2);
        return view2;
    }
  }
}
