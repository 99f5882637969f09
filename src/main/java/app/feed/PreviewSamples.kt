/*
 * Holds the bodies of many small composable lambdas in one class, chosen by the index given at
 * construction; each invoke casts p2 to the composer and p3 to an Int of change flags and returns
 * z_2.a. Most branches share one shape: they test the flags through O, then either emit a single
 * text, page title, section header or row, or call R instead. Branches 2, 5 and 8 first fold the
 * status of their p1 argument into the flags. Branch 4 builds a column node by hand, holding an
 * IcdEntry's title and subtitle. Any index outside 0 to 28 falls to the final section header.
 */
package app.feed

import app.database.queries.IcdEntry
import gh.z_2
import app.compose.screens.Screens
import app.dialogs.AppDialogs
import app.callbacks.m9_2
import app.callbacks.n9_2
import app.callbacks.u8_2
import app.callbacks.w0_2
import l2.a0_2
import m0.i1
import m0.x0_2
import pl.mp.empendium.R
import pl.mp.library.appbase.compose.MpToolbarKt

/** Composable lambda bodies, selected by [index]. */
class PreviewSamples(val index: Int) : vh.o_2<Any?, Any?, Any?, Any?> {
    /**
     * p1 is cast only in the branches that use it (2, 4, 5 and 8); the others ignore it, so a p1
     * of the wrong type fails only where it is cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as q1.m_2
        val changed = p3 as Int
        // One base modifier is read per call and is the start of the modifier chains in branches
        // 2, 4, 5 and 8.
        val modifier = e2.p_2.b

        when (index) {
            // Index 0 emits nothing and skips the flag check, so invoking it only returns z_2.a.
            0 -> {
                // Nothing to draw.
            }
            1 -> {
                val composerImpl = composer as q1.q_2
                // The test passes bit 0 separately and compares changed masked by 0x11 with 16:
                // changed 16 gives false, while 17 or 0 give true, and only true leads to the text
                // call.
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    u8_2.b(lc.c_2.S(composerImpl, R.string.settings), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.R()
                }
            }
            2 -> {
                val padding = p1 as x0_2
                var flags = changed
                // When bits 1 and 2 of changed are both clear, the code derives them from
                // f(padding), 4 when it returns true and 2 otherwise; bits already set by the
                // caller are kept.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as q1.q_2).f(padding)) 4 else 2
                }
                val composerImpl = composer as q1.q_2
                // Example: flags 18 masks with 0x13 to 18 and gives false; flags 20 masks to 16
                // and gives true.
                if (composerImpl.O(flags and 1, (flags and 0x13) != 18)) {
                    // The padding is applied to the shared modifier first, i1.o(…, 3) is chained
                    // after it, and the combined modifier is passed to m0.c_2.d.
                    m0.c_2.d(i1.o(m0.c_2.p(modifier, padding), 3), composerImpl)
                } else {
                    composerImpl.R()
                }
            }
            3 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    u8_2.b(lc.c_2.S(composerImpl, android.R.string.ok), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.R()
                }
            }
            4 -> {
                // This branch reads no flags: it casts p1 to IcdEntry and always emits the column,
                // so a p1 of any other type throws ClassCastException.
                val item = p1 as IcdEntry
                val columnModifier = m0.c_2.r(modifier, 16f, 4)
                // The measure policy built from m0.h_2.c and e2.d_2.E is written into the node
                // below through setter d3.g_2.f.
                val measurePolicy = m0.s_2.a(m0.h_2.c, e2.d_2.E, composer, 0)
                val composerImpl = composer as q1.q_2
                val groupKey = composerImpl.T
                // The key folds its upper 32 bits into the lower 32 before narrowing: for a 64-bit
                // key 0x1_0000_0002, shifting gives 1 and the xor leaves 3 in the low half, so the
                // hash is 3.
                val compositeKeyHash = (groupKey xor (groupKey ushr 32)).toInt()
                val locals = composerImpl.l()
                val materialized = e2.a_2.c(columnModifier, composer)
                val nodeFactory = d3.g_2.b
                // Column node: create it on first composition, reuse it afterwards.
                composerImpl.b0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                // The node's properties are written in a fixed order once the node exists: measure
                // policy, composition locals, key hash, then the materialized modifier, each
                // through its own d3.g_2 setter.
                q1.r_2.F(measurePolicy, composer, d3.g_2.f)
                q1.r_2.F(locals, composer, d3.g_2.e)
                val setCompositeKeyHash = d3.g_2.g
                // The hash is written when S is true or when the value read by L differs from it,
                // so an unchanged hash on a reused node is not written again.
                if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                    h1.e_2.b(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                q1.r_2.F(materialized, composer, d3.g_2.d)
                // Title and subtitle are taken straight from the entry; the title uses style h and
                // the subtitle style k, both read from n9_2.a through j.
                val title = item.title
                val typography = n9_2.a
                u8_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composerImpl.j(typography) as m9_2).h, composer, 0, 0, 131070)
                val subtitle = item.subtitle
                val subtitleStyle = (composerImpl.j(typography) as m9_2).k
                // The subtitle colour is derived by l2.t_2.b from 0.6f and colour q of the w0_2
                // read through l1.x0_2.a.
                u8_2.b(subtitle, null, l2.t_2.b(0.6f, (composerImpl.j(l1.x0_2.a) as w0_2).q), 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, subtitleStyle, composer, 0, 0, 131066)
                // Both text calls come after the node setup and before p(true), the last call of
                // this branch.
                composerImpl.p(true)
            }
            5 -> {
                val padding = p1 as x0_2
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as q1.q_2).f(padding)) 4 else 2
                }
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(flags and 1, (flags and 0x13) != 18)) {
                    // The literal text is laid out inside the padding from p1; this branch passes
                    // 6 and 262140 where the resource-based labels pass 0 and 262142.
                    u8_2.b("sss", m0.c_2.p(modifier, padding), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 6, 0, 262140)
                } else {
                    composerImpl.R()
                }
            }
            6 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    u8_2.b(lc.c_2.S(composerImpl, R.string.accept), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.R()
                }
            }
            7 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    u8_2.b(lc.c_2.S(composerImpl, R.string.decline), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.R()
                }
            }
            8 -> {
                // Branch 8 takes a scope as p1 instead of padding, but folds its status into the
                // flags with the same 4-or-2 rule as branches 2 and 5.
                val scope = p1 as h0.c_2
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as q1.q_2).f(scope)) 4 else 2
                }
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(flags and 1, (flags and 0x13) != 18)) {
                    // The chain starts from the shared modifier, applies m0.c_2.s with h0.e_2.l,
                    // then h(i1.a) and i1.c with h0.e_2.k; g0.m_2.e then combines it with scope.c
                    // and a0_2.b, and the result goes to m0.n_2.a.
                    m0.n_2.a(g0.m_2.e(i1.c(m0.c_2.s(modifier, 0.0f, h0.e_2.l, 1).h(i1.a), h0.e_2.k), scope.c, a0_2.b),
                        composerImpl, 0)
                } else {
                    composerImpl.R()
                }
            }
            9 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    // Branches 9 to 16 share one shape and differ only in the literal passed to
                    // Screens.pageTitle, several of them with the same text.
                    Screens.pageTitle("TEST", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            10 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    Screens.pageTitle("TEST 3", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            11 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    Screens.pageTitle("TEST", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            12 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    // Branch 12 passes a much longer literal than its neighbours to the same
                    // pageTitle call.
                    Screens.pageTitle("drstrstent etnestners etnstenrset entersntesrn ten esntr ersnte rsnte gtarstarstrasta rstarstarsta rstarstrastarstarst",
                        composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            13 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    Screens.pageTitle("TEST", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            14 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    Screens.pageTitle("TEST 53", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            15 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    Screens.pageTitle("TEST", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            16 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    Screens.pageTitle("TEST 66", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            17 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    // Branches 17 to 23 emit fixed literal labels through the same text call,
                    // passing 6 where the resource-based labels in branches 1, 3, 6 and 7 pass 0.
                    u8_2.b("CustomTabs (większość przeglądarek) ", null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.R()
                }
            }
            18 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    u8_2.b("TrustedWeb (tylko Chrome)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.R()
                }
            }
            19 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    u8_2.b("Sprawdź obsługę URI", null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.R()
                }
            }
            20 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    u8_2.b("Gabinet", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                        262142)
                } else {
                    composerImpl.R()
                }
            }
            21 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    u8_2.b("Compose", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                        262142)
                } else {
                    composerImpl.R()
                }
            }
            22 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    u8_2.b("Default (przeglądarka zewnętrzna)", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composerImpl, 6, 0, 262142)
                } else {
                    composerImpl.R()
                }
            }
            23 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    u8_2.b("WebView", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                        262142)
                } else {
                    composerImpl.R()
                }
            }
            24 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    // Branches 24, 25, 28 and the final else emit literal section headers through
                    // AppDialogs.SectionHeader.
                    AppDialogs.SectionHeader("Account", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            25 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    AppDialogs.SectionHeader("Data", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            26 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    // Remembered click handler, created once.
                    var onClick = composerImpl.L()
                    // The handler is created only when the slot holds the sentinel q1.l_2.a, then
                    // stored with i0 so later runs reuse it; unlike the podcasts feed callback
                    // there is no key check, so it is not rebuilt while the slot keeps it.
                    if (onClick === q1.l_2.a) {
                        // The object built by androidx.room.i_2(21) must be a Function0, since the
                        // cast in the ActionRow call throws otherwise.
                        onClick = androidx.room.i_2(21)
                        composerImpl.i0(onClick)
                    }
                    AppDialogs.ActionRow("Clean history", onClick as Function0<*>, composerImpl, 54)
                } else {
                    composerImpl.R()
                }
            }
            27 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    // The toolbar actions row receives hh.r_2.s unchanged and 0 as its flag
                    // argument.
                    MpToolbarKt.ActionsRow(hh.r_2.s, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
            }
            28 -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    AppDialogs.SectionHeader("Ustawienia modułów", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                // The else branch is reached for every index other than 0 to 28, including
                // negatives, so an out-of-range index shows this header instead of failing.
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    AppDialogs.SectionHeader("Narzędzia pomocnicze", composerImpl, 6)
                } else {
                    composerImpl.R()
                }
            }
        }
        return z_2.a
    }
}
