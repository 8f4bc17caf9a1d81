/*
 * Gesture listener that adds nothing to the defaults of SimpleOnGestureListener.
 */
package app.async;

import android.view.GestureDetector;

public final class IndexScrollGestureListener extends GestureDetector.SimpleOnGestureListener {}
