/*
 * A context with no elements. fold returns the initial value untouched, get returns null, plus
 * returns its argument and minusKey returns itself. Callers such as ContextFolds test for
 * emptiness by comparing identity with the shared EMPTY instance.
 */
package coroutines.context;

import functions.TwoArgFunction;
import runtime.NullChecks;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {

    public static final EmptyContext EMPTY = new EmptyContext();

    @Override
    public final Object fold(Object initial, TwoArgFunction operation) {
        return initial;
    }

    @Override
    public final Element get(Key key) {
        NullChecks.checkParameterNotNull("key", key);
        return null;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        NullChecks.checkParameterNotNull("context", coroutineContext);
        return coroutineContext;
    }

    @Override
    public final int hashCode() {
        // Every EmptyContext hashes to 0.
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        NullChecks.checkParameterNotNull("key", key);
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
