/*
 * Declares a keyed set of elements that can be folded, looked up, reduced by key and combined.
 */
package coroutines.context;

import functions.TwoArgFunction;

public interface CoroutineContext {
   Object fold(Object initial, TwoArgFunction operation);

   Element get(Key key);

   CoroutineContext minusKey(Key key);

   CoroutineContext plus(CoroutineContext coroutineContext);
}
