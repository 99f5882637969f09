/*
 * Shows a dismissable banner image. renderBanner returns early for a null banner or a negative
 * index. Otherwise it calls r0_2.a with onDismiss and a BannerOverlayLambda, which leads to
 * renderBannerImage. renderBannerImage keeps a click flag across passes and calls Analytics once
 * for each time the flag is set. It builds a box with a clickable modifier, loads the image
 * through BannerDisplay's GIF loader, and adds a dismiss button that shows
 * SectionComposables.defaultContent. Each function finishes by registering a lambda that reruns
 * the same call with its original arguments and changed flags.
 */
package app.banner;

import android.content.Context;

import androidx.room.r0_2;

import app.compose.screen.ComposeLambdaWrapper;
import app.compose.screen.StateFlagAction;

import e2.Modifier;
import e2.p_2;

import e3.p0_2;
import e3.p1_2;

import g4.u_2;

import kotlin.jvm.functions.Function0;

import app.callbacks.v_2;

import l2.a0_2;
import l2.t_2;

import m0.i1;
import m0.n_2;

import pl.mp.library.appbase.custom.Analytics;
import pl.mp.library.appbase.kotlin.Banner;
import pl.mp.library.appbase.kotlin.BannerDisplay;
import pl.mp.library.appbase.kotlin.Image;

import q1.Composer;
import q1.ComposerImpl;
import q1.l_2;
import q1.n1_2;
import q1.o2_2;
import q1.r_2;
import q1.w0_2;

import s8.k;

