/*
 * Two composable bodies share this class, selected by classId. Id 0 is the content renderBanner
 * passes to r0_2.a: it calls e7_2.a with color t_2.h, and that call's content is a new instance
 * with id 1. Id 1 calls renderBannerImage with the same banner and callback. A banner therefore
 * passes from renderBanner through id 0 and then id 1 before its image is drawn.
 */
package app.banner;

import e2.p_2;

import gh.z_2;

import kotlin.jvm.functions.Function0;

import app.callbacks.e7_2;

import l2.t_2;

import m0.i1;

import pl.mp.library.appbase.kotlin.Banner;

import q1.Composer;
import q1.ComposerImpl;

import vh.n_2;

public final class BannerOverlayLambda implements n_2 {
    public final int $r8$classId;
    public final Banner $banner;
    public final Function0 $onClick;

    public BannerOverlayLambda(Banner banner, Function0 onClick, int classId) {
        this.$r8$classId = classId;
        this.$banner = banner;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // (changed & 3) != 2 is false only when bit 0 is clear and bit 1 is set, as with
                // changed 2. In that case R runs and nothing is drawn.
                if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    long color = t_2.h;
                    e7_2.a(i1.s(i1.q(m0.c_2.q(p_2.b, 16))), null, color, 0L, 0.0F, 0.0F,
                            y1.d_2.c(2053249482, new BannerOverlayLambda($banner, $onClick, 1), composerImpl),
                            composerImpl, 12583302, 122);
                } else {
                    composerImpl.R();
                }
                return z_2.a;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                int changed = (Integer) changedArg;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.O(changed & 1, (changed & 3) != 2)) {
                    // Banner.$stable is passed as renderBannerImage's changed flags instead of a
                    // value computed from changed.
                    BannerComposables.renderBannerImage($banner, $onClick, composerImpl2, Banner.$stable);
                } else {
                    composerImpl2.R();
                }
                return z_2.a;
            }
        }
    }
}
