/*
 * Implements one function object whose `kind` picks one of fifteen bodies, with kinds 0 to 13
 * handled explicitly and every other value falling to a last branch. Kinds 0, 2, 4, 5, 6 and 8
 * emit UI: they take the composer in p2 and a bit mask in p3, and they skip their content when
 * `composer.O` returns false. Kinds 3 and 11 build modifiers, keeping objects in composer slots so
 * those objects are rebuilt only when their inputs change. Kinds 9 and 12 are measure bodies that
 * take scope, measurable and constraints. Kind 11 creates a kind 12 instance around its remembered
 * holder, so those two work as a pair. The remaining kinds forward a call to their captured
 * object.
 */
package app.compose.screen

import app.feeds.BannersActivity
import app.feeds.BannersHostContent
import app.feeds.FeedItemContent
import components.CommonComposables
import entries.ContentEntry
import menu.MenuTile
import pl.mp.library.appbase.banners.BannersUiKt
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.feeds.Feed
import session.SessionLambdas
import settings.SettingsRows
import theme.AppTextStyles

// Several three-argument lambda bodies share this class; `kind` selects the body.
class LambdaDispatcher2(
    @JvmField val kind: Int,
    @JvmField val captured: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds a kind 13 instance that keeps only `mutex`; `owner` is accepted but not stored.
     */
    constructor(mutex: zk.c_2, owner: zk.b_2) : this(13, mutex)

    /**
     * What p1 to p3 mean depends on `kind`, and each `as` cast throws ClassCastException when the
     * caller passes other types. Branches that only cause effects return Unit. Kind 1 returns a
     * Boolean, and kinds 3, 9, 11 and 12 return the built value.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Used as a sentinel: when a slot read by `composer.L()` equals it, a new object is built
        // and handed to `composer.i0`. Every caching step below follows this pattern.
        val empty = q1.l_2.a
        when (kind) {
            0 -> {
                val title = captured as String
                val composer = p2 as q1.q_2
                val changed = p3 as Int
                // The second argument is false only when bits 0x11 of `changed` are exactly 16.
                // For example, changed = 16 gives false and leads to `composer.R()`, while 17 or 0
                // gives true and renders the title.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    title.renderTitle(composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }

            // Selection callback that takes p1 as the start offset, p2 as the end offset and p3 as
            // a flag. It returns true only when a new selection was pushed to `onValueChange`.
            1 -> {
                val state = captured as e1.h_2
                var start = p1 as Int
                var end = p2 as Int
                val isOriginal = p3 as Boolean
                // When the flag is false, each offset is mapped separately through `state.O.b`
                // before any comparison.
                if (!isOriginal) {
                    start = state.O.b(start)
                }
                if (!isOriginal) {
                    end = state.O.b(end)
                }
                var result = true
                // When `state.M` is false the call returns false and leaves the selection manager
                // untouched.
                if (state.M) {
                    val selection = state.J.b
                    // The current selection packs its start into the high 32 bits and its end into
                    // the low 32. For example, (3L shl 32) or 7 means 3..7, and a request for
                    // exactly 3..7 returns false with no change.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        val low = Math.min(start, end)
                        val noHandle = u0.i0_2.None
                        // Both ends must lie between 0 and the text length inclusive, and reversed
                        // ranges pass because min and max are used. With length 5, the pair (6, 2)
                        // fails, so the handle is reset and the call returns false.
                        if (low >= 0 && Math.max(start, end) <= state.J.a.t.length) {
                            // Only a mapped, non-collapsed range calls `P.h(true)`. Every other
                            // accepted range resets the manager with `t(false)` and the `None`
                            // handle.
                            if (!isOriginal && start != end) {
                                state.P.h(true)
                            } else {
                                val manager = state.P
                                manager.t(false)
                                manager.q(noHandle)
                            }
                            val onValueChange = state.K.v
                            val text = state.J.a
                            val newSelection = o3.e0_2.b(start, end)
                            // The new value keeps the current text and carries only the new
                            // selection. `result` stays true on this path.
                            onValueChange.invoke(u3.x_2(text, newSelection, null))
                        } else {
                            val manager = state.P
                            manager.t(false)
                            manager.q(noHandle)
                            result = false
                        }
                    } else {
                        result = false
                    }
                } else {
                    result = false
                }
                return result
            }

            2 -> {
                val entry = captured as ContentEntry
                val composer = p2 as q1.q_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val base = e2.p_2.b
                    CommonComposables.EntryHeader(m0.c_2.q(base, 16f), entry, composer, 6)
                    // Each branch opens `X` with its own key and closes with `p(false)`, so both
                    // paths make the pair of calls once whether or not a subtitle exists.
                    if (entry.subtitle.length > 0) {
                        composer.X(2103178446)
                        val subtitle = entry.subtitle
                        val style = (composer.j(l1.n9_2.a) as l1.m9_2).j
                        l1.u8_2.b(
                            subtitle, m0.c_2.u(base, 0f, 0f, 0f, 12f, 7), 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, style, composer, 48, 0, 131068
                        )
                        composer.p(false)
                    } else {
                        composer.X(2103404839)
                        composer.p(false)
                    }
                } else {
                    composer.R()
                }
                return Unit
            }

            // Builds a modifier inside an `X`/`p(false)` pair. It reads the density local and
            // keeps three slots: a size state, a centre lambda and a size-change callback.
            3 -> {
                val manager = captured as g1.b1_2
                val modifier = p1 as e2.s_2
                val composer = p2 as q1.q_2
                composer.X(1980580247)
                val density = composer.j(e3.p1_2.h) as c4.c_2
                var sizeSlot = composer.L()
                if (sizeSlot == empty) {
                    // The size state is created once with `c4.l_2(0L)` and then kept across calls,
                    // because only an empty slot replaces it.
                    sizeSlot = q1.r_2.z(c4.l_2(0L))
                    composer.i0(sizeSlot)
                }
                val sizeState = sizeSlot as q1.w0_2
                val managerChanged = composer.h(manager)
                var centerSlot = composer.L()
                // The centre lambda captures both the manager and the size state. It is rebuilt
                // only when `composer.h(manager)` reports a change or the slot is empty.
                if (managerChanged || centerSlot == empty) {
                    centerSlot = ActionLambdas(16, manager, sizeState)
                    composer.i0(centerSlot)
                }
                val center = centerSlot as Function0<*>
                val densityChanged = composer.f(density)
                var sizeChangedSlot = composer.L()
                // The size-change callback depends on density, so a density change rebuilds it
                // while the size state stays the same object.
                if (densityChanged || sizeChangedSlot == empty) {
                    sizeChangedSlot = g1.e1_2(density, sizeState, 0)
                    composer.i0(sizeChangedSlot)
                }
                val onSizeChanged = sizeChangedSlot as Function1<*, *>
                val result = e2.a_2.a(modifier, ModifierLambdas(9, center, onSizeChanged))
                composer.p(false)
                return result
            }

            4 -> {
                val feed = captured as Feed
                val composer = p2 as q1.q_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    l1.e7_2.a(
                        null, null, 0L, 0L, 0f, 0f,
                        y1.d_2.c(1394648694, FeedItemContent(feed), composer),
                        composer, 12582912, 127
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            5 -> {
                val activity = captured as BannersActivity
                val padding = p1 as m0.x0_2
                val composer = p2 as q1.q_2
                var changed = p3 as Int
                // When both bits of mask 6 are clear, the padding's change status is folded in: 4
                // when `composer.f(padding)` is true and 2 otherwise. Starting from changed = 0
                // with f false, the result is 2, and 2 and 0x13 is not 18, so the screen renders.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(padding)) 4 else 2)
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    BannersUiKt.MpBannerScreen(
                        y1.d_2.c(2028866592, BannersHostContent(activity, 2), composer),
                        (activity.viewModelLazy as Lazy<*>).value as BannersViewModel, padding, composer,
                        (changed shl 6 and 0x380) or (BannersViewModel.`$stable` shl 3 or 6)
                    )
                } else {
                    composer.R()
                }
                return Unit
            }

            6 -> {
                val tile = captured as MenuTile
                val composer = p2 as q1.q_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = m0.i1.a.h(m0.i1.b)
                    val horizontal = e2.d_2.F
                    val columnPolicy = m0.s_2.a(m0.h_2.c, horizontal, composer, 48)
                    val key = composer.T
                    // Folds the 64-bit key into an int by xor-ing its halves. For example,
                    // 0x1_0000_0002 xor 1 is 0x1_0000_0003, and toInt gives 3.
                    val compoundKey = (key xor (key ushr 32)).toInt()
                    val locals = composer.l()
                    val materialized = e2.a_2.c(modifier, composer)
                    val factory = d3.g_2.b
                    composer.b0()
                    // `composer.S` decides whether `k(factory)` or `l0()` runs. The setters below
                    // run on both paths, after `b0()` and before the closing `p(true)`.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.l0()
                    }
                    q1.r_2.F(columnPolicy, composer, d3.g_2.f)
                    q1.r_2.F(locals, composer, d3.g_2.e)
                    q1.r_2.w(composer, compoundKey, d3.g_2.g)
                    q1.r_2.B(composer, d3.g_2.h)
                    q1.r_2.F(materialized, composer, d3.g_2.d)
                    val painter = jd.t1_2.y(tile.icon, composer, 0)
                    val tint = l2.t_2.i
                    val iconSize = 48f
                    val base = e2.p_2.b
                    // The icon is 48 by 48 with 8 of padding applied through `t0.f_2.a`. The
                    // label's top padding reuses the same 8 so the spacing stays consistent.
                    val sized = m0.i1.c(m0.i1.o(base, iconSize), iconSize)
                    val spacing = 8f
                    l1.d2_2.a(painter, null, i2.f_2.b(sized, t0.f_2.a(spacing)), tint, composer, 3128, 0)
                    val label = CommonComposables.localizedString(composer, tile.label)
                    val style = AppTextStyles.tileLabel
                    l1.u8_2.b(
                        label, m0.c_2.u(base, 0f, spacing, 0f, 0f, 13), 0L, 0L, null, null, 0L, null, 0L, 2, false,
                        1, 0, style, composer, 48, 12607872, 110588
                    )
                    // Closes with `p(true)`, unlike the other branches' `p(false)`, and pairs with
                    // the `b0()` call at the start.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }

            7 -> {
                val gesture = captured as g1.z_2
                val change = p2 as y2.w_2
                // Uses only p2: it passes the change's `c` and the fixed `g1.x_2.d` to
                // `gesture.t.a`. p1 and p3 are ignored.
                gesture.t.a(change.c, g1.x_2.d)
                return Unit
            }

            8 -> {
                val session = captured as o5.f_2
                val composer = p2 as q1.q_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val sessionChanged = composer.h(session)
                    var onClickSlot = composer.L()
                    // The click lambda is rebuilt only when the session object changes, so later
                    // compositions with the same session reuse it.
                    if (sessionChanged || onClickSlot == empty) {
                        onClickSlot = SessionLambdas(9, session)
                        composer.i0(onClickSlot)
                    }
                    SettingsRows.ActionRow("Log off", onClickSlot as Function0<*>, composer, 6)
                } else {
                    composer.R()
                }
                return Unit
            }

            9 -> {
                val heightProvider = captured as Function0<*>
                val scope = p1 as b3.t0_2
                val measurable = p2 as b3.q0_2
                val constraints = p3 as c4.a_2
                // The provider is invoked on each measure, so the latest height is read every
                // pass.
                val height = (heightProvider.invoke() as c4.f_2).s
                // A NaN height contributes 0, and any other height is converted through `scope.d0`
                // before `c4.b_2.f` combines it with the incoming constraints.
                val minHeight = c4.b_2.f(
                    constraints.a,
                    if (!c4.f_2.b(height, Float.NaN)) scope.d0(height) else 0
                )
                val placeable = measurable.w(c4.a_2.b(constraints.a, 0, 0, minHeight, 0, 11))
                // The reported size equals the placeable's own `s` and `t`, so nothing is added
                // around the child.
                return scope.s(placeable.s, placeable.t, emptyMap(), f1.i_2(placeable, 8))
            }

            10 -> {
                val onError = captured as q0.r0_2
                val cause = p1 as Throwable
                // Forwards the Throwable unchanged; p2 and p3 are ignored.
                onError.invoke(cause)
                return Unit
            }

            11 -> {
                val style = captured as o3.n0_2
                val modifier = p1 as e2.s_2
                val composer = p2 as q1.q_2
                composer.X(1582736677)
                val density = composer.j(e3.p1_2.h) as c4.c_2
                val fontResolver = composer.j(e3.p1_2.k) as s3.q_2
                val direction = composer.j(e3.p1_2.n) as c4.m_2
                // The resolved style is cached against both the style and the direction's ordinal,
                // so flipping the layout direction re-resolves it.
                val styleChanged = composer.f(style) or composer.d(direction.ordinal)
                var resolvedSlot = composer.L()
                if (styleChanged || resolvedSlot == empty) {
                    resolvedSlot = o3.e0_2.h(style, direction)
                    composer.i0(resolvedSlot)
                }
                val resolvedStyle = resolvedSlot as o3.n0_2
                val fontChanged = composer.f(fontResolver) or composer.f(resolvedStyle)
                var typefaceSlot = composer.L()
                if (fontChanged || typefaceSlot == empty) {
                    val spanStyle = resolvedStyle.a
                    val family = spanStyle.f
                    // Absent parts get fallbacks: the weight becomes `s3.d0_2.y`, the font style
                    // becomes 0 and the synthesis becomes 65535. These values are passed to the
                    // resolver.
                    val weight = spanStyle.c ?: s3.d0_2.y
                    val fontStyle = spanStyle.d
                    val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                    val synthesis = spanStyle.e
                    val synthesisValue = if (synthesis != null) synthesis.a else 65535
                    typefaceSlot = (fontResolver as s3.s_2).b(family, weight, fontStyleValue, synthesisValue)
                    composer.i0(typefaceSlot)
                }
                val typeface = typefaceSlot as q1.n2_2
                // Remembered inputs of the minimum size, recomputed when any of them changes.
                var holderSlot = composer.L()
                // On first creation the holder stores the unresolved `style`. The comparison below
                // checks `resolvedStyle`, so `f` is recomputed in the same call whenever the two
                // differ.
                if (holderSlot == empty) {
                    val typefaceValue = typeface.value
                    val newHolder = u0.j1()
                    holderSlot = newHolder
                    newHolder.a = direction
                    newHolder.b = density
                    newHolder.c = fontResolver
                    newHolder.d = style
                    newHolder.e = typefaceValue
                    newHolder.f = u0.a1_2.b(style, density, fontResolver)
                    composer.i0(holderSlot)
                }
                val holder = holderSlot as u0.j1
                val typefaceValue = typeface.value
                // Direction is compared by identity and the other inputs by equals. Any mismatch
                // updates all five inputs together and recomputes `f`, so `f` always matches the
                // stored inputs.
                if (direction !== holder.a || density != holder.b || fontResolver != holder.c ||
                    resolvedStyle != holder.d || typefaceValue != holder.e
                ) {
                    holder.a = direction
                    holder.b = density
                    holder.c = fontResolver
                    holder.d = resolvedStyle
                    holder.e = typefaceValue
                    holder.f = u0.a1_2.b(resolvedStyle, density, fontResolver)
                }
                val holderChanged = composer.h(holder)
                var measureSlot = composer.L()
                if (holderChanged || measureSlot == empty) {
                    // The measure body is a kind 12 instance over the holder. It is rebuilt only
                    // when `composer.h(holder)` reports a change.
                    measureSlot = LambdaDispatcher2(12, holder)
                    composer.i0(measureSlot)
                }
                val measure = measureSlot as Function3<*, *, *, *>
                val result = b3.z_2.k(e2.p_2.b, measure)
                composer.p(false)
                return result
            }

            12 -> {
                val holder = captured as u0.j1
                val scope = p1 as b3.t0_2
                val measurable = p2 as b3.q0_2
                val constraints = p3 as c4.a_2
                // `minSize` packs a width value in its high 32 bits and a height value in its low
                // 32. For example, (120L shl 32) or 40 gives 120 and 40.
                val minSize = holder.f
                val packed = constraints.a
                val minWidth = c4.a_2.k(packed)
                val packed2 = constraints.a
                // The width bound comes from the high half together with the constraints' `k` and
                // `i` values. The height bound comes from the low half with `j` and `h`. Both are
                // combined with the original packed constraints.
                val placeable = measurable.w(
                    c4.a_2.b(
                        packed, ra.g_2.h((minSize shr 32).toInt(), minWidth, c4.a_2.i(packed2)), 0,
                        ra.g_2.h((minSize and 0xffffffffL).toInt(), c4.a_2.j(packed2), c4.a_2.h(packed2)), 0, 10
                    )
                )
                return scope.s(placeable.s, placeable.t, emptyMap(), f1.i_2(placeable, 12))
            }

            13 -> {
                val mutex = captured as zk.c_2
                // The field is cleared through `z.set` before `a(null)` runs on the same object,
                // and the order of the two calls is kept.
                zk.c_2.z.set(mutex, null)
                mutex.a(null)
                return Unit
            }

            else -> {
                // Every kind outside 0 to 13 lands here and expects a `zk.g_2`. Any other captured
                // type fails the cast.
                val target = captured as zk.g_2
                target.e()
                return Unit
            }
        }
    }
}
