package app.async;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Draws the side index for a ListView and maps touch y to a section. State 0 is hidden, 1 fading
 * in, 2 shown and 3 fading out.
 */
public final class IndexScroller {
    public DispatchHandler handler;
    public int state;
    public ListView listView;
    public float alpha;

    public float density;
    public float padding;
    public float scrollOffset;
    public float touchOffset;

    public float width;
    public boolean cancelPending;
    public float pendingPosition;

    public String[] sections;
    public RectF bounds;
    public int selectedIndex;

    public int sectionCount;
    public int lastState;

    public ScrollSectionIndexer sectionIndexer;

    public final boolean containsPoint(float f, float f7) {
        return f >= bounds.left && f7 >= bounds.top && f7 <= bounds.height() + bounds.top;
    }

    public final void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // Maps alpha 0.5 to paint alpha 127 and alpha 0.75 to 255.
        paint.setAlpha((int) (((alpha - 0.5f) / 0.5f + 0.5f) * 255.0f));
        paint.setAntiAlias(true);
        paint.setTextSize(density * 12.0f);
        int length = sectionCount;
        int length7 = 0;
        float fWidth = width;
        float textOffset = padding;

        if (pendingPosition >= length) {
            float f8 = density * 13.0f;
            // Rows of "*" spaced 13 dp apart. Height 400 at density 2 gives 400 / 26 − 0.5 =
            // 14.88, which rounds to 15 rows.
            int height = Math.round((bounds.height() / f8) - 0.5f);
            float f10 = (f8 - (paint.descent() - paint.ascent())) / 2.0f;
            float fMeasureText = (fWidth - paint.measureText("*")) / 2.0f;
            while (length7 < height) {
                canvas.drawText("*", bounds.left + fMeasureText, (bounds.top + textOffset) + (((float) length7) * f8) + f10 - paint.ascent(), paint);
                length7++;
            }
            return;
        }
        // sections must be non-null here. Each label is centered in a cell of (height − 2·padding)
        // / count.
        String[] strSections = sections;
        int length8 = strSections.length;
        float f11 = ((bounds.height() - (textOffset * 2.0f)) / length8);
        float f12 = (f11 - (paint.descent() - paint.ascent())) / 2.0f;
        while (true) {
            String[] strSections2 = sections;
            if (length7 >= strSections2.length) {
                return;
            }
            canvas.drawText(strSections2[length7], ((fWidth - paint.measureText(sections[length7])) / 2.0f) + this.bounds.left, (length7 * f11) + (bounds.top + textOffset) + f12 - paint.ascent(), paint);
            length7++;
        }
    }

    /**
     * Returns how far y lies into its section, as 0 to below 100. With top 0, height 420, padding
     * 10 and 4 sections the cells are 100 px, so y = 255 gives 2.45, which yields 45.
     */
    public final float getScrollPercent(float f) {
        String[] strSections = sections;
        if (strSections == null || strSections.length == 0) {
            return 0.0f;
        }
        float f7 = bounds.top;
        float f8 = padding;
        if (f < f7 + f8) {
            return 0.0f;
        }
        if (f >= ((bounds.top + bounds.height()) - f8)) {
            return 100.0f;
        }
        float length = sections.length;
        float errH = f - bounds.top;
        float f10 = (errH - f8) / ((bounds.height() - 2.0f * f8) / length);
        return ((f10 - (int) f10) * 100.0f);
    }

    /**
     * Same geometry as getScrollPercent; y = 255 gives section 2. Values above or below the padded
     * area clamp to the last or first section.
     */
    public final int getSectionIndex(float f) {
        String[] strSections = sections;
        if (strSections == null || strSections.length == 0) {
            return 0;
        }
        if (f < bounds.top + padding) {
            return 0;
        } else if (f >= ((bounds.top + bounds.height()) - padding)) {
            return sections.length - 1;
        } else {
            int i7 = sections.length;
            float f8 = f - bounds.top;
            return (int) ((f8 - padding) / ((bounds.height() - 2.0f * padding) / i7));
        }
    }

    /**
     * A pending selection is cleared and reported as true. Otherwise a fully shown index stays as
     * it is and returns false.
     */
    public final boolean dismissPending() {
        boolean wasPending = false;
        if (cancelPending) {
            cancelPending = false;
            selectedIndex = -1;
            wasPending = true;
        } else if (state == 2) {
            return false;
        }
        // Starts the fade out unless the index is already fading out or hidden.
        if (!(state == 3 || state == 0)) {
            setState(3);
        }
        return wasPending;
    }

    public final void setAdapter(Adapter adapter) {
        Log.i("IndexScroller", "setAdapter " + adapter);
        // note - only section indexer is supported
        if (adapter instanceof SectionIndexer) {
            // Any SectionIndexer adapter must be a ScrollSectionIndexer. Other adapters leave the
            // previous sections in place.
            ScrollSectionIndexer sectionIndexer2 = (ScrollSectionIndexer) adapter;
            sectionIndexer = sectionIndexer2;
            sections = (String[]) sectionIndexer2.getSections();
        }
    }

    /**
     * States 1 and 3 start the tick loop after 10 ms, replacing any pending tick. States 0 and 2
     * stop it. Other values are only stored.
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
