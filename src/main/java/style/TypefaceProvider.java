/*
 * Returns a bold style of the system monospace family, in which every digit has the same width.
 */
package style;

import android.content.Context;
import android.graphics.Typeface;

/** The typeface of the sleep timer's texts. */
public final class TypefaceProvider {
    public static Typeface load(Context context) {
        return Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
    }
}
