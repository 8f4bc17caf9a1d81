/*
 * Computes a value once through a ValueInitializer and caches it; SentinelValue.UNINITIALIZED
 * marks the empty state instead of null, so a null result is cached too.
 */
package util.functional;

import java.io.Serializable;

import checks.NullChecks;
import functions.ValueInitializer;

public final class SafeLazy<T> implements Serializable {

    public ValueInitializer initializer;
    /**
     * Volatile so that a value written inside the lock is seen by later unlocked reads on the fast
     * path.
     */
    public volatile Object value;
    public final Object lock;

    public SafeLazy(ValueInitializer initializer) {
        this.initializer = initializer;
        this.value = SentinelValue.UNINITIALIZED;
        this.lock = this;
    }

    // Double-checked locking: the initializer runs at most once and is released afterwards.
    public final T getValue() {
        Object current = this.value;
        if (current != SentinelValue.UNINITIALIZED) {
            return (T)current;
        } else {
            Object lockObject = this.lock;
            synchronized(lockObject) {
                Object lockedValue = this.value;
                if (lockedValue != SentinelValue.UNINITIALIZED) {
                    return (T) lockedValue;
                } else {
                    Object initializedValue;
                    ValueInitializer pending = this.initializer;
                    NullChecks.checkNotNull(pending);
                    // If invoke throws, value stays UNINITIALIZED and the initializer is kept, so
                    // the next getValue call runs it again.
                    initializedValue = (pending).invoke();
                    this.value = initializedValue;
                    // Cleared only after value is set, so the initializer and whatever it refers
                    // to can be garbage-collected.
                    this.initializer = null;
                    return (T)initializedValue;
                }
            }
        }
    }

    public final String toString() {
        return this.value != SentinelValue.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

}
