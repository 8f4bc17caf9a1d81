/*
 * Builds a fixed table of accessibility actions when the class loads, each pairing an int id with
 * a platform AccessibilityNodeInfo.AccessibilityAction object, and exposes four of them through
 * static fields. On older SDK levels the platform constants are not used, and the constructor
 * creates a generic action for the same id instead, so every instance ends up holding an action
 * object. Equality and hashing go through that object alone. toString looks the id up through
 * AccessibilityNodeInfoCompat and falls back to the action's label.
 */
package compat.access;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public final class AccessibilityActionCompat {
    /**
     * Of all the instances built in the static block, only these four are kept in fields; the rest
     * are constructed but not stored here.
     */
    public static final AccessibilityActionCompat actionScrollForward;
    public static final AccessibilityActionCompat actionScrollBackward;
    public static final AccessibilityActionCompat actionScrollUp;
    public static final AccessibilityActionCompat actionScrollDown;
    /**
     * The id the action was built with; it plays no part in equals or hashCode.
     */
    public final int actionId;
    /**
     * Holds the platform action object; it is typed as Object, though toString casts it to
     * AccessibilityAction.
     */
    public final Object property;

    static {
        // These ids are single bits, doubling from 1 up to 2097152 over 22 calls; none of them
        // passes a platform constant, so each one gets a generic action built from its id.
        new AccessibilityActionCompat(null, 1, null);
        new AccessibilityActionCompat(null, 2, null);
        new AccessibilityActionCompat(null, 4, null);
        new AccessibilityActionCompat(null, 8, null);
        new AccessibilityActionCompat(null, 16, null);
        new AccessibilityActionCompat(null, 32, null);
        new AccessibilityActionCompat(null, 64, null);
        new AccessibilityActionCompat(null, 128, null);
        new AccessibilityActionCompat(null, 256, NavigateCommand.class);
        new AccessibilityActionCompat(null, 512, NavigateCommand.class);
        new AccessibilityActionCompat(null, 1024, HtmlNavigateCommand.class);
        new AccessibilityActionCompat(null, 2048, HtmlNavigateCommand.class);
        // For example, this call passes null and 4096, so property becomes new
        // AccessibilityAction(4096, null).
        actionScrollForward = new AccessibilityActionCompat(null, 4096, null);
        actionScrollBackward = new AccessibilityActionCompat(null, 8192, null);
        new AccessibilityActionCompat(null, 16384, null);
        new AccessibilityActionCompat(null, 32768, null);
        new AccessibilityActionCompat(null, 65536, null);
        new AccessibilityActionCompat(null, 131072, SetTextCommand.class);
        new AccessibilityActionCompat(null, 262144, null);
        new AccessibilityActionCompat(null, 524288, null);
        new AccessibilityActionCompat(null, 1048576, null);
        new AccessibilityActionCompat(null, 2097152, SetSelectionCommand.class);
        // Platform action objects are only available from the given API level on; below it a generic action is built.
        int sdkVersion = Build.VERSION.SDK_INT;
        new AccessibilityActionCompat(sdkVersion >= 23 ? AccessibilityAction.ACTION_SHOW_ON_SCREEN : null, android.R.id.accessibilityActionShowOnScreen, null);
        new AccessibilityActionCompat(sdkVersion >= 23 ? AccessibilityAction.ACTION_SCROLL_TO_POSITION : null, android.R.id.accessibilityActionScrollToPosition, ScrollToPositionCommand.class);
        // On SDK 23 or later this keeps the platform ACTION_SCROLL_UP object; below 23 it holds a
        // generic action built from android.R.id.accessibilityActionScrollUp.
        actionScrollUp = new AccessibilityActionCompat(sdkVersion >= 23 ? AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, null);
        new AccessibilityActionCompat(sdkVersion >= 23 ? AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, null);
        actionScrollDown = new AccessibilityActionCompat(sdkVersion >= 23 ? AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, null);
        new AccessibilityActionCompat(sdkVersion >= 23 ? AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, null);
        new AccessibilityActionCompat(sdkVersion >= 29 ? AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null);
        new AccessibilityActionCompat(sdkVersion >= 29 ? AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null);
        new AccessibilityActionCompat(sdkVersion >= 29 ? AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null);
        new AccessibilityActionCompat(sdkVersion >= 29 ? AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null);
        new AccessibilityActionCompat(sdkVersion >= 23 ? AccessibilityAction.ACTION_CONTEXT_CLICK : null, android.R.id.accessibilityActionContextClick, null);
        new AccessibilityActionCompat(sdkVersion >= 24 ? AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, ProgressCommand.class);
        new AccessibilityActionCompat(sdkVersion >= 26 ? AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, MoveWindowCommand.class);
        new AccessibilityActionCompat(sdkVersion >= 28 ? AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null);
        new AccessibilityActionCompat(sdkVersion >= 28 ? AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null);
        new AccessibilityActionCompat(sdkVersion >= 30 ? AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null);
        new AccessibilityActionCompat(sdkVersion >= 30 ? AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null);
        new AccessibilityActionCompat(sdkVersion >= 32 ? AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null);
        new AccessibilityActionCompat(sdkVersion >= 32 ? AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null);
        new AccessibilityActionCompat(sdkVersion >= 32 ? AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null);
        new AccessibilityActionCompat(sdkVersion >= 33 ? AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null);
        // From SDK 34 on, the action object comes from ActionFactoryApi34 rather than from a
        // constant on AccessibilityAction.
        new AccessibilityActionCompat(sdkVersion >= 34 ? ActionFactoryApi34.getActionScrollInDirection() : null, android.R.id.accessibilityActionScrollInDirection, null);
    }

    /**
     * A null property is replaced by a new AccessibilityAction with this id and no label, so
     * property is non-null once construction finishes.
     */
    public AccessibilityActionCompat(Object property, int id, Class cls) {
        this.actionId = id;
        this.property = property == null ? new AccessibilityNodeInfo.AccessibilityAction(id, null) : property;
    }

    /**
     * Two instances are equal when their action objects are equal, even if their actionId fields
     * differ.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object propertyObj = ((AccessibilityActionCompat) obj).property;
        if (this.property == null) {
            if (propertyObj != null) {
                return false;
            }
        } else {
            if (!this.property.equals(propertyObj)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hashes the same action object that equals compares, and gives 0 only when that object is
     * null, so equal instances hash alike.
     */
    public final int hashCode() {
        return this.property != null ? this.property.hashCode() : 0;
    }

    public final String toString() {
        StringBuilder base = new StringBuilder("AccessibilityActionCompat: ");
        // When the symbolic name lookup reports ACTION_UNKNOWN, the action's label is shown
        // instead if it has one; otherwise the text ends in ACTION_UNKNOWN.
        String actionStr = AccessibilityNodeInfoCompat.getActionSymbolicName(this.actionId);
        if (actionStr.equals("ACTION_UNKNOWN") && ((AccessibilityAction)this.property).getLabel() != null) {
            actionStr = ((AccessibilityAction)this.property).getLabel().toString();
        }
        return base.append(actionStr).toString();
    }
}
