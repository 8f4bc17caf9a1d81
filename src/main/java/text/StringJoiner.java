/*
 * Returns the String form of what format.MessageFormat.concat builds from the parts.
 */
package text;

import format.MessageFormat;

/** String helper: joins the parts' string forms in order. */
public final class StringJoiner {
    public static String join(Object... parts) {
        return MessageFormat.concat(parts).toString();
    }
}
