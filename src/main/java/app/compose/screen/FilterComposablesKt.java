/*
 * Builds the feed filter screen from a FeedViewModel: renderFilterPanel draws a row with a
 * clickable "Filtruj" label, a divider and a d9.g_2.f block fed by a DispatchLambda, and adds
 * renderActionButton while a remembered boolean state is true. The other methods draw single
 * pieces: a c4_2.a button whose content reads filtersState, t0_2.b controls for a FilterItem or
 * the view model's toggle, a clickable item row with a check mark, an uppercase title and a text
 * field built on renderInputField. Every method opens with impl.Z and a fixed key, computes change
 * flags, either draws or calls impl.R(), and finally stores in scope.d an object holding its own
 * arguments. Callbacks are cached with impl.L() and impl.i0 and rebuilt when impl.L() returns
 * q1.l_2.a or, in some methods, when the flags mark an input as changed.
 */
package app.compose.screen;

import app.debugmenu.ValueMapper;

import app.feeds.FeedViewModel;

import app.section.SectionTextStyles;

import app.theme.ColorPalette;

import b3.r0_2;

import e2.s_2;

import g0.u_2;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks.c4_2;
import app.callbacks.i6_2;
import app.callbacks.t0_2;
import app.callbacks.t6_2;
import app.callbacks.u8_2;
import app.callbacks.v_2;
import app.callbacks.z1_2;

import l2.a0_2;
import l2.k0_2;
import l2.o0_2;
import l2.q0_2;
import l2.t_2;

import m0.b0_2;
import m0.d1_2;
import m0.e1_2;
import m0.i1;

import o3.n0_2;

import pl.mp.library.appbase.custom.FilterItem;

import q1.n1_2;
import q1.w0_2;

import s3.d0_2;

import u3.e0_2;
import u3.f0_2;

public abstract class FilterComposablesKt {
    /**
     * Each wraps a ComposeScreenFactory with index 2 or 3; filterLambdaTwo is passed to c4_2.a by
     * renderActionButton and filterLambdaOne to t0_2.b by renderToggleButton.
     */
    public static final y1.c_2 filterLambdaOne = new y1.c_2(-677898914, false, new unnamed.ComposeScreenFactory(2, (byte) 0));
    public static final y1.c_2 filterLambdaTwo = new y1.c_2(-897712670, false, new unnamed.ComposeScreenFactory(3, (byte) 0));

    /**
     * Draws a c4_2.a button whose click handler is onClick wrapped in FilterActionFunction case 2
     * and whose content is a ComposeContentLambda over viewModel and the filtersState read through
     * q1.r_2.m.
     */
    public static final void renderActionButton(FeedViewModel viewModel, Function0 onClick, q1.m_2 composer, int changed) {
        viewModel.getClass();
        onClick.getClass();
        q1.q_2 impl = (q1.q_2) composer;
        impl.Z(1649040055);
        // Bit 4 is set when impl.h(viewModel) is true and bit 2 otherwise, merged with the
        // caller's bits; changed 0 with impl.h true gives flags 4.
        int flags = (impl.h(viewModel) ? 4 : 2) | changed;
        // (flags & 19) != 18 is false only when bits 2 and 16 are set and bit 1 is clear; flags 4
        // gives 0, so the test holds. When impl.O returns false, impl.R() runs instead of the
        // body.
        if (impl.O(flags & 1, (flags & 19) != 18)) {
            t6_2 buttonShape = c4_2.f(impl);
            w0_2 filtersState = q1.r_2.m(viewModel.filtersState, impl, 0);
            Object value = impl.L();
            // Only the q1.l_2.a test guards this cache; unlike renderToggleButton no onClick bit
            // is checked before reusing the stored handler.
            if (value == q1.l_2.a) {
                value = new FilterActionFunction(2, onClick);
                impl.i0(value);
            }
            Function0 clickHandler = (Function0) value;
            y1.c_2 content = y1.d_2.c(-1127983723, new ComposeContentLambda(2, viewModel, filtersState), impl);
            c4_2.a(clickHandler, null, buttonShape, 0.0f, false, null, 0L, 0L, 0.0f, 0L, filterLambdaTwo, null, null, content, impl, 0);
        } else {
            impl.R();
        }
        n1_2 scope = impl.r();
        if (scope != null) {
            // Variant 0 makes the stored adapter call this method again with the same viewModel
            // and onClick; when impl.r() returns null nothing is stored.
            scope.d = new FilterBlockAdapter(viewModel, onClick, changed, 0);
        }
    }

