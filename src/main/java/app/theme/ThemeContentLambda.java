/*
 * A Function2 that calls ThemeBuilder.themedScaffold again with the five arguments captured at
 * construction. ThemeBuilder creates it with mode 0 on the not-visible early return and with mode
 * 1 after the normal path, yet both switch branches do the same work. invoke casts its first
 * argument to Composer, ignores the second, and computes the changed mask from r_2.I(1) rather
 * than from a stored value.
 */
package app.theme;

import gh.Unit;

import kotlin.jvm.functions.Function0;

import q1.Composer;
import q1.r_2;

import vh.Function2;

public final class ThemeContentLambda implements Function2 {

    public final int mode;
    public final boolean isDark;
    public final int level;
    public final int count;
    public final Function0 content;
    public final Function0 footer;

    /**
     * level and count hold themedScaffold's firstLabel and secondLabel, and content and footer its
     * onDismiss and onConfirm; mode only picks the switch branch.
     */
    public ThemeContentLambda(boolean isDark, int level, int count, Function0 content, Function0 footer, int extra, int mode) {
        this.mode     = mode;
        this.isDark   = isDark;
        this.level    = level;
        this.count    = count;
        this.content  = content;
        this.footer   = footer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                Composer composer   = (Composer) p1;
                int      changedMask = r_2.I(1);
                ThemeBuilder.themedScaffold(
                        this.isDark,
                        this.level,
                        this.count,
                        this.content,
                        this.footer,
                        composer,
                        changedMask
                );
                break;
            default:
                Composer composer2  = (Composer) p1;
                int      changedMask2 = r_2.I(1);
                ThemeBuilder.themedScaffold(
                        this.isDark,
                        this.level,
                        this.count,
                        this.content,
                        this.footer,
                        composer2,
                        changedMask2
                );
                break;
        }
        // Both branches end here and return Unit.a as the Object result.
        return Unit.a;
    }
}
