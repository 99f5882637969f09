/*
 * Composes the main banners screen. It first derives change flags for the three view models. When
 * composition proceeds, it remembers a coroutine scope, a y6_2 host state, a
 * BannerNestedScrollConnection, a flag starting at false and a list state, then passes them to
 * m5_2.a through three content lambdas. Afterwards it registers a RecomposeAction so the scope can
 * rerun with the same arguments.
 */
package app.feeds;

import android.content.Context;

import e3.p0_2;

import kotlin.jvm.functions.Function0;

import app.callbacks.h9_2;
import app.callbacks.m5_2;
import app.callbacks.y6_2;

import app.feed.ContentWrapper;

import app.banner.MenuViewModel;

import app.pin.LaunchAction;
import app.pin.PinEntryScreen;

import app.ui.compose.ComposeContentLambda;

import app.ui.feed.RecomposeAction;

import pk.a0_2;

import pl.mp.library.appbase.banners.BannersViewModel;

import q1.n1_2;
import q1.w0_2;

public abstract class BannersScreen {

    public static final void renderBanners(MenuViewModel menuViewModel, FeedViewModel feedViewModel, BannersViewModel bannersViewModel, q1.m_2 composer, int i) {
        int i2;
        menuViewModel.getClass();
        feedViewModel.getClass();
        bannersViewModel.getClass();
        q1.q_2 composerImpl = (q1.q_2) composer;
        composerImpl.Z(1016103747);
        // Each bit group of i says whether the caller already knows a parameter's change state.
        // Only when that group is 0 does the composer compare, setting 4, 32 or 256 for changed
        // and 2, 16 or 128 for unchanged. Example: i=0 with only feedViewModel changed gives
        // 2|32|128 = 162.
        if ((i & 6) == 0) {
            i2 = (composerImpl.h(menuViewModel) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImpl.h(feedViewModel) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // Bit 512 of i picks the comparison used for bannersViewModel: f when it is clear, h
            // when it is set.
            i2 |= ((i & 512) == 0 ? composerImpl.f(bannersViewModel) : composerImpl.h(bannersViewModel)) ? 256 : 128;
        }
        // 146 is 2|16|128, the all-unchanged pattern, and 147 adds bit 0. The second argument is
        // therefore false only when every parameter is marked unchanged and bit 0 is clear.
        if (composerImpl.O(i2 & 1, (i2 & 147) != 146)) {
            Context context = (Context) composerImpl.j(p0_2.b);
            h9_2.a(composerImpl);
            // Each L()/i0 pair reads the next remembered slot and stores a new object only when
            // the slot is empty, so these objects survive recomposition and must be read in this
            // fixed order.
            Object scopeSlot = composerImpl.L();
            q1.e_2 empty = q1.l_2.a;
            if (scopeSlot == empty) {
                scopeSlot = q1.r_2.o(composerImpl);
                composerImpl.i0(scopeSlot);
            }
            a0_2 coroutineScope = (a0_2) scopeSlot;
            Object hostStateSlot = composerImpl.L();
            if (hostStateSlot == empty) {
                hostStateSlot = new y6_2();
                composerImpl.i0(hostStateSlot);
            }
            y6_2 hostState = (y6_2) hostStateSlot;
            Object connectionSlot = composerImpl.L();
            if (connectionSlot == empty) {
                connectionSlot = new BannerNestedScrollConnection(bannersViewModel, menuViewModel);
                composerImpl.i0(connectionSlot);
            }
            BannerNestedScrollConnection bannerNestedScrollConnection = (BannerNestedScrollConnection) connectionSlot;
            Object flagSlot = composerImpl.L();
            if (flagSlot == empty) {
                flagSlot = q1.r_2.z(Boolean.FALSE);
                composerImpl.i0(flagSlot);
            }
            w0_2 flagState = (w0_2) flagSlot;
            o1.t_2 listState = o1.m_2.d(composerImpl);
            // Uses | rather than || so both h calls run every time.
            boolean changed = composerImpl.h(coroutineScope) | composerImpl.h(feedViewModel);
            Object actionSlot = composerImpl.L();
            if (changed || actionSlot == empty) {
                // Unlike the create-once slots above, the action is rebuilt whenever the scope or
                // the feed model changes.
                actionSlot = new LaunchAction(coroutineScope, flagState, feedViewModel, 3);
                composerImpl.i0(actionSlot);
            }
            m5_2.a(x2.f_2.b(bannerNestedScrollConnection), y1.d_2.c(1308624127, new ComposeContentLambda(12, menuViewModel, context), composerImpl), null, y1.d_2.c(768194621, new ContentWrapper(hostState, 1), composerImpl), null, 0, 0L, 0L, null, y1.d_2.c(171414036, new PinEntryScreen(feedViewModel, bannersViewModel, (Function0) actionSlot, listState, flagState), composerImpl), composerImpl, 805309488, 500);
        } else {
            composerImpl.R();
        }
        n1_2 scopeUpdate = composerImpl.r();
        // The restart lambda is attached only when r() returns a scope, and it reuses the same
        // view models and flags i.
        if (scopeUpdate != null) {
            scopeUpdate.d = new RecomposeAction(menuViewModel, feedViewModel, bannersViewModel, i, 6);
        }
    }
}
