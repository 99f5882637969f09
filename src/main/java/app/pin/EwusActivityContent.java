/*
 * Supplies the Compose bodies for the EWUS activity through one Function2 class whose kind field
 * picks the body. Kind 0 wraps the content in the app theme, tinted with ExtendedColors.primary,
 * and passes a new instance of this class with kind 1 as that content. Kind 1 then draws the entry
 * screen for the activity's history view model. Each body skips its work when the composer reports
 * nothing changed, and each returns the Unit2 singleton.
 */
package app.pin;

import composition.ComposableFactory;

import core.Unit2;
import core.ValueHolder;

import functions.Function2;

import graphics.ColorUtils;

import app.theme.ExtendedColors;

import pl.mp.library.appbase.compose.theme.ThemeKt;
import pl.mp.library.ewus.ui.EwusActivity2;

import runtime.Composer;
import runtime.ComposerImpl;

public final class EwusActivityContent implements Function2 {
    public final int kind;
    public final EwusActivity2 activity;

    public EwusActivityContent(EwusActivity2 ewusActivity, int i10) {
        this.kind = i10;
        this.activity = ewusActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.kind;
        Unit2 unit2 = Unit2.INSTANCE;
        EwusActivity2 ewusActivity = this.activity;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (i10) {
            case 0: {
                int stable = EwusActivity2.$stable;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The low bit of the flags forces a run. Otherwise a value of 2 in the two low
                // bits means unchanged, so flags 2 skip while flags 0 or 1 run.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    long primary = ExtendedColors.primary;
                    // The kind-1 lambda is remembered under a fixed key, so a recomposition reuses
                    // it instead of building another instance.
                    ThemeKt.MpAppTheme_drOMvmE(false, false, new ColorUtils(primary), ComposableFactory.rememberComposableLambda(163124983, new EwusActivityContent(ewusActivity, 1), composerImpl), composerImpl, 3072, 3);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit2;
            }
            // Any kind other than 0 lands here, not only 1.
            default: {
                int stable = EwusActivity2.$stable;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    EwusScreens.ewusEntry((EwusHistoryViewModel) ((ValueHolder) ewusActivity.viewModelDelegate).getValue(), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit2;
            }
        }
    }
}