    public static final void renderFilterPanel(FeedViewModel viewModel, q1.m_2 composer, int changed) {
        viewModel.getClass();
        q1.q_2 impl = (q1.q_2) composer;
        impl.Z(1264874442);
        int flags = changed | (impl.h(viewModel) ? 4 : 2);
        if (impl.O(flags & 1, (flags & 3) != 2)) {
            // filtersState feeds both the cache check and the construction of the DispatchLambda
            // further down.
            w0_2 filtersState = q1.r_2.m(viewModel.filtersState, impl, 0);
            Object value = impl.L();
            q1.e_2 empty = q1.l_2.a;
            if (value == empty) {
                // enabledState starts as FALSE and is created only while the slot is empty; at the
                // end it decides whether renderActionButton is drawn.
                value = q1.r_2.z(Boolean.FALSE);
                impl.i0(value);
            }
            w0_2 enabledState = (w0_2) value;
            m0.b_2 defaultStyle = m0.h_2.a;
            m0.f_2 rowArrangement = new m0.f_2(0, new ValueMapper(15));
            e2.j_2 alignment = e2.d_2.C;
            float weight = 1;
            long color = a0_2.d(4293191657L);
            q0_2 colorFilter = new q0_2(color);
            k0_2 layoutMod;
            // layoutMod is assigned inside the expression from a0_2.b so the outer g0.m_2.e call
            // reuses it; the chain ends with m0.c_2.u taking 16 as its first padding value.
            s_2 boxModifier = m0.c_2.u(g0.m_2.e(i1.c(new u_2(weight, colorFilter, layoutMod = a0_2.b).h(i1.a), 40), a0_2.d(4293848822L), layoutMod), 16, 0.0f, 0.0f, 0.0f, 14);
            e1_2 measureBlock = d1_2.a(rowArrangement, alignment, impl, 54);
            long key = impl.T;
            // Folds the 64-bit key into an int by XOR of its halves: key 0x0000000100000002 gives
            // 0x00000003.
            int keyHash = (int) (key ^ key >>> 32);
            y1.h_2 node = impl.l();
            s_2 materialized = e2.a_2.c(boxModifier, impl);
            d3.h_2.i.getClass();
            d3.f_2 applierFactory = d3.g_2.b;
            // The same node sequence recurs in renderItemRow, renderTitle and renderTextField:
            // after impl.b0(), impl.k(applierFactory) runs when impl.S is true and impl.l0()
            // otherwise, and only then do the five q1.r_2 calls pair measureBlock, node, keyHash
            // and materialized with d3.g_2 members.
            impl.b0();
            if (impl.S) {
                impl.k(applierFactory);
            } else {
                impl.l0();
            }
            q1.r_2.F(measureBlock, impl, d3.g_2.f);
            q1.r_2.F(node, impl, d3.g_2.e);
            q1.r_2.w(impl, keyHash, d3.g_2.g);
            q1.r_2.B(impl, d3.g_2.h);
            q1.r_2.F(materialized, impl, d3.g_2.d);
            Object value1 = impl.L();
            if (value1 == empty) {
                // StateFlagAction index 1 over enabledState becomes the click action of the
                // "Filtruj" label through g0.m_2.h.
                value1 = new StateFlagAction(enabledState, 1);
                impl.i0(value1);
            }
            Function0 toggleAction = (Function0) value1;
            e2.p_2 modifierCompanion = e2.p_2.b;
            s_2 clickable = g0.m_2.h(modifierCompanion, false, null, toggleAction, 15);
            long fontSize = d9.g_2.A(13);
            d0_2 fontWeight = d0_2.B;
            long textColor = a0_2.d(4283519395L);
            u8_2.b("Filtruj", clickable, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, new n0_2(textColor, fontSize, fontWeight, null, null, 0L, 3, 0L, 16744440), impl, 6, 0, 131068);
            float spacing = 8;
            v_2.f(i1.o(m0.c_2.u(modifierCompanion, spacing, spacing, 0.0f, spacing, 4), weight).h(i1.b), 0.0f, a0_2.d(4283519395L), impl, 390, 2);
            m0.f_2 arrangement = m0.h_2.g(7);
            s_2 padded = m0.c_2.q(modifierCompanion, spacing);
            // The non-short-circuit | makes both impl.h(viewModel) and impl.f(filtersState) run on
            // every pass.
            boolean changedInputs = impl.h(viewModel) | impl.f(filtersState);
            Object value2 = impl.L();
            w0_2 enabled;
            if (!changedInputs && value2 != empty) {
                enabled = enabledState;
            } else {
                // Both branches set enabled to enabledState, so the test after impl.p(true) reads
                // the same state either way.
                value2 = new DispatchLambda((Object) viewModel, (Object) (enabled = enabledState), (Object) filtersState, 0);
                impl.i0(value2);
            }
            d9.g_2.f(padded, null, null, arrangement, null, null, false, null, (Function1) value2, impl, 24582);
            // Closes the row begun by impl.b0(), so the optional button below is emitted after it.
            impl.p(true);
            // Each branch opens impl.X with its own key and closes with impl.p(false), so the
            // calls stay balanced whether or not the button is shown.
            if (((Boolean) enabled.getValue()).booleanValue()) {
                impl.X(2128107222);
                Object value4 = impl.L();
                if (value4 == empty) {
                    value4 = new StateFlagAction(enabled, 2);
                    impl.i0(value4);
                }
                // flags & 14 | 48 keeps bits 2, 4 and 8 and adds 48; flags 5 gives 4 | 48 = 52.
                renderActionButton(viewModel, (Function0) value4, impl, flags & 14 | 48);
                impl.p(false);
            } else {
                impl.X(2128201400);
                impl.p(false);
            }
        } else {
            impl.R();
        }
        n1_2 scope = impl.r();
        if (scope != null) {
            // Captures the original changed value, not the computed flags.
            scope.d = new DispatchFunction2(viewModel, changed, 1);
        }
    }

