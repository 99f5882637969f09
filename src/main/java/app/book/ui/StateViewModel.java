package app.book.ui;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.k0_2;

/**
 * Holds page state, loading, error and event holders; currentState casts whatever state holds to
 * BookPageBase.
 */
public final class StateViewModel extends f1_2 {

    public final k0_2 state = new k0_2();
    public final k0_2 loading = new k0_2();
    public final k0_2 error = new k0_2();
    public final k0_2 events = new k0_2();

    public final BookPageBase currentState() {
        return (BookPageBase) this.state.d();
    }
}