public abstract class BannerComposables {
    /**
     * changed packs one group per parameter above bit 0: index uses 2/4, banner 16/32 and
     * onDismiss 128/256. A group the caller left at zero is filled from a composer check.
     */
    public static final void renderBanner(int index, Banner banner, Function0 onDismiss, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(667929880);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.d(index) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // Bit 64 of changed decides whether banner is checked with f or with h.
            dirty |= ((changed & 64) == 0 ? composerImpl.f(banner) : composerImpl.h(banner)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 256 : 128;
        }
        // Mask 147 keeps bit 0 plus the low bit of each group. It equals 146 only when bit 0 is
        // clear and the groups hold 2, 16 and 128. For example, changed 0 with every check false
        // gives 146, so O receives false.
        if (composerImpl.O(dirty & 1, (dirty & 147) != 146)) {
            // Nothing is shown for a missing banner or a negative index
            if (index < 0 || banner == null) {
                // The lambda is registered here because the return skips the registration at the
                // end. It carries the caller's changed, not dirty.
                n1_2 earlyScope = composerImpl.r();
                if (earlyScope != null) {
                    earlyScope.d = new BannerContentLambda(index, banner, onDismiss, changed, 0);
                }
                return;
            }
            // (dirty >> 6) & 14 moves onDismiss's group (128 or 256) down to 2 or 4, because
            // onDismiss is r0_2.a's first argument. 432 fills the remaining groups.
            r0_2.a(onDismiss, new u_2(false, false),
                    y1.d_2.c(-749798161, new BannerOverlayLambda(banner, onDismiss, 0), composerImpl), composerImpl,
                    ((dirty >> 6) & 14) | 432);
        } else {
            composerImpl.R();
        }
        // Every pass that gets here, drawn or skipped, registers a lambda that reruns renderBanner
        // with the same arguments.
        n1_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new BannerContentLambda(index, banner, onDismiss, changed, 1);
        }
    }

    public static final void renderBannerImage(Banner banner, Function0 onDismiss, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Z(1319147583);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.f(banner) : composerImpl.h(banner)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.h(onDismiss) ? 32 : 16;
        }
        // This is the same test as in renderBanner, here for two groups: 19 covers bit 0 plus 2
        // and 16, and 18 is the skip pattern.
        if (composerImpl.O(dirty & 1, (dirty & 19) != 18)) {
            // The flag is created once, starting false, and stays in the slot across passes. The
            // onBannerClick action below receives this same flag.
            Object clickedSlot = composerImpl.L();
            q1.e_2 empty = l_2.a;
            if (clickedSlot == empty) {
                clickedSlot = r_2.z(Boolean.FALSE);
                composerImpl.i0(clickedSlot);
            }
            w0_2 clicked = (w0_2) clickedSlot;
            Image image = (Image) hh.m_2.q1(banner.getImages());
            // A pending click is reported once, then the flag is cleared
            if ((Boolean) clicked.getValue()) {
                composerImpl.X(-224942962);
                Analytics.Companion.click((Context) composerImpl.j(p0_2.b), banner);
                clicked.setValue(Boolean.FALSE);
                composerImpl.p(false);
            } else {
                composerImpl.X(-224861277);
                composerImpl.p(false);
            }
            // The action is stored once with no key, which is enough because the clicked flag it
            // captures is itself created only once.
            Object onBannerClickSlot = composerImpl.L();
            if (onBannerClickSlot == empty) {
                onBannerClickSlot = new StateFlagAction(clicked, 12);
                composerImpl.i0(onBannerClickSlot);
            }
            Function0 onBannerClick = (Function0) onBannerClickSlot;
            p_2 modifierCompanion = p_2.b;
            Modifier boxModifier = i1.s(i1.q(g0.m_2.h(modifierCompanion, true, null, onBannerClick, 14)));
            b3.r0_2 measurePolicy = n_2.d(e2.d_2.s, false);
            long keyHash = composerImpl.T;
            // This folds the 64-bit key into an int. Because >>> binds tighter than ^, the high 32
            // bits are XORed onto the low 32 before the cast.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            y1.h_2 localMap = composerImpl.l();
            Modifier materializedModifier = e2.a_2.c(boxModifier, composerImpl);
            d3.f_2 nodeFactory = d3.g_2.b;
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            r_2.F(measurePolicy, composerImpl, d3.g_2.f);
            r_2.F(localMap, composerImpl, d3.g_2.e);
            r_2.w(composerImpl, compositeKeyHash, d3.g_2.g);
            r_2.B(composerImpl, d3.g_2.h);
            r_2.F(materializedModifier, composerImpl, d3.g_2.d);
            o2_2 localContext = p0_2.b;
            h9.e_2 requestBuilder = new h9.e_2((Context) composerImpl.j(localContext));
            Object data = image.getData();
            // Image data is used when present; the URL is loaded only when getData returns null.
            requestBuilder.c = data == null ? image.getUrl() : data;
            h9.j_2.a(requestBuilder, false);
            h9.i_2 request = requestBuilder.a();
            String name = banner.getName();
            r8.s_2 imageLoader = BannerDisplay.Companion.getGifLoader((Context) composerImpl.j(localContext)).a();
            int width = image.getWidth();
            // The request, the banner name and the GIF loader go to k.b. The size modifier comes
            // from the image width passed through G of the p1_2.h local.
            k.b(request, name, imageLoader, i1.p(modifierCompanion, ((c4.c_2) composerImpl.j(p1_2.h)).G(width)),
                    null, null, b3.h_2.d, composerImpl, 12582912, 0, 3952);
            e2.k topEnd = e2.d_2.u;
            // onDismiss is v_2.g's first argument, so ((dirty >> 3) & 14) shifts its 16/32 group
            // down to 2/4. The button is placed with the topEnd alignment.
            v_2.g(onDismiss, g0.m_2.e(m0.r_2.a.a(modifierCompanion, topEnd), t_2.b(0.2F, t_2.b), a0_2.b), false,
                    null, null, SectionComposables.defaultContent, composerImpl, ((dirty >> 3) & 14) | 1572864, 60);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        n1_2 scope = composerImpl.r();
        if (scope != null) {
            // The rerun lambda carries the original changed flags, not dirty.
            scope.d = new ComposeLambdaWrapper(banner, onDismiss, changed, 10);
        }
    }
}
