/*
 * Makes a NestedScrollView look like a ScrollView to accessibility services. Events report the
 * class name and scroll position. Node info offers actions based on where the view is scrolled.
 * Action handling moves the content by one viewport. Each method casts the host to
 * NestedScrollView, so the host must be one.
 */
package app.ui;

import B.b_2;

import C.f;
import C.k_2;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/*
 * Accessibility delegate for a NestedScrollView, reporting it as a ScrollView.
 */
public final class ScrollViewAccessibilityDelegate extends b_2 
{

  @Override
  public final void a(View host, AccessibilityEvent event) {
    super.a(host, event);

    final NestedScrollView nestedScrollView = (NestedScrollView) host;

    event.setClassName(ScrollView.class.getName());

    // A range of 0 means the content fits, so the event is not marked scrollable.
    final boolean scrollable = nestedScrollView.getScrollRange() > 0;

    event.setScrollable(scrollable);
    event.setScrollX(nestedScrollView.getScrollX());
    event.setScrollY(nestedScrollView.getScrollY());
    event.setMaxScrollX(nestedScrollView.getScrollX());
    event.setMaxScrollY(nestedScrollView.getScrollRange());
  }

  @Override
  public final void b(View host, k_2 info) {
    this.a.onInitializeAccessibilityNodeInfo(host, info.a);

    NestedScrollView nestedScrollView = (NestedScrollView) host;
    
    info.a.setClassName(ScrollView.class.getName());
    
    if (nestedScrollView.isEnabled()) {
      final int scrollRange = nestedScrollView.getScrollRange();
      // Nothing is offered when the view is disabled or the content fits. Otherwise one pair of
      // actions is added while scrollY is above 0 and the other while it is below the range, so a
      // view in the middle gets all four.
      if (scrollRange > 0) {
        info.a.setScrollable(true);
        if (nestedScrollView.getScrollY() > 0) {
          info.a.addAction((AccessibilityNodeInfo.AccessibilityAction) f.d.a);
          info.a.addAction((AccessibilityNodeInfo.AccessibilityAction) f.e.a);
        }
        if (nestedScrollView.getScrollY() < scrollRange) {
          info.a.addAction((AccessibilityNodeInfo.AccessibilityAction) f.c.a);
          info.a.addAction((AccessibilityNodeInfo.AccessibilityAction) f.f.a);
        }
      }
    }
  }

  @Override
  public final boolean c(View host, int action, Bundle args) {
    // Actions the parent handles end here; the rest are handled only when the view is enabled.
    if (super.c(host, action, args)) {
      return true;
    }
    NestedScrollView nestedScrollView = (NestedScrollView) host;
    if (!nestedScrollView.isEnabled()) {
      return false;
    }
    int viewportHeight = nestedScrollView.getHeight();
    Rect nestedScrollViewRect = new Rect();
    // With no transform, the visible on-screen height replaces the full height, so a partly
    // off-screen view moves by what is visible.
    if (nestedScrollView.getMatrix().isIdentity()
        && nestedScrollView.getGlobalVisibleRect(nestedScrollViewRect)) {
      viewportHeight = nestedScrollViewRect.height();
    }
    switch (action) {
      case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
      case android.R.id.accessibilityActionScrollUp:
        {
          // Trace with viewport 800 and 20 px top and bottom padding: a step is 760. From scrollY
          // 100 the target is max(-660, 0) = 0, an offset of -100.
          final int targetScrollY =
              Math.max(
                  nestedScrollView.getScrollY()
                      - (viewportHeight
                          - nestedScrollView.getPaddingBottom()
                          - nestedScrollView.getPaddingTop()),
                  0);
          if (targetScrollY != nestedScrollView.getScrollY()) {
            // The first argument is the offset from the current scrollX to 0, the second the
            // offset to the target scrollY.
            nestedScrollView.v( 0 - nestedScrollView.getScrollX(),
                targetScrollY - nestedScrollView.getScrollY(),
                true);
            return true;
          }
          break;
        }
      case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
      case android.R.id.accessibilityActionScrollDown:
        {
          // Clamped to the range: with range 2000 and scrollY 1500, min(2260, 2000) gives 2000, an
          // offset of 500. At the end the target equals scrollY and false is returned.
          final int targetScrollY =
              Math.min(
                  nestedScrollView.getScrollY()
                      + (viewportHeight
                          - nestedScrollView.getPaddingBottom()
                          - nestedScrollView.getPaddingTop()),
                  nestedScrollView.getScrollRange());
          if (targetScrollY != nestedScrollView.getScrollY()) {
            nestedScrollView.v( 0 - nestedScrollView.getScrollX(),
                targetScrollY - nestedScrollView.getScrollY(),
                true);
            return true;
          }
          break;
        }
      default:
        break;
    }
    return false;
  }
}