    public static final void renderFilterItem(FeedViewModel viewModel, FilterItem item, q1.m_2 composer, int changed) {
        viewModel.getClass();
        item.getClass();
        q1.q_2 impl = (q1.q_2) composer;
        impl.Z(-1125066739);
        int flags;
        // The viewModel check runs only when the caller left bits 2 and 4 clear; otherwise changed
        // is used unchanged.
        if ((changed & 6) == 0) {
            flags = (impl.h(viewModel) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The item check runs only when bits 16 and 32 are clear, using impl.f unless bit 64 is
        // set; changed 0, impl.h(viewModel) true and impl.f(item) false give 4 | 16 = 20.
        int mask = (changed & 48) == 0 ? flags | (((changed & 64) == 0 ? impl.f(item) : impl.h(item)) ? 32 : 16) : flags;
        if (impl.O(mask & 1, (mask & 19) != 18)) {
            boolean selected = item.getSelected();
            t0.e_2 shape = t0.f_2.a(16);
            float borderWidth = z1_2.a;
            long dividerColor = ColorPalette.Divider;
            long backgroundColor = t_2.d;
            // Colors combine t_2.h, the palette's Divider and Placeholder, and t_2.d.
            i6_2 colors = z1_2.a(t_2.h, dividerColor, ColorPalette.Placeholder, backgroundColor, impl);
            // && binds tighter than ||: true when impl.h(viewModel) is true, when the item bits
            // are exactly 32, or when bit 64 is set and impl.h(item) is true.
            boolean changedInputs = impl.h(viewModel) | ((mask & 112) == 32 || (mask & 64) != 0 && impl.h(item));
            Object value = impl.L();
            if (changedInputs || value == q1.l_2.a) {
                // FilterItemToggleAction index 1 binds viewModel and item as the selection
                // callback of t0_2.b.
                value = new FilterItemToggleAction(1, viewModel, item);
                impl.i0(value);
            }
            t0_2.b(selected, (Function0) value, y1.d_2.c(569453242, new DispatchFunction2(0, item), impl), null, false, shape, colors, null, null, impl, 384);
        } else {
            impl.R();
        }
        n1_2 scope = impl.r();
        if (scope != null) {
            scope.d = new ComposeLambdaWrapper(viewModel, item, changed, 0);
        }
    }

    public static final void renderItemRow(FilterItem item, Function0 onClick, q1.m_2 composer, int changed) {
        item.getClass();
        onClick.getClass();
        q1.q_2 impl = (q1.q_2) composer;
        impl.Z(-815892426);
        int flags;
        if ((changed & 6) == 0) {
            // Bit 8 of changed selects impl.h over impl.f for item, like bit 64 in
            // renderFilterItem.
            flags = (((changed & 8) == 0 ? impl.f(item) : impl.h(item)) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= impl.h(onClick) ? 32 : 16;
        }
        if (impl.O(flags & 1, (flags & 19) != 18)) {
            b0_2 fullWidth = i1.a;
            // Set only when the onClick bits are exactly 32, from impl.h(onClick) or from the
            // caller, which forces a new FilterActionFunction case 0.
            int clickChanged = (flags & 112) == 32 ? 1 : 0;
            Object value = impl.L();
            if (clickChanged != 0 || value == q1.l_2.a) {
                value = new FilterActionFunction(0, onClick);
                impl.i0(value);
            }
            // The full-width row is clickable with the cached handler and padded through m0.c_2.r
            // with 20 and 10.
            s_2 rowModifier = m0.c_2.r(g0.m_2.h(fullWidth, false, null, (Function0) value, 15), 20, 10);
            e1_2 measureBlock = d1_2.a(m0.h_2.a, e2.d_2.B, impl, 0);
            long key = impl.T;
            int keyHash = (int) (key >>> 32 ^ key);
            y1.h_2 node = impl.l();
            s_2 materialized = e2.a_2.c(rowModifier, impl);
            d3.h_2.i.getClass();
            d3.f_2 applierFactory = d3.g_2.b;
            impl.b0();
            if (impl.S) {
                impl.k(applierFactory);
            } else {
                impl.l0();
            }
            q1.r_2.F(measureBlock, impl, d3.g_2.f);
            q1.r_2.F(node, impl, d3.g_2.e);
            q1.r_2.w(impl, keyHash, d3.g_2.g);
            q1.r_2.B(impl, d3.g_2.h);
            q1.r_2.F(materialized, impl, d3.g_2.d);
            String name = item.getName();
            if ((1.0f > 0.0d ? 1 : 0) == 0) {
                n0.a_2.a("invalid weight; must be greater than zero");
            }
            // The name text gets m0.q0_2(1.0f, true), whose weight is the value checked just
            // above.
            u8_2.b(name, new m0.q0_2(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262140);
            // The check mark in the Placeholder color is drawn only for selected items; both
            // branches open impl.X with different keys and share the impl.p(false) below, then
            // impl.p(true) closes the row.
            if (item.getSelected()) {
                impl.X(-873404801);
                u8_2.b("✓", null, ColorPalette.Placeholder, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 6, 0, 262138);
            } else {
                impl.X(-1305701808);
            }
            impl.p(false);
            impl.p(true);
        } else {
            impl.R();
        }
        n1_2 scope = impl.r();
        if (scope != null) {
            // This three-argument ComposeLambdaWrapper holds item, onClick and changed, unlike the
            // four-argument one stored by renderFilterItem.
            scope.d = new ComposeLambdaWrapper(item, onClick, changed);
        }
    }

    public static final void renderTitle(String text, q1.m_2 composer, int changed) {
        q1.q_2 impl = (q1.q_2) composer;
        impl.Z(1266900398);
        // Bit 4 or 2 comes from impl.f(text); (flags & 3) != 2 fails only for bit 2 set with bit 1
        // clear, so changed 0 with impl.f false gives 2 and skips drawing.
        int flags = (impl.f(text) ? 4 : 2) | changed;
        if (impl.O(flags & 1, (flags & 3) != 2)) {
            long highlight = ColorPalette.Highlight;
            k0_2 layoutMod = a0_2.b;
            e2.p_2 modifierCompanion = e2.p_2.b;
            // The box has the Highlight background, full width through i1.a, then i1.c with 38.
            s_2 base = i1.c(g0.m_2.e(modifierCompanion, highlight, layoutMod).h(i1.a), 38);
            r0_2 policy = m0.n_2.d(e2.d_2.v, false);
            long key = impl.T;
            int keyHash = (int) (key ^ key >>> 32);
            y1.h_2 node = impl.l();
            s_2 materialized = e2.a_2.c(base, impl);
            d3.h_2.i.getClass();
            d3.f_2 applierFactory = d3.g_2.b;
            impl.b0();
            if (impl.S) {
                impl.k(applierFactory);
            } else {
                impl.l0();
            }
            q1.r_2.F(policy, impl, d3.g_2.f);
            q1.r_2.F(node, impl, d3.g_2.e);
            q1.r_2.w(impl, keyHash, d3.g_2.g);
            q1.r_2.B(impl, d3.g_2.h);
            q1.r_2.F(materialized, impl, d3.g_2.d);
            // Locale.ROOT keeps the result independent of the device locale: "Filters" becomes
            // "FILTERS".
            String upper = text.toUpperCase(Locale.ROOT);
            upper.getClass();
            u8_2.b(upper, m0.c_2.r(modifierCompanion, 20, 4), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, SectionTextStyles.labelStyle, impl, 48, 12582912, 131068);
            impl.p(true);
        } else {
            impl.R();
        }
        n1_2 scope = impl.r();
        if (scope != null) {
            scope.d = new TextContentLambda(text, changed, 0);
        }
    }

    public static final void renderTextField(s_2 modifier, String text, Function1 onValueChange, q1.m_2 composer, int changed) {
        text.getClass();
        onValueChange.getClass();
        q1.q_2 impl = (q1.q_2) composer;
        impl.Z(-1476664853);
        // Bit 6 is always added, text adds 32 or 16 and onValueChange 256 or 128; changed 0 with
        // both checks true gives 6 | 32 | 256 = 294, and 294 & 147 = 2, not 146, so the body runs.
        int flags = changed | 6 | (impl.f(text) ? 32 : 16) | (impl.h(onValueChange) ? 256 : 128);
        int zeroFlag = 0;
        s_2 result;
        if (impl.O(flags & 1, (flags & 147) != 146)) {
            float radius = 10;
            e2.p_2 modifierCompanion = e2.p_2.b;
            s_2 padded = i1.c(m0.c_2.r(modifierCompanion, 16, radius).h(i1.a), 36);
            r0_2 policy = m0.n_2.d(e2.d_2.s, false);
            long key = impl.T;
            int keyHash = (int) (key ^ key >>> 32);
            y1.h_2 node = impl.l();
            s_2 materialized = e2.a_2.c(padded, impl);
            d3.h_2.i.getClass();
            d3.f_2 applierFactory = d3.g_2.b;
            impl.b0();
            if (impl.S) {
                impl.k(applierFactory);
            } else {
                impl.l0();
            }
            q1.r_2.F(policy, impl, d3.g_2.f);
            q1.r_2.F(node, impl, d3.g_2.e);
            q1.r_2.w(impl, keyHash, d3.g_2.g);
            q1.r_2.B(impl, d3.g_2.h);
            q1.r_2.F(materialized, impl, d3.g_2.d);
            Object value = impl.L();
            q1.e_2 empty = q1.l_2.a;
            if (value == empty) {
                // valueState starts as an empty string and is what the field shows as current; the
                // text parameter goes to renderInputField in the placeholderText position.
                value = q1.r_2.z("");
                impl.i0(value);
            }
            w0_2 valueState = (w0_2) value;
            String current = (String) valueState.getValue();
            b0_2 fillModifier = i1.c;
            n0_2 textStyle = SectionTextStyles.overlineStyle;
            t0.e_2 shape = t0.f_2.a(radius);
            // 1 only when the onValueChange bits are exactly 256, which forces a new
            // SearchQueryHandler over onValueChange and valueState.
            int handlerChanged = (flags & 896) == 256 ? 1 : zeroFlag;
            Object handlerValue = impl.L();
            if (handlerChanged != 0 || handlerValue == empty) {
                handlerValue = new SearchQueryHandler(onValueChange, valueState, 0);
                impl.i0(handlerValue);
            }
            // (flags << 15) & 3670016 moves the text bits into flagsB: 32 becomes 1048576 and 16
            // becomes 524288, the bits renderInputField tests with 1572864. The added 196608 makes
            // it skip its own impl.g(true) check.
            renderInputField(current, (Function1) handlerValue, fillModifier, false, textStyle, null, null, null, true, 0, null, null, null, shape, text, impl, 805503360, (flags << 15) & 3670016 | 196608);
            impl.p(true);
            // The object in scope.d gets e2.p_2.b after a drawn pass and the caller's modifier
            // after a skipped one.
            result = modifierCompanion;
        } else {
            impl.R();
            result = modifier;
        }
        n1_2 scope = impl.r();
        if (scope != null) {
            scope.d = new ComposeLambda(result, text, onValueChange, changed, 0);
        }
    }

    public static final void renderToggleButton(FeedViewModel viewModel, Function0 onClick, q1.m_2 composer, int changed) {
        viewModel.getClass();
        q1.q_2 impl = (q1.q_2) composer;
        impl.Z(-871108181);
        int flags = (impl.h(viewModel) ? 4 : 2) | changed | (impl.h(onClick) ? 32 : 16);
        int zeroFlag = 0;
        if (impl.O(flags & 1, (flags & 19) != 18)) {
            // The checked value comes from FeedViewModel.isToggleSelected, not from onClick.
            boolean checked = FeedViewModel.isToggleSelected(viewModel);
            t0.e_2 shape = t0.f_2.a(16);
            float borderWidth = z1_2.a;
            long dividerColor = ColorPalette.Divider;
            long backgroundColor = t_2.d;
            i6_2 colors = z1_2.a(t_2.h, dividerColor, ColorPalette.Placeholder, backgroundColor, impl);
            // 1 only when the onClick bits are exactly 32, which forces a new FilterActionFunction
            // case 1.
            int changedByClick = (flags & 112) == 32 ? 1 : zeroFlag;
            Object value = impl.L();
            if (changedByClick != 0 || value == q1.l_2.a) {
                value = new FilterActionFunction(1, onClick);
                impl.i0(value);
            }
            t0_2.b(checked, (Function0) value, filterLambdaOne, null, false, shape, colors, null, null, impl, 384);
        } else {
            impl.R();
        }
        n1_2 scope = impl.r();
        if (scope != null) {
            scope.d = new FilterBlockAdapter(viewModel, onClick, changed, 1);
        }
    }

    public static final void renderInputField(String value, Function1 onValueChange, s_2 modifier, boolean enabled, n0_2 textStyle, f0_2 decoration, u0.r0_2 fieldColors, u0.q0_2 fieldBorder, boolean singleLine, int maxLines, k0.i_2 interaction, Function1 keyboardHandler, l2.p_2 visual, o0_2 keyboardOptions, String placeholderText, q1.m_2 composer, int flagsA, int flagsB) {
        value.getClass();
        onValueChange.getClass();
        q1.q_2 impl = (q1.q_2) composer;
        impl.Z(-1984816);
        // flagsA is merged with value bits 4 or 2, onValueChange bits 32 or 16 and a constant;
        // flagsA 0 with both checks true gives 36 | 47737856 = 47737892.
        int maskA = flagsA | (impl.f(value) ? 4 : 2) | (impl.h(onValueChange) ? 32 : 16) | 47737856;
        int maskB = flagsB | 438;
        // With bits 1024 and 2048 clear, 1462 (438 plus 1024) is used instead of 438.
        if ((flagsB & 3072) == 0) {
            maskB = flagsB | 1462;
        }
        if ((flagsB & 24576) == 0) {
            maskB |= impl.f(keyboardOptions) ? 16384 : 8192;
        }
        boolean resolvedEnabled = true;
        if ((196608 & flagsB) == 0) {
            maskB |= impl.g(true) ? 131072 : 65536;
        }
        if ((1572864 & flagsB) == 0) {
            maskB |= impl.f(placeholderText) ? 1048576 : 524288;
        }
        Function1 resolvedHandler;
        u0.q0_2 resolvedBorder;
        u0.r0_2 resolvedColors;
        f0_2 resolvedDecoration;
        k0.i_2 resolvedInteraction;
        l2.p_2 resolvedVisual;
        // The second argument is false only when maskA & 306783379 equals 306783378 and maskB &
        // 599187 equals 599186.
        if (impl.O(maskA & 1, (306783379 & maskA) != 306783378 || (599187 & maskB) != 599186)) {
            impl.T();
            int maskC;
            int maskD;
            // The caller's arguments are kept only when bit 1 of flagsA is set and impl.y() is
            // false; renderTextField passes 805503360, which is even, so it always gets the
            // defaults.
            if ((flagsA & 1) != 0 && !impl.y()) {
                impl.R();
                resolvedEnabled = enabled;
                resolvedDecoration = decoration;
                resolvedInteraction = interaction;
                resolvedHandler = keyboardHandler;
                resolvedVisual = visual;
                // Masking with -234881025 and -7169 clears bits 234881024 of maskA and 7168 of
                // maskB before they are forwarded.
                maskC = maskA & -234881025;
                maskD = maskB & -7169;
                resolvedColors = fieldColors;
                resolvedBorder = fieldBorder;
            } else {
                // Default path: resolvedEnabled stays true, colors, border and decoration come
                // from fixed values, and the interaction object and handler are created only while
                // their slots are empty.
                resolvedColors = u0.r0_2.c;
                resolvedBorder = new u0.q0_2(null, 63);
                maskC = maskA & -234881025;
                Object value1 = impl.L();
                q1.e_2 empty = q1.l_2.a;
                if (value1 == empty) {
                    value1 = new k0.i_2();
                    impl.i0(value1);
                }
                resolvedInteraction = (k0.i_2) value1;
                Object value2 = impl.L();
                if (value2 == empty) {
                    value2 = new androidx.room.i1(2);
                    impl.i0(value2);
                }
                resolvedHandler = (Function1) value2;
                q0_2 visualPaint = new q0_2(ColorPalette.Border);
                tn.n_2 noTransformation = e0_2.s;
                // Overwritten only here, so the 0 passed by renderTextField becomes
                // Integer.MAX_VALUE.
                maxLines = Integer.MAX_VALUE;
                maskD = maskB & -7169;
                resolvedDecoration = noTransformation;
                resolvedVisual = visualPaint;
            }
            // Pairs with the impl.T() that opened this branch.
            impl.q();
            // (maskD << 27) & 1879048192 keeps maskD bits 2, 4 and 8 at the top of the first flag
            // int: bit 2 becomes 268435456. The trailing content is a ScreenContentLambda over
            // value, onValueChange, placeholderText and the resolved interaction.
            u0.h_2.a(value, onValueChange, g0.m_2.e(modifier, ColorPalette.Info, keyboardOptions), resolvedEnabled, false, textStyle, resolvedColors, resolvedBorder, singleLine, maxLines, 0, resolvedDecoration, resolvedHandler, resolvedInteraction, resolvedVisual, y1.d_2.c(627975603, new ScreenContentLambda(value, onValueChange, placeholderText, resolvedInteraction), impl), impl, (523390 & maskC) | 102236160 | ((maskD << 27) & 1879048192), (maskD & 896) | 196656 | ((maskD << 6) & 7168), 1024);
        } else {
            impl.R();
            resolvedEnabled = enabled;
            resolvedDecoration = decoration;
            resolvedColors = fieldColors;
            resolvedBorder = fieldBorder;
            resolvedInteraction = interaction;
            resolvedHandler = keyboardHandler;
            resolvedVisual = visual;
        }
        n1_2 scope = impl.r();
        if (scope != null) {
            // Holds the resolved values, not the original arguments, plus the unmasked flagsA and
            // flagsB.
            scope.d = new ScreenLambda(value, onValueChange, modifier, resolvedEnabled, textStyle, resolvedDecoration, resolvedColors, resolvedBorder, singleLine, maxLines, resolvedInteraction, resolvedHandler, resolvedVisual, keyboardOptions, placeholderText, flagsA, flagsB);
        }
    }
}
