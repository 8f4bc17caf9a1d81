/*
 * Marker objects compared by identity; the kind selects the toString text, where 1 prints
 * "kotlin.Unit" and any other kind uses Object's default text.
 */
package util.functional;

public final class SentinelValue {
    public static final SentinelValue UNINITIALIZED = new SentinelValue(0);
    public static final SentinelValue UNIT = new SentinelValue(1);
    public final int kind;

    public SentinelValue(int kind) {
        this.kind = kind;
    }

    public String toString() {
        switch (this.kind) {
            case 1: return "kotlin.Unit";
            default:
                return super.toString();
        }
    }

}
