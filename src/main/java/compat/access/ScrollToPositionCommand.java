/*
 * Empty abstract AccessibilityViewCommand subtype, named as the argument class for the
 * scroll-to-position action.
 */
package compat.access;

import commands.AccessibilityViewCommand;

public abstract class ScrollToPositionCommand extends AccessibilityViewCommand {}
