/*
 * Acts as a recomposition restart block. Kind 0 reruns the history content and any other kind
 * reruns the entry screen, each for the stored view model. Both pass flags built by
 * updateChangedFlags from 1.
 */
package app.pin;

import core.Unit2;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

public final class ScreenRetryAction implements Function2 {
    public final int kind;
    public final EwusHistoryViewModel screen;

    public ScreenRetryAction(EwusHistoryViewModel ewusHistoryViewModel, int i10, int i11) {
        this.kind = i11;
        this.screen = ewusHistoryViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0: {
                int flags = ComposerKt.updateChangedFlags(1);
                EwusScreens.historyContent(this.screen, composer, flags);
                break;
            }
            default: {
                int flags = ComposerKt.updateChangedFlags(1);
                EwusScreens.ewusEntry(this.screen, composer, flags);
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
