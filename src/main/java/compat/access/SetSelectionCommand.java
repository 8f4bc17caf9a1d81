/*
 * Empty abstract AccessibilityViewCommand subtype, named as the argument class for action id
 * 2097152.
 */
package compat.access;

import commands.AccessibilityViewCommand;

public abstract class SetSelectionCommand extends AccessibilityViewCommand {}
