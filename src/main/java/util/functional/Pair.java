/*
 * An immutable-reference pair of two values that may be null, with value-based equals and hashCode
 * and a toString such as "(1, a)".
 */
package util.functional;

import java.io.Serializable;

import checks.NullChecks;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Any Pair can be equal to this one whatever its type arguments; both components are compared
     * through NullChecks.areEqual.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Pair)) {
            return false;
        }

        Pair thisPair = (Pair<?, ?>) other;
        return NullChecks.areEqual(this.first, (thisPair).first) && NullChecks.areEqual(this.second, (thisPair).second);
    }

    /**
     * A null component counts as 0, so a pair whose first is null and whose second hashes to 7
     * hashes to 0 * 31 + 7 = 7.
     */
    public final int hashCode() {
        int firstHash = this.first == null ? 0 : this.first.hashCode();
        int secondHash = this.second == null ? 0 : this.second.hashCode();
        return firstHash * 31 + secondHash;
    }

    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }

}
