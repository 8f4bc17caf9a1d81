/*
 * Shifts the baseline by the font's ascent times -ratio, the same in measuring and drawing, so
 * layout matches the drawn text. The shift adds to what earlier spans set: ascent -20 with ratio
 * 0.25 adds 5, with the int cast dropping any fraction.
 */
package style;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Raises its text by ratio of the font's ascent, as the countdown does with its colon. */
public final class FractionSizeSpan extends MetricAffectingSpan {
    public double ratio;

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.baselineShift += (int) (paint.ascent() * -ratio);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += (int) (paint.ascent() * -ratio);
    }
}
