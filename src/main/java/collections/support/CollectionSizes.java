/*
 * Returns an Iterable's size when it is a Collection, otherwise the fixed value 10.
 */
package collections.support;

import java.util.Collection;

public abstract class CollectionSizes {

    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
