/*
 * Relays androidx.lifecycle observer updates to AtcFragment: mode 0 expects an Atc value and calls
 * handleAtcChanged, while any other mode expects an Integer and calls handleCountChanged.
 */
package pl.mp.library.drugs;

import androidx.lifecycle.Observer;

import pl.mp.library.drugs.room.model.Atc;

public final class AtcObserver implements Observer {
    public final int mode;
    public final AtcFragment fragment;

    public AtcObserver(AtcFragment atcFragment, int mode) {
        this.mode = mode;
        this.fragment = atcFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                AtcFragment.handleAtcChanged(this.fragment, (Atc) obj);
                return;
            default:
                // A value of another type throws ClassCastException before the handler runs.
                AtcFragment.handleCountChanged(this.fragment, (Integer) obj);
                return;
        }
    }
}
