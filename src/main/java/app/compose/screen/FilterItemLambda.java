/*
 * Renders the filter entry at a given lazy-list index, first working out change bits for the scope
 * and the index and then deciding whether to draw. Kind 0 draws a row whose click action is
 * remembered and rebuilt from the owner and the item. Any other kind draws the filter item
 * directly. Both look the item up with items.get(index), so the index must lie within the list.
 */
package app.compose.screen;

import app.feeds.FeedViewModel;
import app.lambda.DispatchFunction;

import functions.Lambda4;

import java.util.List;

import kotlin.jvm.functions.Function0;

import lazylist.ItemScope;

import pl.mp.library.appbase.custom.FilterItem;

import results.UnitValue;

import runtime.ComposerEmpty;
import runtime.UiComposer;
import runtime.UiComposerImpl;

public final class FilterItemLambda implements Lambda4 {
    public final List items;
    public final FeedViewModel owner;
    public final int kind;

    public FilterItemLambda(List items, FeedViewModel owner, int kind) {
        this.kind = kind;
        this.items = items;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ItemScope scope = (ItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                UiComposer composer = (UiComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                UiComposerImpl impl = (UiComposerImpl) composer;

                // When neither scope bit is set, the composer compares the scope and sets 4 if it
                // changed or 2 if it is the same. Bits already set by the caller are kept, and the
                // index bits 32 and 16 follow the same rule below.
                if ((changed & 6) == 0) {
                    changed |= impl.changed(scope) ? 4 : 2;
                }
                if ((changed & 0x30) == 0) {
                    changed |= impl.changedInt(index) ? 32 : 16;
                }

                // The mask 0x93 keeps the values 1, 2, 16 and 128. The check is false only when 2,
                // 16 and 128 are set and 1 is clear; for example, an incoming 128 with unchanged
                // scope and index gives 146.
                if (impl.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
                    FilterItem item = (FilterItem) this.items.get(index);
                    impl.startReplaceGroup(704424063);
                    FeedViewModel vm = this.owner;
                    boolean ownerChanged = impl.changedInstance(vm);
                    boolean itemChanged = impl.changedInstance(item);
                    Object action = impl.rememberedValue();
                    // The action is rebuilt when the view model or item instance changed, or when
                    // nothing is remembered yet, so the remembered action stays tied to the
                    // current view model and item.
                    if (ownerChanged || itemChanged || action == ComposerEmpty.EMPTY) {
                        action = new DispatchFunction(1, vm, item);
                        impl.updateRememberedValue(action);
                    }
                    FilterComposablesKt.renderItemRow(item, (Function0) action, impl, FilterItem.$stable);
                    // Closes the replace group opened above; the start and end calls must stay
                    // paired on this path.
                    impl.endGroup(false);
                } else {
                    impl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                ItemScope scope = (ItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                UiComposer composer = (UiComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                UiComposerImpl impl = (UiComposerImpl) composer;

                if ((changed & 6) == 0) {
                    changed |= impl.changed(scope) ? 4 : 2;
                }
                if ((changed & 0x30) == 0) {
                    changed |= impl.changedInt(index) ? 32 : 16;
                }

                if (impl.shouldExecute(changed & 1, (changed & 0x93) != 146)) {
                    FilterItem item = (FilterItem) this.items.get(index);
                    impl.startReplaceGroup(-577441300);
                    // The stability value is shifted left three bits here, but kind 0 passes it to
                    // renderItemRow unshifted.
                    FilterComposablesKt.renderFilterItem(this.owner, item, impl, FilterItem.$stable << 3);
                    impl.endGroup(false);
                } else {
                    impl.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
