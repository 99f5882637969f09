/*
 * Two-argument callback whose behaviour depends on variant. Variant 0 reruns ScreenContent for the
 * scope held in data. Variants 1 and 2 draw one list item from data, at the index held in changed.
 * Any other variant hands off to MpToolbarKt.invokeIconButton. ScreenContent registers variant 0
 * as its update callback. Every branch reads obj as the composer and obj2 as an Integer flag word.
 */
package mo;

import gh.z_2;

import m0.x0_2;

import o0.g_2;
import o0.i_2;

import p0.f_2;
import p0.j_2;

import pl.mp.library.appbase.compose.ActionItem;
import pl.mp.library.appbase.compose.MpToolbarKt;

import app.callback.h_2;

import q1.m_2;
import q1.q_2;
import q1.r_2;

import vh.n_2;

public final class ComposeLambda implements n_2 {
    public final int variant;
    public final Object data;
    public final int changed;

    public ComposeLambda(Object obj, int i, int i2) {
        this.variant = i2;
        this.data = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).intValue();
                // The flags from the original call are reused, with bit 0 set, before r_2.I
                // converts them.
                ScreenContent.ScreenContent((x0_2) this.data, composer, r_2.I(this.changed | 1));
                return z_2.a;
            }
            case 1: {
                i_2 slotEntry = (i_2) this.data;
                m_2 composer = (m_2) obj;
                int intValue = (Integer) obj2;
                boolean z = (intValue & 3) != 2;
                q_2 composerImpl = (q_2) composer;
                // The body runs only when O accepts. Its second argument is false only when the
                // low two bits of the flag word are binary 10. Otherwise R is called instead.
                if (composerImpl.O(intValue & 1, z)) {
                    c2.z_2 intervals = slotEntry.b.b;
                    int index = this.changed;
                    h_2 interval = intervals.e(index);
                    // Converts the global index into one local to its interval. If the interval
                    // starts at 10 and changed is 13, the item content receives 3.
                    int i = index - interval.a;
                    ((g_2) interval.c).c.invoke(slotEntry.c, Integer.valueOf(i), composerImpl, Integer.valueOf(0));
                } else {
                    composerImpl.R();
                }
                return z_2.a;
            }
            case 2: {
                p0.h_2 listEntry = (p0.h_2) this.data;
                m_2 composer2 = (m_2) obj;
                int intValue2 = (Integer) obj2;
                boolean z2 = (intValue2 & 3) != 2;
                q_2 composerImpl2 = (q_2) composer2;
                if (composerImpl2.O(intValue2 & 1, z2)) {
                    c2.z_2 intervals2 = listEntry.b.c;
                    int index2 = this.changed;
                    h_2 interval2 = intervals2.e(index2);
                    int i2 = index2 - interval2.a;
                    y1.c_2 content = ((f_2) interval2.c).c;
                    // Same lookup as variant 1, but the content receives j_2.a as its first
                    // argument and 6 as its flag word, instead of slotEntry.c and 0.
                    content.invoke(j_2.a, Integer.valueOf(i2), composerImpl2, Integer.valueOf(6));
                } else {
                    composerImpl2.R();
                }
                return z_2.a;
            }
            default: {
                m_2 composer3 = (m_2) obj;
                int intValue3 = (Integer) obj2;
                // Here changed and the flag word are passed through as they are, and the callee's
                // result is returned instead of z_2.a.
                return MpToolbarKt.invokeIconButton((ActionItem) this.data, this.changed, composer3, intValue3);
            }
        }
    }
}
