/*
 * Packs up to three captured objects, an int and a kind tag into one two-argument callable. invoke
 * switches on kind, casts the captured objects to the types that branch expects, and forwards them
 * with the composer argument and a flags value to one target function. The kind is set at
 * construction. Six constructors fix it to 15, 3, 7, 8, 2 or 12, and one takes it from the caller.
 * Each constructor fills first, second and third in its own order, so a branch reads the slots its
 * constructor filled, and a mismatch fails with ClassCastException at invoke.
 */
package app.ui.feed;

import app.compose.util.z1_2;

import ci.g0_2;

import com.google.android.gms.internal.measurement.a4_2;

import e0.v_2;

import e2.p_2;
import e2.s_2;

import f8.u_2;

import gh.z_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks.f9;
import app.callbacks.r7_2;

import m0.x0_2;

import pl.mp.empendium.feed.PodcastsActivity;
import pl.mp.library.appbase.banners.BannersUiKt;
import pl.mp.library.appbase.banners.BannersViewModel;
import pl.mp.library.appbase.compose.PinPadKt;
import pl.mp.library.feeds.data.FeedConfig;

import app.callback.s0_2;
import app.callback.w_2;

import q1.l_2;
import q1.m1_2;
import q1.m_2;
import q1.q_2;
import q1.r_2;
import q1.w0_2;

import vh.n_2;

public final class ComposableLambda implements n_2 {
    /**
     * Selects the branch in invoke: values 0 to 15 each have their own case, and any other value
     * falls to default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Meaning depends on kind. Most cases OR it with 1 before r_2.I. Kind 2 compares it with each
     * item index. Kinds 3, 7, 10, 11 and 12 pass it on unchanged as its own argument.
     */
    public final int flags;

