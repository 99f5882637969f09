/*
 * Fetch state that carries the origin of a load, and getOrigin returns that origin as a Status.
 * Equality and hashing depend only on the origin, so two states with equal origins are
 * interchangeable.
 */
package mn;

import fm.Status;

public final class LoadingState extends FetchState {

    public final Origin origin;

    public LoadingState(Origin origin) {
        this.origin = origin;
    }

    @Override
    public final Status getOrigin() {
        return this.origin;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same = true;
        if (this != obj) {
            if (!(obj instanceof LoadingState)) {
                return false;
            }
            // A null origin would throw here and in hashCode, so the constructor needs a non-null
            // value.
            if (!this.origin.equals(((LoadingState) obj).origin)) {
                return false;
            }
        }
        return same;
    }

    @Override
    public final int hashCode() {
        return this.origin.hashCode();
    }

    @Override
    public final String toString() {
        return "Loading(origin=" + this.origin + ')';
    }
}
