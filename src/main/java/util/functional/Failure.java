/*
 * Wraps the Throwable of a failed result; ResultUtils.exceptionOrNull identifies a failed result
 * by checking for this type.
 */
package util.functional;

import java.io.Serializable;

import checks.NullChecks;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        NullChecks.checkNotNullParameter("exception", exception);
        this.exception = exception;
    }

    public final boolean equals(Object other) {
        return (other instanceof Failure)
                && NullChecks.areEqual(this.exception, ((Failure) other).exception);
    }

    public final int hashCode() {
        // Calls exception.hashCode() with no null check and relies on the constructor's check of
        // the parameter.
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ')';
    }

}