    /**
     * Kind 15: first takes the y1.c_2, second and third keep their names, and flags is stored as
     * given.
     */
    public ComposableLambda(int flags, Object second, Object third, y1.c_2 first) {
        this.kind = 15;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Kind 3: scope goes to second, padding to third and inputValue to first, and variant becomes
     * flags.
     */
    public ComposableLambda(e0.c_2 scope, z1_2 padding, v_2 inputValue, int variant, int parity) {
        this.kind = 3;
        this.second = scope;
        this.third = padding;
        this.first = inputValue;
        this.flags = variant;
    }

    /**
     * Kind 7: the names don't match the slots. The s_2 goes to second, the h0.c_2 to third, the
     * Function1 named flags to first, and variant to flags.
     */
    public ComposableLambda(s_2 first, h0.c_2 second, Function1 flags, int third, int variant) {
        this.kind = 7;
        this.second = first;
        this.third = second;
        this.first = flags;
        this.flags = variant;
    }

    /**
     * Kind 8: the h0.c_2 goes to third, the s_2 named flags to second and the y1.c_2 to first.
     */
    public ComposableLambda(h0.c_2 first, s_2 flags, y1.c_2 third, int variant) {
        this.kind = 8;
        this.third = first;
        this.second = flags;
        this.first = third;
        this.flags = variant;
    }

    /**
     * Caller-chosen kind: the first parameter lands in second, the second in third and the third
     * in first.
     */
    public ComposableLambda(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.second = first;
        this.third = second;
        this.first = third;
        this.flags = flags;
    }

    /**
     * Kind 2: the feed list goes to second, level to flags, the Function1 to third and the
     * activity to first.
     */
    public ComposableLambda(List first, int level, Function1 third, PodcastsActivity parent) {
        this.kind = 2;
        this.second = first;
        this.flags = level;
        this.third = third;
        this.first = parent;
    }

    /**
     * Kind 12: viewState goes to second, data to third and first to first, and flags is stored as
     * given.
     */
    public ComposableLambda(w_2 viewState, Object data, int flags, Object first, int dummy) {
        this.kind = 12;
        this.second = viewState;
        this.third = data;
        this.flags = flags;
        this.first = first;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags;
        switch (this.kind) {
            case 0: {
                s_2 modifier = (s_2) this.second;
                m1_2 cardElevation = (m1_2) this.third;
                y1.c_2 content = (y1.c_2) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                // Cases 1, 4, 5, 6, 8, 9, 13, 14 and default repeat this: bit 0 of the stored
                // flags is forced on before r_2.I, so a stored 0x6 becomes 0x7.
                flags = r_2.I(this.flags | 1);
                u_2.f(modifier, cardElevation, content, composer, flags);
                return z_2.a;
            }
            case 1: {
                b2.e_2 routeInfo = (b2.e_2) this.second;
                y1.c_2 content = (y1.c_2) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                Object clientSettings = this.third;
                flags = r_2.I(this.flags | 1);
                routeInfo.e(clientSettings, content, composer, flags);
                return z_2.a;
            }
            case 2: {
                List feeds = (List) this.second;
                Function1 onSelect = (Function1) this.third;
                PodcastsActivity activity = (PodcastsActivity) this.first;
                m_2 composer = (m_2) composerArg;
                // Unlike most cases, the incoming value is kept and tested by impl.O below.
                flags = ((Number) changedArg).intValue();
                int x = PodcastsActivity.x;
                q_2 impl = (q_2) composer;
                // When impl.O returns false, the loop is skipped and impl.R is called. Otherwise
                // one r7_2.a item is emitted per FeedConfig. The second argument is false only
                // when the low two bits are exactly 0b10: flags 2 gives false, flags 3 gives true.
                if (impl.O(flags & 0x1, (flags & 0x3) != 0x2)) {
                    int index = 0;
                    for (Object item : feeds) {
                        int next = index + 1;
                        // index goes negative only after int overflow. Then a4_2.F0 is called, and
                        // throw null raises NullPointerException if that call returns.
                        if (index < 0) {
                            a4_2.F0();
                            throw null;
                        }

                        FeedConfig config = (FeedConfig) item;
                        // With flags 1 and three feeds, only the item at index 1 is marked
                        // selected.
                        boolean selected = this.flags == index;
                        float padding = 6;
                        s_2 itemModifier = m0.c_2.s(p_2.b, padding, 0.0F, 2);
                        // The bitwise | runs both impl.f and impl.d on every iteration, which ||
                        // would skip when the first returns true.
                        boolean changed = impl.f(onSelect) | impl.d(index);
                        Object onClick = impl.L();
                        // cache the click handler for this position
                        if (changed || onClick == l_2.a) {
                            // A new co.p_2 is built only when onSelect or index changed or impl.L
                            // returned l_2.a. impl.i0 stores it so a later pass can get it back
                            // from impl.L.
                            onClick = new co.p_2(onSelect, index, 0);
                            impl.i0(onClick);
                        }
                        // Each item's content is a y1.d_2.c block wrapping an ao.d_2 that captures
                        // the activity and this item's config.
                        r7_2.a(selected, (Function0) onClick, itemModifier, false, 0L, 0L,
                                y1.d_2.c(-1744424185, new ao.d_2(4, activity, config), impl), impl, 12583296, 120);
                        index = next;
                    }
                } else {
                    impl.R();
                }
                return z_2.a;
            }
            case 3: {
                e0.c_2 column = (e0.c_2) this.second;
                z1_2 padding = (z1_2) this.third;
                v_2 inputValue = (v_2) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                // Cases 3, 7 and 12 pass r_2.I(1) and hand the stored flags on as a separate
                // argument instead of merging them.
                int updatedFlags = r_2.I(1);
                column.a(padding, inputValue, this.flags, composer, updatedFlags);
                return z_2.a;
            }
            case 4: {
                g1.l_2 statePolicy = (g1.l_2) this.second;
                e2.f_2 loadCallback = (e2.f_2) this.third;
                y1.c_2 content = (y1.c_2) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                flags = r_2.I(this.flags | 1);
                no.a_2.a(statePolicy, loadCallback, content, composer, flags);
                return z_2.a;
            }
            case 5: {
                androidx.lifecycle.z_2 statePolicy = (androidx.lifecycle.z_2) this.second;
                g6.b_2 sceneStrategy = (g6.b_2) this.third;
                Function1 navigator = (Function1) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                flags = r_2.I(this.flags | 1);
                g0_2.c(statePolicy, sceneStrategy, navigator, composer, flags);
                return z_2.a;
            }
            case 6: {
                ho.g_2 navigationState = (ho.g_2) this.second;
                go.l_2 scrollBehavior = (go.l_2) this.third;
                BannersViewModel navigationBarStateMaintainer = (BannersViewModel) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                flags = r_2.I(this.flags | 1);
                go.u_2.a(navigationState, scrollBehavior, navigationBarStateMaintainer, composer, flags);
                return z_2.a;
            }
            case 7: {
                s_2 modifier = (s_2) this.second;
                h0.c_2 animSpec = (h0.c_2) this.third;
                Function1 initialValue = (Function1) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                flags = r_2.I(1);
                int flags2 = this.flags;
                h0.g_2.b(modifier, animSpec, initialValue, composer, flags, flags2);
                return z_2.a;
            }
            case 8: {
                h0.c_2 animSpec = (h0.c_2) this.third;
                s_2 modifier = (s_2) this.second;
                y1.c_2 content = (y1.c_2) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                flags = r_2.I(this.flags | 1);
                h0.g_2.a(animSpec, modifier, content, composer, flags);
                return z_2.a;
            }
            case 9: {
                f9 contentColor = (f9) this.second;
                w0_2 borderStroke = (w0_2) this.third;
                y1.c_2 shape = (y1.c_2) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                flags = r_2.I(this.flags | 1);
                m1.g_2.e(contentColor, borderStroke, shape, composer, flags);
                return z_2.a;
            }
            case 10: {
                n_2 loadStates = (n_2) this.second;
                BannersViewModel startPath = (BannersViewModel) this.third;
                x0_2 endPath = (x0_2) this.first;
                m_2 composer = (m_2) composerArg;
                // Cases 10 and 11 forward the raw incoming int and return the callee's result
                // instead of z_2.a.
                int changed = ((Number) changedArg).intValue();
                return BannersUiKt.recomposeBanners(loadStates, startPath, endPath, this.flags, composer, changed);
            }
            case 11: {
                Function1 onPinEntered = (Function1) this.second;
                Function0 onKeyDelete = (Function0) this.third;
                Function0 onPinDelete = (Function0) this.first;
                m_2 composer = (m_2) composerArg;
                // The value named pinLength is just the incoming int, passed through untouched.
                int pinLength = ((Number) changedArg).intValue();
                return PinPadKt.renderCustomPinPad(onPinEntered, onKeyDelete, onPinDelete, this.flags, composer, pinLength);
            }
            case 12: {
                w_2 statePolicy = (w_2) this.second;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                Object clientSettings = this.third;
                flags = r_2.I(1);
                q0.k.d(statePolicy, clientSettings, this.flags, this.first, composer, flags);
                return z_2.a;
            }
            case 13: {
                s0_2 logger = (s0_2) this.second;
                y1.c_2 content = (y1.c_2) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                flags = r_2.I(this.flags | 1);
                logger.e(this.third, content, composer, flags);
                return z_2.a;
            }
            case 14: {
                u0.m1_2 arguments = (u0.m1_2) this.second;
                Object[] clientSettings = (Object[]) this.third;
                Function1 callback = (Function1) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                flags = r_2.I(this.flags | 1);
                arguments.b(clientSettings, callback, composer, flags);
                return z_2.a;
            }
            case 15: {
                y1.c_2 content = (y1.c_2) this.first;
                Object clientSettings = this.second;
                Object loadCallback = this.third;
                m_2 composer = (m_2) composerArg;
                flags = ((Number) changedArg).intValue();
                // Here the OR with 1 is applied after r_2.I rather than before. The value read
                // from changedArg is not passed on.
                content.d(clientSettings, loadCallback, composer, r_2.I(this.flags) | 1);
                return z_2.a;
            }
            default: {
                // Any kind outside 0 to 15 arrives here, so such an instance must hold an x0.g_2
                // in second, a SessionHost in third and a Function0 in first.
                x0.g_2 content = (x0.g_2) this.second;
                SessionHost composeView = (SessionHost) this.third;
                Function0 backHandler = (Function0) this.first;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                flags = r_2.I(this.flags | 1);
                z0.j_2.c(content, composeView, backHandler, composer, flags);
                return z_2.a;
            }
        }
    }
}
