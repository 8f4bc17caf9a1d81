/*
 * Two shared fold operations for contexts, chosen by kind. Kind 0 builds a comma-separated string
 * of elements. Any other kind merges an element into an accumulated context.
 */
package coroutines.context;

import functions.TwoArgFunction;
import runtime.NullChecks;

public final class ContextFolds extends runtime.FunctionBase implements TwoArgFunction {

    /**
     * Kind 0 is the string fold and kind 1 the merge fold. Both take two arguments.
     */
    public static final ContextFolds TO_STRING_FOLD = new ContextFolds(2, 0);
    public static final ContextFolds PLUS_FOLD = new ContextFolds(2, 1);
    public final int kind;

    @Override
    public final Object invoke(Object acc, Object element) {
        switch (kind) {
            case 0: {
                String s = (String) acc;
                Element el = (Element) element;
                NullChecks.checkParameterNotNull("acc", s);
                NullChecks.checkParameterNotNull("element", el);
                // Example: "" with element A gives "A", then "A" with B gives "A, B".
                return s.length() == 0 ? el.toString() : s + ", " + el;
            }
            default: {
                CoroutineContext ctx = (CoroutineContext) acc;
                Element el = (Element) element;
                CoroutineContext result = el;
                NullChecks.checkParameterNotNull("acc", ctx);
                NullChecks.checkParameterNotNull("element", result);
                // Removing any element with the same key first means the new element replaces it
                // rather than appearing twice.
                CoroutineContext remaining = ctx.minusKey(el.getKey());
                EmptyContext empty = EmptyContext.EMPTY;
                // When nothing else remains, the result is just the element.
                if (remaining != empty) {
                    InterceptorKey key = InterceptorKey.KEY;
                    Interceptor interceptor = (Interceptor) remaining.get(key);
                    if (interceptor == null) {
                        result = new CombinedContext(el, remaining);
                    } else {
                        // An existing interceptor is pulled out and placed as the first argument
                        // of the outermost CombinedContext. The merged element goes inside it.
                        CoroutineContext afterRemoval = remaining.minusKey(key);
                        // Only the interceptor remained, so the result pairs the interceptor with
                        // the element.
                        if (afterRemoval == empty) {
                            result = new CombinedContext(interceptor, result);
                        } else {
                            result = new CombinedContext(interceptor, new CombinedContext(el, afterRemoval));
                        }
                    }
                }
                return result;
            }
        }
    }

    public ContextFolds(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }
}
