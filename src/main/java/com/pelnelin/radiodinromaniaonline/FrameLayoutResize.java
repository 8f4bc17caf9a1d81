/*
 * Scrolls the attached ListView back to its checked row whenever the frame's size changes; until
 * setListView is called, a resize does nothing beyond the normal layout.
 */
package com.pelnelin.radiodinromaniaonline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * The frame around the station list. While a station is being shown it keeps that row in view
 * when the frame changes size, as when the keyboard opens or closes.
 */
public class FrameLayoutResize extends FrameLayout {
    public ListView listView;

    public FrameLayoutResize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ListView list = listView;
        if (list != null && list.getCheckedItemPosition() != ListView.INVALID_POSITION) {
            // Posted rather than run at once, so the selection is applied after the list has laid
            // out at its new size; the checked position is read again when the runnable runs.
            list.post(() -> list.setSelection(list.getCheckedItemPosition()));
        }
    }
}
