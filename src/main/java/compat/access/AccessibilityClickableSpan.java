/*
 * A ClickableSpan that, when clicked, asks its owner's platform node info to perform the stored
 * action id, passing this span's id in a Bundle under the ACCESSIBILITY_CLICKABLE_SPAN_ID key.
 */
package compat.access;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int actionId;
    public final int spanId;
    public final AccessibilityNodeInfoCompat owner;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat owner, int actionId) {
        this.spanId = spanId;
        this.owner = owner;
        this.actionId = actionId;
    }

    public final void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.owner.mInfo.performAction(this.actionId, arguments);
    }
}
