/*
 * Copies the elements from startIndex up to but not including endIndex of source into destination
 * at destinationOffset, after checking that both arrays are non-null.
 */
package collections.support;

import runtime.NullChecks;

public abstract class ArrayUtils {

    public static final void copyInto(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        NullChecks.checkParameterNotNull("<this>", source);
        NullChecks.checkParameterNotNull("destination", destination);
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
