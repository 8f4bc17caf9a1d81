/*
 * Holds four mutable text builders for a station along with an int format level, and overrides
 * equals, hashCode and toString for them; a static helper reduces a string to an accent-free
 * lower-case form.
 */
package media.core;


import java.text.Normalizer;
import java.util.regex.Pattern;

public final class NormalizedText {
    public StringBuilder stationName;
    public StringBuilder categories;
    public StringBuilder ident;
    public StringBuilder streamUrl;
    public int formatLevel;

    public static final Pattern diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * Decomposes to NFD so that accented letters split into a base letter plus combining marks,
     * deletes each run of those marks, then lower-cases with the default locale; for example "Éa"
     * becomes "ea". A null input fails inside Normalizer.
     */
    public static String stripAccents(String input) {
        return diacriticsPattern.matcher(Normalizer.normalize(input, Normalizer.Form.NFD)).replaceAll("").toLowerCase();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }

        NormalizedText otherText = (NormalizedText) other;

        if (this.formatLevel != otherText.formatLevel) {
            return false;
        }

        if (!this.ident.equals(otherText.ident)) {
            return false;
        }

        if (!this.categories.equals(otherText.categories)) {
            return false;
        }

        if (!this.stationName.equals(otherText.stationName)) {
            return false;
        }

        return this.streamUrl.equals(((NormalizedText) other).streamUrl);
    }

    public final int hashCode() {
        // Combines ident, stationName, streamUrl, categories and formatLevel in that order,
        // multiplying the running value by 31 before each addition.
        int result = this.ident.hashCode() * 31;
        result += this.stationName.hashCode();
        result = result * 31 + this.streamUrl.hashCode();
        result = result * 31 + this.categories.hashCode();
        return result * 31 + Integer.hashCode(this.formatLevel);
    }

    public final String toString() {
        // Only the station name's current content is shown; the other fields and the formatLevel are
        // left out.
        return this.stationName.toString();
    }

}
