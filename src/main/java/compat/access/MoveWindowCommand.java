/*
 * Empty abstract AccessibilityViewCommand subtype, named as the argument class for the move-window
 * action.
 */
package compat.access;

import commands.AccessibilityViewCommand;

public abstract class MoveWindowCommand extends AccessibilityViewCommand {}
