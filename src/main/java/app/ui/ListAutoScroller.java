/*
 * Scrolls a list while a touch rests near its edges. On each down or move, the touch position on
 * each axis becomes a signed velocity that grows deeper into the edge band, stored in scrollState.
 * If the list can still move vertically and nothing is animating, a TaskRunnable built with this
 * object is started. The first start of a gesture waits the tap timeout. Up and cancel go to
 * advanceScroll. Nothing happens until enabled is set.
 */
package app.ui;

import B.S_2;

import app.radio.stations.TaskRunnable;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

/*
 * Automatically scrolls a list while the user's touch is near its edge.
 */
public final class ListAutoScroller implements View.OnTouchListener {

  public final View view;
  public final ListView listView;
  public final FlingScroller scrollState = new FlingScroller();
  public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
  
  public final int activationDelay;

  /**
   * Float.MAX_VALUE means the edge band is never capped in pixels; only edgeFractions sizes it.
   */
  public final float[] maxEdges = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };

  public final float[] edgeFractions = new float[] { 0, 0 };
  public final float[] relativeVelocity = new float[] { 0, 0 };
  public boolean enabled;
  public TaskRunnable scrollRunnable;
  public boolean animating;
  public boolean runnablePosted;
  public boolean needsCancel;
  public boolean needsReset;
  public final int edgeType;

  public final float[] minVelocity = new float[] { 0, 0 };
  public final float[] maxVelocity = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };
  public static final int tapTimeout = ViewConfiguration.getTapTimeout();

  public ListAutoScroller( ListView listView )
  {
    scrollState.startTime = Long.MIN_VALUE;
    scrollState.stopTime = -1L;
    scrollState.deltaTime = 0L;
    this.view = listView;
    final float density = Resources.getSystem().getDisplayMetrics().density;
    // Converts dp per second to pixels per millisecond. At density 2, 315 gives 630 px/s, i.e.
    // 0.63, and 1575 gives 3.15.
    final float minVelocity = (int)(density * 315.0f + 0.5f) / 1000f;
    final float maxVelocity = (int)(density * 1575.0f + 0.5f) / 1000f;
    this.maxVelocity[HORIZONTAL] = maxVelocity; this.maxVelocity[VERTICAL] = maxVelocity;
    this.minVelocity[HORIZONTAL] = minVelocity; this.minVelocity[VERTICAL] = minVelocity;
    // Set once here, so edgeValue only takes the INSIDE_EXTEND path for this instance.
    edgeType = EDGE_TYPE_INSIDE_EXTEND;
    maxEdges[HORIZONTAL] = Float.MAX_VALUE; maxEdges[VERTICAL] = Float.MAX_VALUE;
    edgeFractions[HORIZONTAL] = DEFAULT_EDGE_FRACTION_X; edgeFractions[VERTICAL] = DEFAULT_EDGE_FRACTION_Y;
    relativeVelocity[HORIZONTAL] = DEFAULT_RELATIVE_VELOCITY_X; relativeVelocity[VERTICAL] = DEFAULT_RELATIVE_VELOCITY_Y;
    activationDelay = tapTimeout;
    scrollState.rampUpDuration = 500;
    scrollState.rampDownDuration = 500;
    this.listView = listView;
  }

  private static final int EDGE_TYPE_INSIDE = 0;


  private static final int EDGE_TYPE_INSIDE_EXTEND = 1;


  private static final int EDGE_TYPE_OUTSIDE = 2;


  private static final int HORIZONTAL = 0;

  private static final int VERTICAL = 1;

  private static final float DEFAULT_EDGE_FRACTION_X = .20f;
  private static final float DEFAULT_EDGE_FRACTION_Y = .20f;
  private static final float DEFAULT_RELATIVE_VELOCITY_X = .001f;
  private static final float DEFAULT_RELATIVE_VELOCITY_Y = .001f;

  /**
   * If min exceeds max, max wins because it is checked first.
   */
  public static float clamp(float n, float min, float max) {
    if (n > max) {
      return max;
    } else if (n < min) {
      return min;
    }
    return n;
  }

  /*
   * Calculates the scroll velocity for one axis from the touch position's
   * proximity to the edges.
   */
  public final float targetVelocity(
      int axisIndex, float relativePosition, float size, float listSize)
  {
    final float maxEdge = maxEdges[axisIndex];
    final float edge = clamp(edgeFractions[axisIndex] * size, 0, maxEdge);

    final float startPlacement = edgeValue(relativePosition, edge);
    final float endPlacement = edgeValue(size - relativePosition, edge);

    // The start edge gives a negative result, the end edge a positive one. Trace with size and
    // listSize 1000: the edge is 200, and a touch at 50 gives startPlacement 1 - 50/200 = 0.75 and
    // endPlacement 0, so diff is -0.75. The accelerate curve squares that to 0.5625, and times
    // 0.001 * 1000 it is -0.5625. The 0.63 minimum at density 2 then makes it -0.63.
    final float diff = endPlacement - startPlacement;
    
    float scrollVelocity = 0;

    if (diff < 0) 
    {
        scrollVelocity = -interpolator.getInterpolation(-diff);
        scrollVelocity = clamp(scrollVelocity, -1, 1);
        
    } else 
       if (diff > 0) 
       {
          scrollVelocity = interpolator.getInterpolation(diff);
          scrollVelocity = clamp(scrollVelocity, -1, 1);
       }

    // A touch outside both bands, or equally deep in both, returns 0 without applying the minimum
    // speed.
    if (scrollVelocity == 0)
    {
      return 0;
    }

    final float relativeVelocity = this.relativeVelocity[axisIndex];
    final float minVelocity = this.minVelocity[axisIndex];
    final float maxVelocity = this.maxVelocity[axisIndex];
    final float targetVelocity = relativeVelocity * listSize;
    final float speed = scrollVelocity > 0 ?
        clamp(scrollVelocity * targetVelocity, minVelocity, maxVelocity) :
        -clamp(-scrollVelocity * targetVelocity, minVelocity, maxVelocity);

    return speed;
  }


  // Returns how deep the given distance lies within the edge region.
  public final float edgeValue(float distance, float edge) 
  {
    if (edge == 0) {
      return 0;
    }

    // Distance from the closest edge: inside, outside, or in the middle.
    final float edgeDistance;
    
    switch (edgeType) 
    {
      case EDGE_TYPE_INSIDE:
      case EDGE_TYPE_INSIDE_EXTEND:
        if (distance < edge) {
          if (distance >= 0) {
            edgeDistance = 1 - distance / edge;
          } else if (animating && edgeType == EDGE_TYPE_INSIDE_EXTEND) {
            edgeDistance = 1;
          } else {
            return 0;
          }
        } else {
          return 0;
        }
        break;
      case EDGE_TYPE_OUTSIDE:
        if (distance < 0) {
          edgeDistance = distance / -edge;
        } else {
          return 0;
        }
        break;
      default:
        return 0;
    }

    return edgeDistance;
  }
  
  // Cancels a scroll that has not started yet, or begins ramping it down.
  public final void advanceScroll() 
  {
    // needsCancel is set when a scroll starts, so this branch just stops animating. The other
    // branch records how far the ramp-down has run.
    if (needsCancel) 
    {
      animating = false;
      
    } else 
      {
        long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        
        // Clamped into 0..500 ms: a scroll started 200 ms ago gives 200, one started 2 s ago gives
        // 500.
        int elapsed = (int) (currentTimeMillis - scrollState.startTime);
        
        if (elapsed > scrollState.rampDownDuration) 
        {
          elapsed = scrollState.rampDownDuration;
        } else 
            if (elapsed < 0) 
            {
               elapsed = 0;
            }
        
        scrollState.effectiveRampDown = elapsed;
        
        scrollState.stopValue = scrollState.valueAt(currentTimeMillis);
        scrollState.stopTime = currentTimeMillis;
      }
  }

  // Whether the list can still scroll in the current vertical direction.
  public final boolean canScroll() 
  {
    // A zero target gives 0f/0f, which is NaN, and the int cast turns NaN into 0, so no vertical
    // velocity returns false.
    int direction = (int) (scrollState.targetVelocityY / Math.abs(scrollState.targetVelocityY));
    float distance = Math.abs(scrollState.targetVelocityX);
    
    if (direction == 0) {
      return false;
    }
    final int count = listView.getCount();
    if (count == 0) {
      return false;
    }
    final int childCount = listView.getChildCount();
    final int firstPosition = listView.getFirstVisiblePosition();
    if (direction > 0) {
      // Downward scrolling is possible while items lie past the last visible one, or the last
      // child extends below the list's height. The upward check mirrors this with the first
      // position and the first child's top.
      return firstPosition + childCount < count
          || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
    }
    return direction < 0 && (firstPosition > 0 || listView.getChildAt(0).getTop() < 0);
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) 
  {
    // Every path returns false, so the list still receives and handles the touch itself.
    if (!enabled) 
      return false;

    switch (event.getActionMasked()) 
    {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
      {
        advanceScroll();
        return false;
      }

      case MotionEvent.ACTION_DOWN: 
      {
          needsReset = true;
          // A new gesture clears runnablePosted so its first start waits the activation delay; the
          // down then falls through to the move handling.
          runnablePosted = false; 
      }
      // fall through
      
      case MotionEvent.ACTION_MOVE: 
      {
          float touchX = event.getX();
          
          float thisWidth = v.getWidth();
          float viewWidth = view.getWidth();

          float valueX = targetVelocity( HORIZONTAL, touchX, thisWidth, viewWidth);
          
          float touchY = event.getY();
          
          float thisHeight = v.getHeight();
          float viewHeight = view.getHeight();
          
          float valueY = targetVelocity( VERTICAL, touchY, thisHeight, viewHeight);


          scrollState.targetVelocityX = valueX;
          scrollState.targetVelocityY = valueY;


          if (!animating && canScroll()) 
          {
            if (scrollRunnable == null) {
              scrollRunnable = new TaskRunnable( 2, this );
            }

            animating = true;
            needsCancel = true;


            // Later starts within the same gesture run the runnable immediately.
            if (!runnablePosted && activationDelay > 0) 
            {
                WeakHashMap animatorMap = S_2.a;
                view.postOnAnimationDelayed(scrollRunnable, activationDelay);
            } else {
              scrollRunnable.run();
            }
            runnablePosted = true;
          }
      }

      default: 
      {
        break;
      }
    }

    return false;
  }

}
