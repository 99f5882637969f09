/*
 * Builds settings screens with Compose. Two list screens hand a top-bar piece, a content-state
 * piece and a list-driven body to m5_2.a. A column stacks three link sections with dividers
 * between them. Objects a section needs across passes are created only when L returns the sentinel
 * q1.l_2.a, stored with i0, and otherwise reused. Callbacks that capture the Context are rebuilt
 * when h(context) is true. Every function ends by handing the current update scope a lambda that
 * carries its original arguments. The static composable fields are fixed content passed to v_2.b
 * and n8_2.a.
 */
package app.debugmenu;

import android.content.Context;

import app.pin.AppBarLambda;
import app.common.SharedLambda;
import app.compose.screen.ScreenContentLambda;
import app.eula.ToolbarContent;
import app.feed.ContentWrapper;
import app.feed.NavigationAction;
import app.feed.PreviewSamples;
import app.state.StateSetter;
import app.ui.compose.ComposeContentLambda;

import e2.s_2;

import e3.p0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks.m5_2;
import app.callbacks.n8_2;
import app.callbacks.v_2;
import app.callbacks.y6_2;

import m0.d1_2;
import m0.e1_2;
import m0.i1;
import m0.t_2;

import pk.a0_2;

import q1.c1_2;
import q1.n1_2;
import q1.w0_2;

/**
 * Holds no instance state; everything shared is in the static composable fields, built once when
 * the class is initialised.
 */
public abstract class SettingsScreens {
    /**
     * Each field wraps a SharedLambda or PreviewSamples factory with an int key and a false flag.
     * In this class, ShowContactSection uses composable4 and composable5, ShowSocialLinks uses 6
     * to 10, and ShowWebsiteLink uses 11 and 12.
     */
    public static final y1.c_2 composable1;
    public static final y1.c_2 composable10;
    public static final y1.c_2 composable11;
    public static final y1.c_2 composable12;
    public static final y1.c_2 composable13;
    public static final y1.c_2 composable14;
    public static final y1.c_2 composable15;
    public static final y1.c_2 composable16;
    public static final y1.c_2 composable17;
    public static final y1.c_2 composable18;
    public static final y1.c_2 composable19;
    public static final y1.c_2 composable2;
    public static final y1.c_2 composable3;
    public static final y1.c_2 composable4;
    public static final y1.c_2 composable5;
    public static final y1.c_2 composable6;
    public static final y1.c_2 composable7;
    public static final y1.c_2 composable8;
    public static final y1.c_2 composable9;

    static {
        // The nineteen int keys passed to y1.c_2 are all distinct. Changing a factory's int
        // argument changes what that field wraps.
        SharedLambda factory = new SharedLambda(18);
        composable1 = new y1.c_2(1292490277, false, factory);
        SharedLambda factory2 = new SharedLambda(20);
        composable2 = new y1.c_2(-199907264, false, factory2);
        SharedLambda factory3 = new SharedLambda(21);
        composable3 = new y1.c_2(-930036233, false, factory3);
        PreviewSamples factory4 = new PreviewSamples(20);
        composable4 = new y1.c_2(585871729, false, factory4);
        PreviewSamples factory5 = new PreviewSamples(21);
        composable5 = new y1.c_2(1658153512, false, factory5);
        SharedLambda factory6 = new SharedLambda(22);
        composable6 = new y1.c_2(322806708, false, factory6);
        PreviewSamples factory7 = new PreviewSamples(22);
        composable7 = new y1.c_2(1576341280, false, factory7);
        PreviewSamples factory8 = new PreviewSamples(23);
        composable8 = new y1.c_2(-43809015, false, factory8);
        PreviewSamples factory9 = new PreviewSamples(17);
        composable9 = new y1.c_2(-258638168, false, factory9);
        PreviewSamples factory10 = new PreviewSamples(18);
        composable10 = new y1.c_2(-473467321, false, factory10);
        SharedLambda factory11 = new SharedLambda(19);
        composable11 = new y1.c_2(-620355720, false, factory11);
        PreviewSamples factory12 = new PreviewSamples(19);
        composable12 = new y1.c_2(-108726388, false, factory12);
        PreviewSamples factory13 = new PreviewSamples(24);
        composable13 = new y1.c_2(-112395596, false, factory13);
        PreviewSamples factory14 = new PreviewSamples(25);
        composable14 = new y1.c_2(-321836307, false, factory14);
        PreviewSamples factory15 = new PreviewSamples(26);
        composable15 = new y1.c_2(-1024432146, false, factory15);
        SharedLambda factory16 = new SharedLambda(23);
        composable16 = new y1.c_2(530448831, false, factory16);
        SharedLambda factory17 = new SharedLambda(24);
        composable17 = new y1.c_2(-1403757568, false, factory17);
        SharedLambda factory18 = new SharedLambda(25);
        composable18 = new y1.c_2(957003329, false, factory18);
        SharedLambda factory19 = new SharedLambda(26);
        composable19 = new y1.c_2(-615449158, false, factory19);
    }

