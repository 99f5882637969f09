/*
 * Wraps one int as a value type: two instances are equal exactly when their ints match, and the
 * int itself is the hash code.
 */
package app.ui2;

public final class AutoClearFocusBehavior {
    public final int value;

    public AutoClearFocusBehavior(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AutoClearFocusBehavior) {
            return this.value == ((AutoClearFocusBehavior) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return pn.b_2.y("AutoClearFocusBehavior(value=", this.value, ')');
    }
}
