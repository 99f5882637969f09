/*
 * Restart callback that re-runs Screens.colorBox with the captured color, passing the captured
 * flags with the lowest bit set and routed through ComposerKt.updateChangedFlags.
 */
package app.compose.screens;

import core.Unit2;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

public final class ColorBarLambda implements Function2 {
    /**
     * These are the caller's original flags, not colorBox's locally computed dirty bits.
     */
    public final long color;
    public final int changed;

    public ColorBarLambda(long color, int changed) {
        this.color = color;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object c, Object i) {
        Composer composer = (Composer) c;
        ((Integer) i).intValue();
        int flags = ComposerKt.updateChangedFlags(this.changed | 1);
        Screens.colorBox(this.color, composer, flags);
        return Unit2.INSTANCE;
    }
}