    /**
     * Shows the list through m5_2.a. i carries the caller's change flags: when i has neither bit 2
     * nor bit 4 set, h(list) decides whether 4 or 2 is ORed in.
     */
    public static final void ShowHeaderList(List<String> list, q1.Composer composer, final int i) {
        q1.ComposerImpl composerImpl = (q1.ComposerImpl) composer;
        composerImpl.Z(805195319);
        int dirty;
        // Worked: i = 0 with h(list) true gives dirty 4, so (dirty & 3) != 2 is true; with h false
        // dirty is 2 and the test is false. A caller passing i = 4 skips h entirely.
        if ((i & 6) == 0) {
            dirty = (composerImpl.h(list) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if (composerImpl.O(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composerImpl.j(p0_2.b);
            Object next = composerImpl.L();
            q1.e_2 empty = q1.l_2.a;
            // Each of the three L/i0 pairs builds its object only when L returns the sentinel.
            // Later passes reuse whatever L returns as the y6_2 content state, the c1_2 state and
            // the coroutine scope.
            if (next == empty) {
                next = new y6_2();
                composerImpl.i0(next);
            }
            y6_2 contentState = (y6_2) next;
            Object obj6 = composerImpl.L();
            if (obj6 == empty) {
                obj6 = new c1_2(0);
                composerImpl.i0(obj6);
            }
            c1_2 state = (c1_2) obj6;
            Object obj5 = composerImpl.L();
            if (obj5 == empty) {
                obj5 = q1.r_2.o(composerImpl);
                composerImpl.i0(obj5);
            }
            a0_2 coroutineScope = (a0_2) obj5;
            // ComposeContentLambda gets context and list, ContentWrapper gets contentState with
            // kind 2, and ScreenContentLambda gets state and coroutineScope. The remaining m5_2.a
            // arguments are fixed.
            m5_2.a(null, y1.d_2.c(-1200711173, new ComposeContentLambda(16, context, list), composerImpl), null,
                    y1.d_2.c(-169670275, new ContentWrapper(contentState, 2), composerImpl), null, 0, 0L, 0L, null,
                    y1.d_2.c(-789621754, new ScreenContentLambda(13, state, coroutineScope), composerImpl),
                    composerImpl, 805309488, 501);
        } else {
            composerImpl.R();
        }
        // Runs whether or not the body was emitted. The stored ListScreenLambda carries list, the
        // original i rather than dirty, and selector 0 for this screen.
        n1_2 updateScope = composerImpl.r();
        if (updateScope != null) {
            updateScope.d = new ListScreenLambda(list, i, 0);
        }
    }

    /**
     * Same shape as ShowHeaderList, but with a second flag pair for hh.r_2.s and only one stored
     * object, the y6_2 content state.
     */
    public static final void ShowSettingsList(List<String> list, q1.Composer composer, final int i) {
        q1.ComposerImpl composerImpl = (q1.ComposerImpl) composer;
        composerImpl.Z(1488629096);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composerImpl.h(list) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // Bits 16 and 32 describe hh.r_2.s. ScreenLambda passes both, which skips this h call.
        if ((i & 48) == 0) {
            dirty |= composerImpl.h(hh.r_2.s) ? 32 : 16;
        }
        // Mask 19 covers bits 1, 2 and 16. Worked: i = 0 with both h calls false gives dirty 2 |
        // 16 = 18, so the test is false. h(list) true gives 20 & 19 = 16 and h(s) true gives 34 &
        // 19 = 2, both true.
        if (composerImpl.O(dirty & 1, (dirty & 19) != 18)) {
            Context context = (Context) composerImpl.j(p0_2.b);
            Object next = composerImpl.L();
            if (next == q1.l_2.a) {
                next = new y6_2();
                composerImpl.i0(next);
            }
            y6_2 contentState = (y6_2) next;
            // AppBarLambda gets the Context, ContentWrapper gets the content state with kind 3,
            // and ToolbarContent gets the list.
            m5_2.a(null, y1.d_2.c(-220832476, new AppBarLambda(context, 1), composerImpl), null,
                    y1.d_2.c(-844114078, new ContentWrapper(contentState, 3), composerImpl), null, 0, 0L, 0L, null,
                    y1.d_2.c(1537036473, new ToolbarContent(2, list), composerImpl),
                    composerImpl, 805309488, 501);
        } else {
            composerImpl.R();
        }
        n1_2 updateScope = composerImpl.r();
        if (updateScope != null) {
            // Selector 1 distinguishes this screen's ListScreenLambda from the one ShowHeaderList
            // stores.
            updateScope.d = new ListScreenLambda(list, i, 1);
        }
    }

    /**
     * Lays out two v_2.b entries in a row, with content composable4 and composable5, each bound to
     * a NavigationAction over the current Context.
     */
    public static final void ShowContactSection(q1.Composer composer, final int i) {
        q1.ComposerImpl composerImpl = (q1.ComposerImpl) composer;
        composerImpl.Z(1747853853);
        // Unlike the list screens, the second O argument is just i != 0, so i = 0 passes false.
        if (composerImpl.O(i & 1, i != 0)) {
            Context context = (Context) composerImpl.j(p0_2.b);
            Object next = composerImpl.L();
            q1.e_2 empty = q1.l_2.a;
            if (next == empty) {
                next = q1.r_2.o(composerImpl);
                composerImpl.i0(next);
            }
            a0_2 coroutineScope = (a0_2) next;
            e1_2 rowPolicy = d1_2.a(m0.h_2.a, e2.d_2.B, composerImpl, 0);
            long l = composerImpl.T;
            // Folds the 64-bit T into an int by XOR of its two halves; for example, T =
            // 0x100000002 gives 0x100000003, which casts to 3.
            int hash = (int) (l ^ l >>> 32);
            y1.h_2 locals = composerImpl.l();
            s_2 modifier = e2.a_2.c(e2.p_2.b, composerImpl);
            d3.h_2.i.getClass();
            d3.f_2 nodeFactory = d3.g_2.b;
            composerImpl.b0();
            // S chooses between k with the node factory and l0. The rowPolicy, locals, hash and
            // modifier calls then run in this fixed order before either child is emitted.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            q1.r_2.F(rowPolicy, composerImpl, d3.g_2.f);
            q1.r_2.F(locals, composerImpl, d3.g_2.e);
            q1.r_2.w(composerImpl, hash, d3.g_2.g);
            q1.r_2.B(composerImpl, d3.g_2.h);
            q1.r_2.F(modifier, composerImpl, d3.g_2.d);
            // A fresh NavigationAction is built whenever h(context) is true or the slot is still
            // empty; kinds 8 and 9 tell the two actions apart.
            boolean changed = composerImpl.h(context);
            Object next2 = composerImpl.L();
            if (changed || next2 == empty) {
                next2 = new NavigationAction(context, 8);
                composerImpl.i0(next2);
            }
            v_2.b((Function0) next2, null, false, null, null, null, null, null, composable4, composerImpl, 805306368, 510);
            boolean changed2 = composerImpl.h(context);
            Object next3 = composerImpl.L();
            if (changed2 || next3 == empty) {
                next3 = new NavigationAction(context, 9);
                composerImpl.i0(next3);
            }
            v_2.b((Function0) next3, null, false, null, null, null, null, null, composable5, composerImpl, 805306368, 510);
            // p(true) pairs with b0 above, and both entries are emitted between them.
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        n1_2 updateScope = composerImpl.r();
        if (updateScope != null) {
            // Stores SharedLambda with i and kind 29; ShowWebsiteLink and ShowSocialLinks use
            // kinds 28 and 27.
            updateScope.d = new SharedLambda(i, 29);
        }
    }

    /**
     * Shows an n8_2.a entry over a string state, with composable11 as content, then a v_2.b entry
     * with composable12 whose callback is a BrowserLauncher of kind 4 built over that state.
     */
    public static final void ShowWebsiteLink(q1.Composer composer, final int i) {
        q1.ComposerImpl composerImpl = (q1.ComposerImpl) composer;
        composerImpl.Z(266048806);
        if (composerImpl.O(i & 1, (i & 3) != 2)) {
            Context context = (Context) composerImpl.j(p0_2.b);
            Object next = composerImpl.L();
            q1.e_2 empty = q1.l_2.a;
            if (next == empty) {
                // The state starts from an empty string and is created once; later passes reuse
                // it.
                next = q1.r_2.z("");
                composerImpl.i0(next);
            }
            w0_2 state = (w0_2) next;
            e2.i_2 alignment = e2.d_2.F;
            t_2 columnPolicy = m0.s_2.a(m0.h_2.c, alignment, composerImpl, 48);
            long l = composerImpl.T;
            int hash = (int) (l ^ l >>> 32);
            y1.h_2 locals = composerImpl.l();
            s_2 modifier = e2.a_2.c(e2.p_2.b, composerImpl);
            d3.h_2.i.getClass();
            d3.f_2 nodeFactory = d3.g_2.b;
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            q1.r_2.F(columnPolicy, composerImpl, d3.g_2.f);
            q1.r_2.F(locals, composerImpl, d3.g_2.e);
            q1.r_2.w(composerImpl, hash, d3.g_2.g);
            q1.r_2.B(composerImpl, d3.g_2.h);
            q1.r_2.F(modifier, composerImpl, d3.g_2.d);
            String value = (String) state.getValue();
            Object next2 = composerImpl.L();
            if (next2 == empty) {
                // StateSetter kind 4 is built once over the same state and passed as the Function1
                // to n8_2.a together with the state's current value.
                next2 = new StateSetter(state, 4);
                composerImpl.i0(next2);
            }
            n8_2.a(value, (Function1) next2, null, false, null, composable11, null, null, null, 0, 0, null, null, composerImpl, 1572912);
            boolean changed = composerImpl.h(context);
            Object next3 = composerImpl.L();
            // BrowserLauncher captures the state object, not its current string, so it is rebuilt
            // only when h(context) is true, not when the value changes.
            if (changed || next3 == empty) {
                next3 = new BrowserLauncher(context, state, 4);
                composerImpl.i0(next3);
            }
            v_2.b((Function0) next3, null, false, null, null, null, null, null, composable12, composerImpl, 805306368, 510);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        n1_2 updateScope = composerImpl.r();
        if (updateScope != null) {
            updateScope.d = new SharedLambda(i, 28);
        }
    }

    /**
     * Stacks ShowWebsiteLink, ShowContactSection and ShowSocialLinks in a column, each followed by
     * a v_2.f call with dividerModifier.
     */
    public static final void ShowSectionsColumn(q1.Composer composer, final int i) {
        q1.ComposerImpl composerImpl = (q1.ComposerImpl) composer;
        composerImpl.Z(-509138454);
        if (composerImpl.O(i & 1, i != 0)) {
            // 16 serves both as the padding given to m0.c_2.q for the column and as the value
            // given to m0.c_2.s for the dividers.
            float padding = 16;
            e2.p_2 modifierCompanion = e2.p_2.b;
            s_2 dividerModifier = m0.c_2.s(modifierCompanion, 0.0F, padding, 1);
            s_2 columnModifier = m0.c_2.q(modifierCompanion, padding).h(i1.c);
            e2.i_2 alignment = e2.d_2.F;
            t_2 columnPolicy = m0.s_2.a(m0.h_2.c, alignment, composerImpl, 48);
            long l = composerImpl.T;
            int hash = (int) (l ^ l >>> 32);
            y1.h_2 locals = composerImpl.l();
            s_2 modifier = e2.a_2.c(columnModifier, composerImpl);
            d3.h_2.i.getClass();
            d3.f_2 nodeFactory = d3.g_2.b;
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            q1.r_2.F(columnPolicy, composerImpl, d3.g_2.f);
            q1.r_2.F(locals, composerImpl, d3.g_2.e);
            q1.r_2.w(composerImpl, hash, d3.g_2.g);
            q1.r_2.B(composerImpl, d3.g_2.h);
            q1.r_2.F(modifier, composerImpl, d3.g_2.d);
            // Worked flags: 6 makes ShowWebsiteLink's (i & 3) != 2 test false, and 0 makes the
            // other two sections' i != 0 tests false.
            SettingsScreens.ShowWebsiteLink(composerImpl, 6);
            v_2.f(dividerModifier, 0.0F, 0L, composerImpl, 6, 6);
            SettingsScreens.ShowContactSection(composerImpl, 0);
            v_2.f(dividerModifier, 0.0F, 0L, composerImpl, 6, 6);
            SettingsScreens.ShowSocialLinks(composerImpl, 0);
            v_2.f(dividerModifier, 0.0F, 0L, composerImpl, 6, 6);
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        n1_2 updateScope = composerImpl.r();
        if (updateScope != null) {
            // This column's update-scope lambda is a ValueMapper with i and kind 0.
            updateScope.d = new ValueMapper(i, 0);
        }
    }

    /**
     * Seeds a string state with a fixed URL and shows it in an n8_2.a entry with composable6, then
     * offers four v_2.b entries with composable7 to composable10.
     */
    public static final void ShowSocialLinks(q1.Composer composer, final int i) {
        q1.ComposerImpl composerImpl = (q1.ComposerImpl) composer;
        composerImpl.Z(616880454);
        if (composerImpl.O(i & 1, i != 0)) {
            Context context = (Context) composerImpl.j(p0_2.b);
            Object next = composerImpl.L();
            q1.e_2 empty = q1.l_2.a;
            if (next == empty) {
                next = q1.r_2.z("https://server.example");
                composerImpl.i0(next);
            }
            w0_2 state = (w0_2) next;
            e2.i_2 alignment = e2.d_2.F;
            t_2 columnPolicy = m0.s_2.a(m0.h_2.c, alignment, composerImpl, 48);
            long l = composerImpl.T;
            int hash = (int) (l ^ l >>> 32);
            y1.h_2 locals = composerImpl.l();
            s_2 modifier = e2.a_2.c(e2.p_2.b, composerImpl);
            d3.h_2.i.getClass();
            d3.f_2 nodeFactory = d3.g_2.b;
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            q1.r_2.F(columnPolicy, composerImpl, d3.g_2.f);
            q1.r_2.F(locals, composerImpl, d3.g_2.e);
            q1.r_2.w(composerImpl, hash, d3.g_2.g);
            q1.r_2.B(composerImpl, d3.g_2.h);
            q1.r_2.F(modifier, composerImpl, d3.g_2.d);
            String value = (String) state.getValue();
            Object next2 = composerImpl.L();
            if (next2 == empty) {
                // StateSetter kind 3 is built once over the state and handed to n8_2.a with the
                // current value.
                next2 = new StateSetter(state, 3);
                composerImpl.i0(next2);
            }
            n8_2.a(value, (Function1) next2, null, false, null, composable6, null, null, null, 0, 0, null, null, composerImpl, 1572912);
            // All four BrowserLaunchers share the one state and differ only in kind, 0 to 3. Each
            // is rebuilt when h(context) is true or its slot is empty.
            boolean changed = composerImpl.h(context);
            Object next3 = composerImpl.L();
            if (changed || next3 == empty) {
                next3 = new BrowserLauncher(context, state, 0);
                composerImpl.i0(next3);
            }
            v_2.b((Function0) next3, null, false, null, null, null, null, null, composable7, composerImpl, 805306368, 510);
            boolean changed2 = composerImpl.h(context);
            Object next4 = composerImpl.L();
            if (changed2 || next4 == empty) {
                next4 = new BrowserLauncher(context, state, 1);
                composerImpl.i0(next4);
            }
            v_2.b((Function0) next4, null, false, null, null, null, null, null, composable8, composerImpl, 805306368, 510);
            boolean changed3 = composerImpl.h(context);
            Object next5 = composerImpl.L();
            if (changed3 || next5 == empty) {
                next5 = new BrowserLauncher(context, state, 2);
                composerImpl.i0(next5);
            }
            v_2.b((Function0) next5, null, false, null, null, null, null, null, composable9, composerImpl, 805306368, 510);
            boolean changed4 = composerImpl.h(context);
            Object next6 = composerImpl.L();
            if (changed4 || next6 == empty) {
                next6 = new BrowserLauncher(context, state, 3);
                composerImpl.i0(next6);
            }
            v_2.b((Function0) next6, null, false, null, null, null, null, null, composable10, composerImpl, 805306368, 510);
            // Pairs with b0 above; the n8_2.a entry and the four v_2.b entries are emitted between
            // them.
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        n1_2 updateScope = composerImpl.r();
        if (updateScope != null) {
            // The update-scope lambda is SharedLambda with i and kind 27.
            updateScope.d = new SharedLambda(i, 27);
        }
    }
}
