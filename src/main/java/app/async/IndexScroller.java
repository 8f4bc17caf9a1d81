/*
 * Holds the state of an index strip drawn over a ListView and maps touch positions on it to
 * sections. The states are 0 and 2 at rest, 1 fading in toward 2, and 3 fading out toward 0.
 * setState starts or cancels the DispatchHandler tick, which changes alpha and invalidates
 * listView so that draw repaints with the new alpha. Labels come from the adapter through
 * setAdapter, and both lookups split the bounds between top and bottom padding into equal cells,
 * one per section.
 */
package app.async;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public final class IndexScroller {
    public DispatchHandler handler;
    public int state;
    public ListView listView;
    /**
     * Kept between 0.5 and 1.0 by the handler's clamps.
     */
    public float alpha;

    public float density;
    public float padding;
    public float scrollOffset;
    public float touchOffset;

    public float width;
    public boolean tracking;
    public float labelCount;

    public String[] sections;
    public RectF bounds;
    public int selectedIndex;

    public int fittingRows;
    public int lastState;

    public ScrollSectionIndexer sectionIndexer;

    public final boolean containsPoint(float x, float y) {
        // Horizontally only the left edge is checked, so any x at or right of bounds.left counts
        // as inside.
        return x >= bounds.left && y >= bounds.top && y <= bounds.height() + bounds.top;
    }

    public final void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // Maps alpha to paint opacity; for example, 0.5 gives 127 and 0.75 gives 255.
        paint.setAlpha((int) (((alpha - 0.5f) / 0.5f + 0.5f) * 255.0f));
        paint.setAntiAlias(true);
        paint.setTextSize(density * 12.0f);
        int length = fittingRows;
        int row = 0;
        float indexWidth = width;
        float textOffset = padding;

        // Once labelCount reaches fittingRows, only asterisks are drawn, one per 13 dp row. For
        // example, a height of 260 px at density 2 gives 26 px rows and round(9.5) = 10 stars.
        if (labelCount >= length) {
            float rowHeight = density * 13.0f;
            int height = Math.round((bounds.height() / rowHeight) - 0.5f);
            // Offset that centers one line of text, descent minus ascent tall, inside a row;
            // subtracting ascent later turns that top into a baseline.
            float textTop = (rowHeight - (paint.descent() - paint.ascent())) / 2.0f;
            float textLeft = (indexWidth - paint.measureText("*")) / 2.0f;
            while (row < height) {
                canvas.drawText("*", bounds.left + textLeft, (bounds.top + textOffset) + (((float) row) * rowHeight) + textTop - paint.ascent(), paint);
                row++;
            }
            return;
        }
        String[] labels = sections;
        int count = labels.length;
        // Otherwise the padded height is split evenly across the sections, and each label is
        // centered in its cell.
        float cellHeight = ((bounds.height() - (textOffset * 2.0f)) / count);
        float cellTextTop = (cellHeight - (paint.descent() - paint.ascent())) / 2.0f;
        while (true) {
            String[] current = sections;
            if (row >= current.length) {
                return;
            }
            canvas.drawText(current[row], ((indexWidth - paint.measureText(sections[row])) / 2.0f) + this.bounds.left, (row * cellHeight) + (bounds.top + textOffset) + cellTextTop - paint.ascent(), paint);
            row++;
        }
    }

    /**
     * Returns how far y lies through its section cell, from 0 up to under 100, and 0 when there
     * are no sections. For example, with 4 sections, top 0, height 220 and padding 10, each cell
     * is 50, so y 85 gives position 1.5, which returns 50.
     */
    public final float getScrollPercent(float y) {
        String[] labels = sections;
        if (labels == null || labels.length == 0) {
            return 0.0f;
        }
        float top = bounds.top;
        float pad = padding;
        if (y < top + pad) {
            return 0.0f;
        }
        if (y >= ((bounds.top + bounds.height()) - pad)) {
            return 100.0f;
        }
        float length = sections.length;
        float offset = y - bounds.top;
        float position = (offset - pad) / ((bounds.height() - 2.0f * pad) / length);
        return ((position - (int) position) * 100.0f);
    }

    /**
     * Uses the same cell split as getScrollPercent, so y 85 in that example gives index 1. Points
     * in the top padding give 0, and points in the bottom padding clamp to the last index.
     */
    public final int getSectionIndex(float y) {
        String[] labels = sections;
        if (labels == null || labels.length == 0) {
            return 0;
        }
        if (y < bounds.top + padding) {
            return 0;
        } else if (y >= ((bounds.top + bounds.height()) - padding)) {
            return sections.length - 1;
        } else {
            int count = sections.length;
            float offset = y - bounds.top;
            return (int) ((offset - padding) / ((bounds.height() - 2.0f * padding) / count));
        }
    }

    /**
     * Ends an active tracking gesture by clearing the selection and starts the fade-out unless the
     * strip is already fading out or hidden. Returns true only if tracking was on. When not
     * tracking and fully shown (state 2), it returns false without fading.
     */
    public final boolean dismissPending() {
        boolean wasPending = false;
        if (tracking) {
            tracking = false;
            selectedIndex = -1;
            wasPending = true;
        } else if (state == 2) {
            return false;
        }
        if (!(state == 3 || state == 0)) {
            setState(3);
        }
        return wasPending;
    }

    public final void setAdapter(Adapter adapter) {
        Log.i("IndexScroller", "setAdapter " + adapter);
        // note - only section indexer is supported
        if (adapter instanceof SectionIndexer) {
            // Requires a SectionIndexer adapter to be a ScrollSectionIndexer whose getSections
            // returns a String array. Any other adapter leaves the current sections unchanged.
            ScrollSectionIndexer indexer = (ScrollSectionIndexer) adapter;
            sectionIndexer = indexer;
            sections = (String[]) indexer.getSections();
        }
    }

    /**
     * States 1 and 3 schedule the animation tick 10 ms out, replacing any pending tick; states 0
     * and 2 cancel it; any other value is only stored.
     */
    public final void setState(int newState) {
        state = newState;
        DispatchHandler dispatchHandler = handler;
        if (newState != 0) {
            if (newState == 1) {
                dispatchHandler.removeMessages(0);
                dispatchHandler.sendEmptyMessageDelayed(0, 10L);
                return;
            } else if (newState != 2) {
                if (newState != 3) {
                    return;
                }
                dispatchHandler.removeMessages(0);
                dispatchHandler.sendEmptyMessageDelayed(0, 10L);
                return;
            }
        }
        dispatchHandler.removeMessages(0);
    }
}
