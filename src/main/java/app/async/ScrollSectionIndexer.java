/*
 * Adds a scroll-position lookup to Android's section indexing contract.
 */
package app.async;

import android.widget.SectionIndexer;

public interface ScrollSectionIndexer extends SectionIndexer {

    int getPositionForScroll(int top, float bottom);
}
