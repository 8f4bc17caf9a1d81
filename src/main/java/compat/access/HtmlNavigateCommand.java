/*
 * Empty abstract AccessibilityViewCommand subtype, named as the argument class for action ids 1024
 * and 2048.
 */
package compat.access;

import commands.AccessibilityViewCommand;

public abstract class HtmlNavigateCommand extends AccessibilityViewCommand {}
