/*
 * Empty abstract AccessibilityViewCommand subtype, named as the argument class for action ids 256
 * and 512.
 */
package compat.access;

import commands.AccessibilityViewCommand;

public abstract class NavigateCommand extends AccessibilityViewCommand {}
