/*
 * Pairs a ListView with an IndexScroller that it configures, sizes, draws over the list and feeds
 * touches to. A down touch inside the index strip is claimed, and from then on each touch height
 * maps to a section plus a fraction through it, which the section indexer turns into a row to
 * select. The scroller's state field decides whether the index is drawn, and its tracking flag
 * decides whether moves are handled.
 */
package com.pelnelin.radiodinromaniaonline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.async.DispatchHandler;
import app.async.IndexScroller;

/**
 * The station list with its side index: touching a letter jumps to its first station, and the
 * touch's depth inside the letter's cell moves on through that letter's stations.
 */
public class IndexableListView extends ListView {
    public final IndexScroller indexScroller = new IndexScroller();

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IndexScroller scroller = indexScroller;
        scroller.listView = this;
        scroller.handler = new DispatchHandler(scroller);
        scroller.density = context.getResources().getDisplayMetrics().density;
        // The strip is 20 dp wide with 5 dp of padding, which on a density-2 screen is 40 and 10
        // pixels.
        scroller.width = 20 * scroller.density;
        scroller.padding = 5 * scroller.density;
        scroller.alpha = 0.5f;
        scroller.selectedIndex = -1;
        scroller.bounds = new RectF();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        indexScroller.setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        IndexScroller scroller = indexScroller;
        // The strip takes the rightmost width pixels over the full height, e.g. x from 1040 to
        // 1080 on a 1080-wide list at density 2; each index row needs 13 dp, so a 1300-pixel-high
        // list at that density fits 50 rows.
        scroller.bounds.set(w - scroller.width, 0, w, h);
        // Fewer rows than letters: the index draws rows of "*" instead of the letters.
        scroller.fittingRows = (int) (h / (13 * scroller.density));
        // Counts 0 while the scroller has no sections.
        scroller.labelCount = scroller.sections == null ? 0 : scroller.sections.length;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The index is painted over the list only while state is non-zero and sections exist.
        if (indexScroller.state != 0 && indexScroller.sections != null) {
            indexScroller.draw(canvas);
        }
    }

    /** A touch that lands in the index belongs to it, not to the row beneath (its favourite box). */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the down event is claimed here; once a ViewGroup intercepts, the rest of that
        // gesture goes straight to onTouchEvent.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && indexScroller.sectionIndexer != null
                && indexScroller.containsPoint(event.getX(), event.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IndexScroller scroller = indexScroller;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With no indexer, or a touch outside the strip, the down is left to normal list
                // scrolling.
                if (scroller.sectionIndexer == null || !scroller.containsPoint(event.getX(), event.getY())) {
                    break;
                }
                scroller.tracking = true;
                // Any state other than 2 becomes 1; state 2 is left unchanged.
                if (scroller.state != 2) {
                    scroller.setState(1);
                }
                // Returning true claims the gesture, so the moves that follow arrive here with
                // tracking set.
                jumpTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scroller.tracking) {
                    jumpTo(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel is consumed only when dismissPending returns true; otherwise the
                // list handles it.
                if (scroller.dismissPending()) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Selects the station that the index shows at height y. */
    public void jumpTo(float y) {
        IndexScroller scroller = indexScroller;
        scroller.selectedIndex = scroller.getSectionIndex(y);
        // The section under y and the fraction of the way through its cell give a row, so a finger
        // halfway down a letter's cell asks for the station halfway through that letter.
        setSelection(scroller.sectionIndexer.getPositionForScroll(scroller.selectedIndex, scroller.getScrollPercent(y)));
    }
}
