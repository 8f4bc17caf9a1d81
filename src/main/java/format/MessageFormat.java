/*
 * Appends each argument through StringBuilder.append(Object), so null parts appear as "null", and
 * returns the open builder for further appends.
 */
package format;

/** String helper: a builder that starts with the parts' string forms, in order. */
public final class MessageFormat {
    public static StringBuilder concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
