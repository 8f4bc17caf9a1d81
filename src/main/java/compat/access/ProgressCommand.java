/*
 * Empty abstract AccessibilityViewCommand subtype, named as the argument class for the
 * set-progress action.
 */
package compat.access;

import commands.AccessibilityViewCommand;

public abstract class ProgressCommand extends AccessibilityViewCommand {}
