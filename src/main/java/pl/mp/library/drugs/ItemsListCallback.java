/*
 * Adapts three ItemsListFragment handlers to a one-argument function: mode 0 takes the item list,
 * mode 1 takes a list of item positions, and any other mode takes a Highlighted promo value.
 */
package pl.mp.library.drugs;

import java.util.List;

import kotlin.jvm.functions.Function1;

import pl.mp.library.appbase.kotlin.Highlighted;

public final class ItemsListCallback implements Function1 {
    public final int mode;
    public final ItemsListFragment fragment;

    public ItemsListCallback(ItemsListFragment itemsListFragment, int mode) {
        this.mode = mode;
        this.fragment = itemsListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The handler's own return value is what invoke returns.
                return ItemsListFragment.handleItemsList(this.fragment, (List) obj);
            case 1:
                return ItemsListFragment.handleItemPositions(this.fragment, (List) obj);
            default:
                return ItemsListFragment.handlePromo(this.fragment, (Highlighted) obj);
        }
    }
}
