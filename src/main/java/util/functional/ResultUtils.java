/*
 * Returns the exception of a Failure result, or null for any other value, including null.
 */
package util.functional;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    public static final Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure)result).exception : null;
    }

}
