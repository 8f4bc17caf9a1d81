package media.core;


import java.text.Normalizer;
import java.util.regex.Pattern;

public final class NormalizedText {
    public StringBuilder labelBuilder;
    public StringBuilder valueBuilder;
    public StringBuilder nameBuilder;
    public StringBuilder keyBuilder;
    public int version;

    /**
     * Compiled once and shared, since Pattern instances can be used from several threads.
     */
    public static final Pattern diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * "Café" decomposes to "Cafe" plus a combining accent, which is removed, then lowercased with
     * the default locale to give "cafe".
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

        if (this.version != otherText.version) {
            return false;
        }

        // All four builders must be non-null before equals or hashCode is called, or a
        // NullPointerException follows.
        if (!this.nameBuilder.equals(otherText.nameBuilder)) {
            return false;
        }

        if (!this.valueBuilder.equals(otherText.valueBuilder)) {
            return false;
        }

        if (!this.labelBuilder.equals(otherText.labelBuilder)) {
            return false;
        }

        return this.keyBuilder.equals(((NormalizedText) other).keyBuilder);
    }

    public final int hashCode() {
        int result = this.nameBuilder.hashCode() * 31;
        result += this.labelBuilder.hashCode();
        result = result * 31 + this.keyBuilder.hashCode();
        result = result * 31 + this.valueBuilder.hashCode();
        return result * 31 + Integer.hashCode(this.version);
    }

    public final String toString() {
        // Only the label builder's current content is shown; the other fields and the version are
        // left out.
        return this.labelBuilder.toString();
    }

}
