/*
 * Stores the arguments of one renderBanner call so the composer can run it again. renderBanner
 * registers it with id 0 from its early-return path and with id 1 at its normal end.
 */
package app.banner;

import gh.z_2;

import kotlin.jvm.functions.Function0;

import pl.mp.library.appbase.kotlin.Banner;

import q1.Composer;
import q1.r_2;

import vh.n_2;

public final class BannerContentLambda implements n_2 {
    public final int $r8$classId;
    public final Banner $banner;
    public final int $index;
    public final Function0 $onClick;
    public final int $$changed;

    /**
     * classId only selects the branch in invoke; the other four values are passed back to
     * renderBanner unchanged.
     */
    public BannerContentLambda(int index, Banner banner, Function0 onClick, int changed, int classId) {
        this.$index = index;
        this.$banner = banner;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$r8$classId = classId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // changed | 1 sets bit 0 before r_2.I converts the stored flags for the rerun.
                // changedArg is unboxed, but its value is not used.
                int updateChangedFlags = r_2.I($$changed | 1);
                Banner banner = $banner;
                Function0 onClick = $onClick;
                BannerComposables.renderBanner($index, banner, onClick, composer, updateChangedFlags);
                return z_2.a;
            }
            // Either class id leads to the same renderBanner call.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = r_2.I($$changed | 1);
                Banner banner = $banner;
                Function0 onClick = $onClick;
                BannerComposables.renderBanner($index, banner, onClick, composer, updateChangedFlags);
                return z_2.a;
            }
        }
    }
}
