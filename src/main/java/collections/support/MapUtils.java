/*
 * Builds maps from lists of Pair objects, choosing the map type by how many pairs there are, and
 * computes the initial capacity for hash maps.
 */
package collections.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import runtime.NullChecks;
import util.functional.Pair;

public abstract class MapUtils extends utility.UtilityBase {

    /**
     * Non-negative sizes below 3 become size+1, for example 0 gives 1 and 2 gives 3. Negative
     * input is returned unchanged, and sizes at or above 2^30 give Integer.MAX_VALUE.
     */
    public static int mapCapacity(int i) {
        if (i >= 0) {
            if (i < 3) {
                i++;
            } else if (i < 1073741824) {
                // Dividing by the default load factor 0.75 means size entries fit without a
                // resize, for example 3 gives 4.0+1=5 and 12 gives 17.
                i = (int) ((i / 0.75f) + 1.0f);
            } else {
                i = Integer.MAX_VALUE;
            }
        }
        return i;
    }

    /**
     * Empty input gives the shared empty map and one pair gives an immutable singleton map. Only
     * two or more pairs give a mutable LinkedHashMap in insertion order.
     */
    public static Map toMap(ArrayList arrayList) {
        Map singletonMap;
        Map map = Collections.EMPTY_MAP;
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                Map linkedHashMap = new LinkedHashMap(mapCapacity(arrayList.size()));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    // A later pair with an equal key replaces the value but keeps the key's first
                    // insertion position, so the map can hold fewer entries than the list.
                    linkedHashMap.put(pair.first, pair.second);
                }
                return linkedHashMap;
            }
            Pair pair2 = (Pair) arrayList.get(0);
            NullChecks.checkParameterNotNull("pair", pair2);
            singletonMap = Collections.singletonMap(pair2.first, pair2.second);
            NullChecks.checkExpressionNotNull("singletonMap(pair.first, pair.second)", singletonMap);
            return singletonMap;
        }
        return map;
    }
}
