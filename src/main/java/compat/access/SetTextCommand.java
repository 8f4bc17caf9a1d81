/*
 * Empty abstract AccessibilityViewCommand subtype, named as the argument class for action id
 * 131072.
 */
package compat.access;

import commands.AccessibilityViewCommand;

public abstract class SetTextCommand extends AccessibilityViewCommand {}
