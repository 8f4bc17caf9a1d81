package app.radio.stations;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import accessibility.AccessibilityCommand;
import adapters.BaseCursorAdapter;
import app.async.ItemViewHolder;

public final   class StationCursorAdapter extends BaseCursorAdapter {
public final int viewType;

public StationCursorAdapter(final Context context, final int viewType) {
    super(context);
    this.viewType = viewType;
}

@Override
public final void bindView(final View view, final Context context, final Cursor cursor) {
    switch (this.viewType) {
        default: {
        	final ItemViewHolder holder = (ItemViewHolder)view.getTag();
            final CheckedChangeListener listener = StationsProvider.CHECK_LISTENER;
            AccessibilityCommand.bindItem(holder, cursor);
            return;
        }
        case 0: {
        	final ItemViewHolder holder2 = (ItemViewHolder)view.getTag();
            final CheckedChangeListener listener2 = StationsProvider.CHECK_LISTENER;
            AccessibilityCommand.bindItem(holder2, cursor);
            return;
        }
    }
}

@Override
public final View newView(final Context context, final Cursor cursor, final ViewGroup viewGroup) {
    switch (this.viewType) {
        default: {
            final View inflate = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(2131492915, viewGroup, false);
            AccessibilityCommand.createHolder(inflate);
            return inflate;
        }
        case 0: {
            final View inflate2 = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(2131492915, viewGroup, false);
            AccessibilityCommand.createHolder(inflate2);
            return inflate2;
        }
    }
}
}
