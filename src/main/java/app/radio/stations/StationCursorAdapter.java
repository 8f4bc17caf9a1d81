/*
 * Cursor adapter for station rows. newView inflates the radio_row layout and prepares it with
 * configureViewHolder. bindView reads a ViewHolder from the view's tag and fills it from the
 * current cursor row, wiring in the shared favorite checkbox listener. It starts with no cursor,
 * so rows appear only after one is supplied. Both branches of each switch do the same work, so
 * viewType does not change the output.
 */
package app.radio.stations;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnelin.radiodinromaniaonline.ListViewUtils;
import androidx.cursoradapter.widget.CursorAdapter;
import com.pelnelin.radiodinromaniaonline.R;

public final class StationCursorAdapter extends CursorAdapter {
public final int viewType;

public StationCursorAdapter(final Context context, final int viewType) {
    // Flags of 0 mean the adapter registers no content observer of its own.
    super(context, null, 0);
    this.viewType = viewType;
}

@Override
public final void bindView(final View view, final Context context, final Cursor cursor) {
    switch (this.viewType) {
        default: {
        	final ListViewUtils.ViewHolder holder = (ListViewUtils.ViewHolder) view.getTag();
            // One static listener is shared by every row instead of one per view.
            final CheckedChangeListener listener = StationsProvider.CHECK_LISTENER;
            ListViewUtils.setViewData(holder, cursor, listener);
            return;
        }
        case 0: {
        	final ListViewUtils.ViewHolder holder2 = (ListViewUtils.ViewHolder) view.getTag();
            final CheckedChangeListener listener2 = StationsProvider.CHECK_LISTENER;
            ListViewUtils.setViewData(holder2, cursor, listener2);
            return;
        }
    }
}

@Override
public final View newView(final Context context, final Cursor cursor, final ViewGroup viewGroup) {
    switch (this.viewType) {
        default: {
            final View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.radio_row, viewGroup, false);
            ListViewUtils.configureViewHolder(inflate);
            return inflate;
        }
        case 0: {
            final View inflate2 = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.radio_row, viewGroup, false);
            ListViewUtils.configureViewHolder(inflate2);
            return inflate2;
        }
    }
}
}
