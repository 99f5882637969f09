/*
 * Bundles many unrelated one-argument callbacks into a single Function1 whose behaviour is picked
 * by an integer kind fixed at construction. The three slots target, source and extra, plus the
 * runtime argument, are cast to whatever types the chosen branch needs. Results usually flow back
 * through shared holders (Ref objects, state objects, builders) rather than through the return
 * value. Two larger branches are split out into private helpers: one rewrites a sequence of styled
 * ranges, and one runs text-editing commands. Callers must pair every kind with slot objects of
 * exactly the expected types and order.
 */
package app.compose.screen

import app.messaging.b0_2
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import b3.h1_2
import b3.t0_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c6_2
import com.google.android.gms.internal.measurement.j4_2
import d3.j0
import feed.FeedViewModel
import app.net.q0_2
import app.net.u0_2
import app.tasks.i1
import app.tasks.i2_2
import app.tasks.y2_2
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref
import app.callbacks.f9
import app.callbacks.k9_2
import app.callbacks.p6_2
import app.callbacks.q3_2
import app.callbacks.s4_2
import app.callbacks.t6_2
import app.callbacks.t8_2
import app.callbacks.u6_2
import m0.x0_2
import m1.p0_2
import m8.t_2
import numberinput.KeypadState
import numberinput.NumberValidator
import o3.f0_2
import o3.m0_2
import pk.a0_2
import pk.c0_2
import pk.f1_2
import pl.mp.empendium.feed.PodcastsActivity
import pl.mp.library.appbase.compose.ContextMenuItemLambda
import pl.mp.library.appbase.compose.handleTextChange
import pl.mp.library.appbase.custom.FilterItem
import pl.mp.library.appbase.network.user.SpecDescription
import pl.mp.library.feeds.Feed
import podcasts.PodcastItemsLambda
import podcasts.PodcastsFilterLambda
import q1.n2_2
import q1.w0_2
import app.events2.y_2
import app.ui.b1_2
import app.ui.l0_2
import app.ui.s0_2

/**
 * Holds three untyped slots and a kind code that are fixed when the object is built. invoke casts
 * the slots to the types its kind expects, so a constructor call must pass objects in exactly the
 * order the matching branch reads them. Otherwise the cast throws ClassCastException the first
 * time the callback runs, not at construction. Any state a branch changes lives in the objects the
 * slots point to, such as Ref holders or state objects. That is how results reach the code that
 * created the instance.
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val source: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The second argument ends up in extra and the third, typed n2_2, in source. Calls to this
     * overload therefore list extra before source, the reverse of the primary constructor.
     */
    constructor(target: Any?, extra: Any?, source: n2_2, kind: Int) : this(target, source, extra, kind)

    /**
     * Builds a kind-8 instance. scrollNode becomes target, scope becomes source and scrollScope
     * becomes extra, which matches the casts in the kind-8 branch of invoke.
     */
    constructor(
        scrollNode: i0.h_2,
        animationScope: y2_2,
        scope: f1_2,
        scrollScope: i2_2,
    ) : this(scrollNode, scope, scrollScope, 8)

    /**
     * Maps one o3.e_2 range at a time and keeps a one-step memory in target. A range is swapped
     * for one carrying style only when the element before it was equal to previous. Called
     * repeatedly over a sequence, it restyles the element that directly follows previous, provided
     * that element covers the same b and c span and holds an f0_2 value.
     */
    private fun mapSelection(item: Any?): Any {
        // Carries the "last element equalled previous" flag between calls. One BooleanRef must
        // therefore be shared across a whole pass over the ranges, and a new pass starts from
        // whatever value the flag was left at.
        val afterPrevious = target as Ref.BooleanRef
        val previous = source as o3.e_2<*>
        // When style is null, a default f0_2 built from zero and null fields is used at the
        // replacement point instead.
        val style = extra as f0_2?
        val range = item as o3.e_2<*>
        val result: o3.e_2<*>
        // Only an element that directly follows one equal to previous is a candidate for
        // replacement. Every other element is returned as it came in.
        if (afterPrevious.element) {
            val value = range.a
            val end = range.c
            val start = range.b
            // All three conditions must hold: the value is an f0_2, and both b and c equal
            // previous's. The replacement keeps the range's own start and end and only exchanges
            // the value.
            result = if (value is f0_2 && start == previous.b && end == previous.c) {
                o3.e_2(
                    style
                        ?: f0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535),
                    start,
                    end,
                )
            } else {
                range
            }
        } else {
            result = range
        }
        // The flag is updated after the decision and uses whole-object equality, so it describes
        // this element when the next one is mapped. Example: for the sequence previous, r1 (an
        // f0_2 value with the same b and c), r2, the result is that r1 is replaced. r2 is kept
        // because r1 itself was not equal to previous.
        afterPrevious.element = previous == range
        return result
    }

    /**
     * Runs one edit command, chosen by the ordinal of an l0_2, against the selection object q0_2
     * or the key-input object b1_2. Ordinals 27 to 42 repeat earlier cases and then also call
     * selection.p(). An unknown ordinal calls tn.n_2.f() and yields null instead of Unit. Only
     * cases 44 and 45 write the handled flag, which the caller reads after this returns.
     */
    private fun applyEditCommand(item: Any?): Any? {
        val command = target as l0_2
        val keyInput = source as b1_2
        val handled = extra as Ref.BooleanRef
        val selection = item as q0_2
        // Dispatches on declaration order of the enum, so inserting or reordering l0_2 constants
        // silently changes which branch each command reaches.
        when (command.ordinal) {
            // Many cases clear selection.e.a before moving, which drops whatever value it held.
            // Cases 4 to 7, 10, 11, 13 and 14 leave it as it is.
            0 -> {
                selection.e.a = null
                // With empty text nothing moves, though selection.e.a has already been cleared.
                if (selection.g.t.length > 0) {
                    // When m0_2.c holds for the range selection.f, selection.i() handles the move.
                    // Otherwise the caret collapses onto one end of the range through a
                    // zero-length q call, and the end is chosen by selection.f().
                    if (m0_2.c(selection.f)) {
                        selection.i()
                    } else {
                        val reversed = selection.f()
                        val range = selection.f
                        // Case 1 picks the opposite end, m0_2.e versus m0_2.f, for the same
                        // selection.f() result, so cases 0 and 1 mirror each other.
                        if (reversed) {
                            val position = m0_2.f(range)
                            selection.q(position, position)
                        } else {
                            val position = m0_2.e(range)
                            selection.q(position, position)
                        }
                    }
                }
            }
            1 -> {
                selection.e.a = null
                if (selection.g.t.length > 0) {
                    if (m0_2.c(selection.f)) {
                        selection.m()
                    } else {
                        val reversed = selection.f()
                        val range = selection.f
                        if (reversed) {
                            val position = m0_2.e(range)
                            selection.q(position, position)
                        } else {
                            val position = m0_2.f(range)
                            selection.q(position, position)
                        }
                    }
                }
            }
            // current and latest both read text.t, so the inner length check repeats the outer
            // one. The position comes from selection.d() when selection.f() is true and from
            // selection.e() otherwise. A null position leaves the selection unchanged.
            2 -> {
                val cachedX = selection.e
                cachedX.a = null
                val text = selection.g
                val current = text.t
                val latest = text.t
                if (current.length > 0) {
                    if (selection.f()) {
                        cachedX.a = null
                        if (latest.length > 0) {
                            val position: Number? = selection.d()
                            if (position != null) {
                                val index = position.toInt()
                                selection.q(index, index)
                            }
                        }
                    } else {
                        cachedX.a = null
                        if (latest.length > 0) {
                            val position: Number? = selection.e()
                            if (position != null) {
                                val index = position.toInt()
                                selection.q(index, index)
                            }
                        }
                    }
                }
            }
            // Same shape as case 2 with d() and e() swapped, so the two cases move in opposite
            // directions for the same selection.f() result.
            3 -> {
                val cachedX = selection.e
                cachedX.a = null
                val text = selection.g
                val current = text.t
                val latest = text.t
                if (current.length > 0) {
                    if (selection.f()) {
                        cachedX.a = null
                        if (latest.length > 0) {
                            val position: Number? = selection.e()
                            if (position != null) {
                                val index = position.toInt()
                                selection.q(index, index)
                            }
                        }
                    } else {
                        cachedX.a = null
                        if (latest.length > 0) {
                            val position: Number? = selection.d()
                            if (position != null) {
                                val index = position.toInt()
                                selection.q(index, index)
                            }
                        }
                    }
                }
            }
            // Cases 4 to 7 call one selection method each, with neither the emptiness check nor
            // the clearing of selection.e.a used by the neighbouring cases.
            4 -> selection.j()
            5 -> selection.l()
            6 -> selection.o()
            7 -> selection.n()
            // selection.f() picks between o() and n(). Case 9 below swaps them, mirroring the
            // pairing of cases 0 and 1.
            8 -> {
                selection.e.a = null
                if (selection.g.t.length > 0) {
                    if (selection.f()) {
                        selection.o()
                    } else {
                        selection.n()
                    }
                }
            }
            9 -> {
                selection.e.a = null
                if (selection.g.t.length > 0) {
                    if (selection.f()) {
                        selection.n()
                    } else {
                        selection.o()
                    }
                }
            }
            // Moves through selection.g using the layout in selection.c and a step of -1. Case 11
            // uses +1. A null layout or empty text means no move.
            10 -> {
                if (selection.g.t.length > 0) {
                    val layout = selection.c
                    if (layout != null) {
                        val position = selection.g(layout, -1)
                        selection.q(position, position)
                    }
                }
            }
            11 -> {
                if (selection.g.t.length > 0) {
                    val layout = selection.c
                    if (layout != null) {
                        val position = selection.g(layout, 1)
                        selection.q(position, position)
                    }
                }
            }
            // Ordinals 12 and 48 are accepted and do nothing. They therefore return Unit rather
            // than the null of an unknown ordinal.
            12, 48 -> {}
            // Same pattern as cases 10 and 11, but with the layout in selection.i and method h,
            // stepping -1 here and +1 in case 14.
            13 -> {
                if (selection.g.t.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val position = selection.h(layout, -1)
                        selection.q(position, position)
                    }
                }
            }
            14 -> {
                if (selection.g.t.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val position = selection.h(layout, 1)
                        selection.q(position, position)
                    }
                }
            }
            // Collapses the selection to offset 0, but only for non-empty text.
            15 -> {
                selection.e.a = null
                if (selection.g.t.length > 0) {
                    selection.q(0, 0)
                }
            }
            // Collapses to the text length, for example q(5, 5) for a five-character text.
            16 -> {
                selection.e.a = null
                val text = selection.g
                if (text.t.length > 0) {
                    val length = text.t.length
                    selection.q(length, length)
                }
            }
            // Cases 17 to 19 act only on keyInput.b and never touch the selection or its cached
            // value.
            17 -> keyInput.b.d(false)
            18 -> keyInput.b.p()
            19 -> keyInput.b.f()
            // Cases 20 to 25 ask the selection for commands using y_2 codes 18 to 23 in turn. Any
            // non-null result goes to keyInput.a; a null result means nothing is sent.
            20 -> {
                val commands = selection.a(y_2(18))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            21 -> {
                val commands = selection.a(y_2(19))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            22 -> {
                val commands = selection.a(y_2(20))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            23 -> {
                val commands = selection.a(y_2(21))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            24 -> {
                val commands = selection.a(y_2(22))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            25 -> {
                val commands = selection.a(y_2(23))
                if (commands != null) {
                    keyInput.a(commands)
                }
            }
            // Selects the whole text as q(0, length), for example q(0, 12) for twelve characters.
            // Empty text leaves the selection as it was.
            26 -> {
                selection.e.a = null
                val text = selection.g
                if (text.t.length > 0) {
                    selection.q(0, text.t.length)
                }
            }
            // Cases 27 and 28 call i() and m() unconditionally, unlike cases 0 and 1, and then
            // p(). Cases 29 to 42 follow 10, 11, 13, 14, 15, 16, 3, 2, 4 to 7, 8 and 9 in that
            // order, each with p() added.
            27 -> {
                selection.i()
                selection.p()
            }
            28 -> {
                selection.m()
                selection.p()
            }
            29 -> {
                if (selection.g.t.length > 0) {
                    val layout = selection.c
                    if (layout != null) {
                        val position = selection.g(layout, -1)
                        selection.q(position, position)
                    }
                }
                // p() runs even when the text is empty or the layout is null, so it is reached
                // whether or not the caret moved.
                selection.p()
            }
            30 -> {
                if (selection.g.t.length > 0) {
                    val layout = selection.c
                    if (layout != null) {
                        val position = selection.g(layout, 1)
                        selection.q(position, position)
                    }
                }
                selection.p()
            }
            31 -> {
                if (selection.g.t.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val position = selection.h(layout, -1)
                        selection.q(position, position)
                    }
                }
                selection.p()
            }
            32 -> {
                if (selection.g.t.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val position = selection.h(layout, 1)
                        selection.q(position, position)
                    }
                }
                selection.p()
            }
            33 -> {
                selection.e.a = null
                if (selection.g.t.length > 0) {
                    selection.q(0, 0)
                }
                selection.p()
            }
            34 -> {
                selection.e.a = null
                val text = selection.g
                if (text.t.length > 0) {
                    val length = text.t.length
                    selection.q(length, length)
                }
                selection.p()
            }
            35 -> {
                val cachedX = selection.e
                cachedX.a = null
                val text = selection.g
                val current = text.t
                val latest = text.t
                if (current.length > 0) {
                    if (selection.f()) {
                        cachedX.a = null
                        if (latest.length > 0) {
                            val position: Number? = selection.e()
                            if (position != null) {
                                val index = position.toInt()
                                selection.q(index, index)
                            }
                        }
                    } else {
                        cachedX.a = null
                        if (latest.length > 0) {
                            val position: Number? = selection.d()
                            if (position != null) {
                                val index = position.toInt()
                                selection.q(index, index)
                            }
                        }
                    }
                }
                selection.p()
            }
            36 -> {
                val cachedX = selection.e
                cachedX.a = null
                val text = selection.g
                val current = text.t
                val latest = text.t
                if (current.length > 0) {
                    if (selection.f()) {
                        cachedX.a = null
                        if (latest.length > 0) {
                            val position: Number? = selection.d()
                            if (position != null) {
                                val index = position.toInt()
                                selection.q(index, index)
                            }
                        }
                    } else {
                        cachedX.a = null
                        if (latest.length > 0) {
                            val position: Number? = selection.e()
                            if (position != null) {
                                val index = position.toInt()
                                selection.q(index, index)
                            }
                        }
                    }
                }
                selection.p()
            }
            37 -> {
                selection.j()
                selection.p()
            }
            38 -> {
                selection.l()
                selection.p()
            }
            39 -> {
                selection.o()
                selection.p()
            }
            40 -> {
                selection.n()
                selection.p()
            }
            41 -> {
                selection.e.a = null
                if (selection.g.t.length > 0) {
                    if (selection.f()) {
                        selection.o()
                    } else {
                        selection.n()
                    }
                }
                selection.p()
            }
            42 -> {
                selection.e.a = null
                if (selection.g.t.length > 0) {
                    if (selection.f()) {
                        selection.n()
                    } else {
                        selection.o()
                    }
                }
                selection.p()
            }
            // Collapses onto the low 32 bits of the packed Long selection.f. For f = (3L shl 32)
            // or 7L the call is q(7, 7). Empty text leaves the selection alone.
            43 -> {
                selection.e.a = null
                if (selection.g.t.length > 0) {
                    val range = selection.f
                    val end = (range and 0xffffffffL).toInt()
                    selection.q(end, end)
                }
            }
            // When keyInput.e is false, a command built from a4_2.o0 and the newline text is sent
            // through keyInput.a. Otherwise the result of state.t.r.b for keyInput.l is stored in
            // handled, which is the only way this case reports back.
            44 -> {
                if (!keyInput.e) {
                    keyInput.a(a4_2.o0(u3.a_2("\n", 1)))
                } else {
                    val state = keyInput.a.x
                    val line = keyInput.l
                    handled.element = state.t.r.b(line)
                }
            }
            // Tab follows the same split. When keyInput.e is true it sets handled to false instead
            // of sending anything.
            45 -> {
                if (!keyInput.e) {
                    keyInput.a(a4_2.o0(u3.a_2("\t", 1)))
                } else {
                    handled.element = false
                }
            }
            // Undo hands the current h, g and f to keyInput.h?.a first, and only then reads the
            // nodes. The node in undoManager.a is replaced by its link s, its u3.x_2 value t is
            // pushed onto undoManager.b, and the value of the new head becomes restored.
            // undoManager.c drops by the popped value's text length. Example: popping a value
            // whose text has 4 characters takes c from 10 to 6.
            46 -> {
                var restored: u3.x_2? = null
                keyInput.h?.a(u3.x_2.a(selection.h, selection.g, selection.f, 4))
                val undoManager = keyInput.h
                if (undoManager != null) {
                    val entry = undoManager.a
                    if (entry != null) {
                        // Nothing is popped when the head node has no link, so a single stored
                        // node never produces a restored value.
                        val previous = entry.s as t5.d_2?
                        if (previous != null) {
                            undoManager.a = previous
                            undoManager.c -= (entry.t as u3.x_2).a.t.length
                            val value = entry.t as u3.x_2
                            val redoStack = undoManager.b
                            undoManager.b = t5.d_2(redoStack, value)
                            restored = previous.t as u3.x_2
                        }
                    }
                    // restored stays null on every path that popped nothing, so keyInput.k runs
                    // only after a successful pop.
                    if (restored != null) {
                        keyInput.k.invoke(restored)
                    }
                }
            }
            // Redo moves the head of undoManager.b back onto undoManager.a and restores that same
            // value, with no recording step beforehand. c grows by its text length, so undo
            // followed by redo returns c to its earlier value, for example 6 back to 10.
            47 -> {
                var restored: u3.x_2? = null
                val undoManager = keyInput.h
                if (undoManager != null) {
                    val entry = undoManager.b
                    if (entry != null) {
                        undoManager.b = entry.s as t5.d_2?
                        val value = entry.t as u3.x_2
                        val undoStack = undoManager.a
                        undoManager.a = t5.d_2(undoStack, value)
                        val length = undoManager.c
                        undoManager.c = value.a.t.length + length
                        restored = entry.t as u3.x_2
                    }
                    if (restored != null) {
                        keyInput.k.invoke(restored)
                    }
                }
            }
            else -> {
                // An unrecognised ordinal calls tn.n_2.f() and returns null, skipping the Unit
                // return below.
                tn.n_2.f()
                return null
            }
        }
        return Unit
    }

    /**
     * Branches on kind, casts the slots and the argument as that branch requires, and then runs
     * it. Most branches return Unit. Kind 2 returns null on a repeated key, kind 16 returns a
     * list, and kinds 7, 13, 18, 19, 23 and 25 return whatever their last call yields.
     */
    override fun invoke(receiver: Any?): Any? {
        return when (kind) {
            // Emits a header entry built around FeedHeaderLambda first and then one entry per
            // element of the list in itemsState. The header therefore always comes before the
            // items.
            0 -> {
                val vm = target as FeedViewModel
                val listState = source as w0_2
                val itemsState = extra as n2_2
                val contentPadding = receiver as o0.q_2
                ha.g_2.w(
                    contentPadding,
                    y1.c_2(283035819, true,
                        FeedHeaderLambda(0, vm, listState)))
                // itemsState must hold a List. It is read once, and that same list object goes to
                // both ItemContentTypeLambda and FeedItemsLambda, so the count and the per-index
                // lambdas agree.
                val items = itemsState.getValue() as List<*>
                (contentPadding as o0.h_2).p(
                    items.size,
                    null,
                    ItemContentTypeLambda(1, items),
                    y1.c_2(802480018, true,
                        FeedItemsLambda(items, vm, 1)))
                Unit
            }
            // Passes details and d.c to b0.d_2.r, then asks b0.c_2.a for a coerced version of the
            // current offset. Only when that differs does the branch write it to both d.c.t and
            // rs.t, set details.i to false, invoke details.d and raise changed. Equal values leave
            // changed at its prior value.
            1 -> {
                val d = target as b0.c_2
                val rs = source as b0.k
                val changed = extra as Ref.BooleanRef
                val details = receiver as b0.i_2
                b0.d_2.r(details, d.c)
                val offset = details.e
                val coerced = b0.c_2.a(d, offset.getValue())
                if (coerced != offset.getValue()) {
                    d.c.t.setValue(coerced)
                    rs.t.setValue(coerced)
                    details.i
                        .setValue(false)
                    details.d
                        .invoke()
                    changed.element = true
                }
                Unit
            }
            // Handles a key only once. dupVerifier.b is consulted first. A key for which it
            // returns false is removed from n2lazyList.s, stored with digest through m and passed
            // to a0.g_2 together with the list, and that call's result becomes the return value.
            2 -> {
                val n2lazyList = target as b2.e_2
                val digest = extra as b2.j_2
                val key = source
                val dupVerifier = n2lazyList.t
                if (!dupVerifier.b(key)) {
                    n2lazyList.s
                        .remove(key)
                    dupVerifier.m(key, digest)
                    a0.g_2(
                        n2lazyList,
                        key,
                        digest,
                        1,
                    )
                } else {
                    // A key already known takes this path. a7.c_2.s receives the key and two
                    // message fragments, and the branch yields null.
                    a7.c_2.s(key, " was used multiple times ", "Key ")
                    null
                }
            }
            3 -> {
                val screen = target as PodcastsActivity
                val visible = extra as n2_2
                val allFeeds = source as n2_2
                val args = receiver as o0.q_2
                // The filter header entry is added only when the podcasts view model reports
                // filters.
                if (screen
                        .podcastsViewModel
                        .hasFilters()
                ) {
                    val filter = PodcastsFilterLambda(screen, visible, 1)
                    ha.g_2.w(args, y1.c_2(-701093950, true, filter))
                }
                // When useFilter equals 2, every filter in the feed view model gets a display
                // name. It takes the name of the SpecDescription with the same id, or the id as
                // text when none matches; for example, a filter with id 7 and no spec of id 7 is
                // named "7". The renamed list is then sorted with FilterItem.comparator and passed
                // to filterState.j.
                if (screen
                        .appConfig
                        .ui
                        .useFilter == 2
                ) {
                    val allSpecs = ArrayList<SpecDescription>()
                    // allSpecs starts empty and is handed to b0_2 together with the screen. The
                    // names below are resolved against whatever it holds once c0_2.F returns.
                    c0_2.F(wk.d_2.u, b0_2(allSpecs, screen, null, 5))
                    val feedViewModel = screen.feedViewModel
                    val allFilters = feedViewModel.filters.s.getValue() as List<FilterItem>
                    for (filter in allFilters) {
                        val match = allSpecs.firstOrNull { it.id == filter.id }
                        filter.name = match?.name ?: filter.id.toString()
                    }
                    val filterFeatureModel = feedViewModel.filterState
                    filterFeatureModel.j(
                        null,
                        allFilters.sortedWith(FilterItem.comparator),
                    )
                }
                // The ids of all feeds in allFeeds go to vm.feedIds before items are emitted,
                // whatever the filter setting.
                val vm = screen.podcastsViewModel
                val includedIds = (allFeeds.getValue() as List<Feed>).map { it.id }
                val filterFeatureModel = vm.feedIds
                filterFeatureModel.j(null, includedIds)
                // allFeeds is read again here. The emitted count and the list handed to the item
                // lambdas both come from this read.
                val current = allFeeds.getValue() as List<*>
                (args as o0.h_2).p(current.size, null, ItemContentTypeLambda(2, current),
                    y1.c_2(802480018, true,
                        PodcastItemsLambda(0, current)))
                Unit
            }
            // Appends one pressed digit to the number held in pagerState, up to 11 characters. It
            // then recomputes the error text from the stored value.
            4 -> {
                val pager = target as KeypadState
                val pagerState = source as w0_2
                val errorMsgState = extra as w0_2
                val digit = receiver as String
                // onKeyPressed runs for every press, including one that is ignored because the
                // number is already full.
                pager.onKeyPressed()
                val phone = pagerState.getValue() as String
                // A twelfth digit is dropped. For a stored 11-character number the check fails and
                // the value stays as it is, although the error is still recomputed below.
                if (phone.length < 11) {
                    pagerState.setValue(phone + digit)
                    errorMsgState.setValue(null)
                }
                val newPhone = pagerState.getValue() as String
                // Empty input shows no error. Exactly 11 characters shows "Numer niepoprawny" only
                // when NumberValidator.isValid rejects the number. Any other length shows
                // "Niepoprawna długość". Example: after the tenth digit the length message is set;
                // the eleventh replaces it with null or with the first message.
                val newError = when {
                    newPhone.length == 0 -> null
                    newPhone.length == 11 -> if (NumberValidator.isValid(newPhone)) null else "Numer niepoprawny"
                    else -> "Niepoprawna długość"
                }
                errorMsgState.setValue(newError)
                Unit
            }
            // Takes the drag position from dragHandler.c and starts with shouldHandle false.
            5 -> {
                val interactiveState = target as j4_2
                val mousePosition = source as ei.a_2
                val consumed = extra as Ref.BooleanRef
                val dragHandler = receiver as y2.w_2
                val offset = dragHandler.c
                val session = interactiveState.d as g1.b1_2
                var shouldHandle = false
                // The drag is acted on only when session.k() is true, the text of session.n() is
                // non-empty and session.d?.d() is non-null. Then interactiveState.f receives that
                // value, the offset, false and mousePosition, dragHandler.a() runs and consumed is
                // set. Otherwise both flags keep their values.
                if (session.k() &&
                    session.n().a.t.length != 0 &&
                    session.d?.d() != null
                ) {
                    interactiveState.f(
                        session.n(),
                        offset,
                        false,
                        mousePosition,
                    )
                    shouldHandle = true
                }
                if (shouldHandle) {
                    dragHandler.a()
                    consumed.element = true
                }
                Unit
            }
            // Fills a selection menu with up to five conditional entries: cut, copy, paste, select
            // all and, on newer platforms, autofill. Each entry's visibility is computed from the
            // state of targetOuter when the menu is built.
            6 -> {
                val targetOuter = target as g1.b1_2
                val input = source as a0_2
                val canvasContext = extra as Context
                val menuBuilder = receiver as w0.a_2
                // menuState and itemSetter are both menuBuilder.a, so itemGroup is added before
                // the first entry and again after the last, bracketing them. The default branch of
                // invoke turns x0.f_2 entries like these into h0.b_2.b.
                val menuState = menuBuilder.a
                val itemSetter = menuBuilder.a
                val itemGroup = x0.f_2.b
                menuState.a(itemGroup)

                // Cut requires m0_2.c(n().b) to be false, j() true, f not a u3.r_2, and h
                // non-null.
                val hasContent = m0_2.c(targetOuter.n().b).not() &&
                        targetOuter.j() &&
                        !(targetOuter.f is u3.r_2) &&
                        targetOuter.h != null

                val menuLambda = u0_2(targetOuter, null, 1)
                // Each ActionLambda and MenuActionLambda is built whether or not its entry is
                // shown. Only the add is conditional.
                val executeCutAction = ActionLambda(
                    input,
                    menuLambda,
                )
                val cutResources = canvasContext.getResources()
                val cutConfig = MenuActionLambda(16, executeCutAction, null)
                if (hasContent) {
                    val label = cutResources.getString(
                        android.R.string.cut,
                    )
                    itemSetter.a(
                        x0.d_2(
                            x0.e_2.a,
                            label,
                            android.R.attr.actionModeCutDrawable,
                            cutConfig,
                        ),
                    )
                }

                // Copy uses the cut conditions without the j() check.
                val hasSelection = m0_2.c(targetOuter.n().b).not() &&
                        !(targetOuter.f is u3.r_2) &&
                        targetOuter.h != null
                val menuLambda2 = u0_2(targetOuter, null, 2)
                val executeCopyAction = ActionLambda(
                    input,
                    menuLambda2,
                )
                val copyResources = canvasContext.getResources()
                val copyConfig = MenuActionLambda(16, executeCopyAction, null)
                if (hasSelection) {
                    val label2 = copyResources.getString(
                        android.R.string.copy,
                    )
                    itemSetter.a(
                        x0.d_2(
                            x0.e_2.b,
                            label2,
                            android.R.attr.actionModeCopyDrawable,
                            copyConfig,
                        ),
                    )
                }

                // Paste needs j(), a true value in x and a non-null h. It does not look at the
                // selection range.
                val hasClipboard = targetOuter.j() &&
                        (targetOuter.x.getValue() as Boolean) &&
                        targetOuter.h != null
                val menuLambda3 = u0_2(targetOuter, null, 3)
                val executePasteAction = ActionLambda(
                    input,
                    menuLambda3,
                )
                val pasteResources = canvasContext.getResources()
                val pasteConfig = MenuActionLambda(16, executePasteAction, null)
                if (hasClipboard) {
                    val label3 = pasteResources.getString(
                        android.R.string.paste,
                    )
                    itemSetter.a(
                        x0.d_2(
                            x0.e_2.c,
                            label3,
                            android.R.attr.actionModePasteDrawable,
                            pasteConfig,
                        ),
                    )
                }

                // Select all is offered while m0_2.d of the range differs from the text length.
                // For a ten-character text, a value of 10 hides the entry.
                val isNotEntireSelection = m0_2.d(targetOuter.n().b) !=
                        targetOuter.n().a.t.length
                // g1.f1_2 with codes 0 and 1 supplies the two callables stored in the select-all
                // MenuActionLambda, with max in the first slot.
                val min = g1.f1_2(
                    targetOuter,
                    0,
                )
                val max = g1.f1_2(
                    targetOuter,
                    1,
                )
                val selectAllResources = canvasContext.getResources()
                val selectAllConfig = MenuActionLambda(16, max, min)
                if (isNotEntireSelection) {
                    val label4 = selectAllResources.getString(
                        android.R.string.selectAll,
                    )
                    itemSetter.a(
                        x0.d_2(
                            x0.e_2.d,
                            label4,
                            android.R.attr.actionModeSelectAllDrawable,
                            selectAllConfig,
                        ),
                    )
                }

                // The autofill entry exists only on API 26 and above. It needs j() together with
                // m0_2.c(n().b) being true, which is the opposite m0_2.c result from the one cut
                // and copy require.
                if (Build.VERSION.SDK_INT >= 26) {
                    val hasSelectionForAutofill = targetOuter.j() &&
                            m0_2.c(targetOuter.n().b)
                    val autofillCallback = g1.f1_2(
                        targetOuter,
                        2,
                    )
                    val autofillResources = canvasContext.getResources()
                    val autofillConfig = MenuActionLambda(16, autofillCallback, null)
                    if (hasSelectionForAutofill) {
                        val label5 = autofillResources.getString(
                            u0.w0_2.Autofill.t,
                        )
                        itemSetter.a(
                            x0.d_2(
                                u0.w0_2.Autofill.s,
                                label5,
                                u0.w0_2.Autofill.u,
                                autofillConfig,
                            ),
                        )
                    }
                }
                itemSetter.a(
                    itemGroup,
                )
                Unit
            }
            // Creates an e5.o_2 observer around lifecycleRegistry, a fresh jobHolder and
            // sourceFlow, and registers it on the owner's lifecycle. It then passes owner,
            // observer and the same jobHolder to a0.g_2, whose result is returned. Because the
            // ObjectRef is shared, anything the observer stores in jobHolder is visible to
            // whatever a0.g_2 keeps.
            7 -> {
                val fragmentLifecycleOwner = target as LifecycleOwner
                val lifecycleRegistry = source as g6.b_2
                val sourceFlow = extra as Function1<Any?, Any?>
                val jobHolder = Ref.ObjectRef<Any?>()
                val observer = e5.o_2(
                    lifecycleRegistry,
                    jobHolder,
                    sourceFlow,
                    1,
                )
                val lifecycle5 = fragmentLifecycleOwner
                    .lifecycle
                // The observer is added before a0.g_2 runs, so it is already registered when that
                // call receives it.
                lifecycle5.addObserver(observer)
                a0.g_2(
                    fragmentLifecycleOwner,
                    observer,
                    jobHolder,
                    2,
                )
            }
            // Applies the sign from scrollState.I to the raw delta and converts it through
            // scrollState.H. It runs the result through scrollableState.a.c and converts back,
            // giving the amount actually consumed, expressed in the caller's direction.
            8 -> {
                val scrollState = target as i0.h_2
                val scope = source as f1_2
                val scrollableState = extra as i2_2
                val rawDelta = receiver as Float
                val direction = if (scrollState.I) 1.0f else -1.0f
                val normalizedStep = direction * rawDelta
                val density = scrollState.H
                val previousOffset = density.e(density.h(normalizedStep))
                val cancellationSignal = scrollableState.a
                val newOffset = cancellationSignal.c(
                    cancellationSignal.k, previousOffset, 1)
                val consumed = density.g(density.e(newOffset)) *
                        direction
                // Example: rawDelta 10 with consumed 4 gives 4 < 10, so c0_2.k receives scope and
                // a message naming both values, while a consumed 10 passes silently. Absolute
                // values are compared, so negative deltas are treated the same way.
                if (Math.abs(consumed) < Math.abs(rawDelta)) {
                    c0_2.k(
                        scope,
                        "Scroll animation cancelled because scroll was not consumed (" +
                                consumed + " < " + rawDelta + ")",
                        null,
                    )
                }
                Unit
            }
            // Writes the whole buffer to channel, keeping the byte count of the most recent write
            // call in progress so the caller can read it afterwards.
            9 -> {
                val timeout = target as io.ktor.network.util.c_2?
                val progress = source as Ref.IntRef
                val channel = extra as WritableByteChannel
                val buffer = receiver as ByteBuffer
                // The outer loop ends only when the buffer is empty. A burst of writes stops when
                // a call returns 0 or less, and the outer loop then starts another burst. Example:
                // 100 bytes written as 60 and then 0 start a new burst for the remaining 40.
                while (buffer.hasRemaining()) {
                    if (timeout == null) {
                        do {
                            progress.element = channel.write(buffer)
                        } while (buffer.hasRemaining() && progress.element > 0)
                    } else {
                        // The timeout is armed only while a write burst is in progress.
                        timeout.a()
                        // The finally makes timeout.b() follow every timeout.a(), even when write
                        // throws.
                        try {
                            do {
                                progress.element = channel.write(buffer)
                                if (!buffer.hasRemaining()) break
                            } while (progress.element > 0)
                        } finally {
                            timeout.b()
                        }
                    }
                }
                Unit
            }
            // Feeds the change in details.e since the previous call into dragState and checks how
            // much of it dragState.c took up. The offsets are kept in the shared FloatRefs so
            // consecutive calls see each other's values.
            10 -> {
                val lastOffset = target as Ref.FloatRef
                val dragState = source as k9_2
                val changedLastOffset = extra as Ref.FloatRef
                val details = receiver as b0.i_2
                val currentPosition = (details.e.getValue() as Number).toFloat()
                // dragAmount is measured from lastOffset, for example 30 after 20 gives 10.
                val dragAmount = currentPosition - lastOffset.element
                val initialValue = dragState.c.h()
                dragState.b(initialValue + dragAmount)
                val finalValue = dragState.c.h()
                // overscroll holds the distance dragState.c.h() actually moved, so comparing it
                // with dragAmount reveals drag that was not taken up.
                val overscroll = Math.abs(initialValue - finalValue)
                // lastOffset is refreshed after the move so the next call measures only new
                // movement. changedLastOffset receives details.a.b applied to details.f.
                lastOffset.element = (details.e.getValue() as Number).toFloat()
                changedLastOffset.element =
                    (details.a.b.invoke(details.f) as Number).toFloat()
                // More than half a unit of drag not taken up ends the gesture. With dragAmount 10
                // and a movement of 3, the difference is 7, so details.i is set false and
                // details.d is invoked. A movement of 10 leaves it running.
                if (Math.abs(dragAmount - overscroll) > 0.5f) {
                    details.i.setValue(false)
                    details.d
                        .invoke()
                }
                Unit
            }
            // Gives c0_2.B the vm and a k3.c_2 built from pager and the received page offset. It
            // then passes a q3_2 built from pager and rememberedPageNavigation to Z on the
            // returned object.
            11 -> {
                val vm = target as a0_2
                val pager = source as t6_2
                val rememberedPageNavigation = extra as Function0<Any?>
                val pageOffset = receiver as Float
                val coroutineScope = c0_2.B(
                    vm,
                    null,
                    null,
                    k3.c_2(
                        pager,
                        pageOffset,
                        null,
                    ),
                    3,
                )
                coroutineScope.Z(
                    q3_2(
                        pager,
                        rememberedPageNavigation,
                        1,
                    ),
                )
                Unit
            }
            // Draws with an extra step around drawScope.a() when the rectangle from getFocusRect
            // has a positive value in its high half. Otherwise it only calls drawScope.a().
            12 -> {
                val getFocusRect = target as p0_2
                val contentPadding = source as x0_2
                val xInputModifier = extra as e2.e_2
                val drawScope = receiver as j0
                val scrollView = (getFocusRect.invoke() as k2.e_2).a
                // The rectangle is packed in one Long. The high 32 bits hold the float read as
                // rectLeft and the low 32 bits the float read as rectTop.
                val rectLeft = Float.fromBits((scrollView shr 32).toInt())
                if (rectLeft > 0.0f) {
                    val cornerPressedFeedback = drawScope.S(s4_2.a)
                    val paddingPx = drawScope.s
                    val horizontalPadding = drawScope.S(contentPadding.b(drawScope.getLayoutDirection()))
                    val rightPadding = drawScope.S(contentPadding.c(drawScope.getLayoutDirection()))
                    // The horizontal start comes from xInputModifier.a. It is given rectLeft and
                    // the canvas width minus both paddings, and the first padding is then added
                    // back. The canvas width is the high half of paddingPx.t.c().
                    val avatarHolder = xInputModifier.a(
                        xh.a_2.S(rectLeft),
                        xh.a_2.S(Float.fromBits((paddingPx.t.c() shr 32).toInt()) -
                                horizontalPadding - rightPadding),
                        drawScope.getLayoutDirection(),
                    ) + horizontalPadding
                    val divisor = 2f
                    val halfWidth = rectLeft / divisor
                    val centerX = avatarHolder + halfWidth
                    // The four bounds stay inside the canvas horizontally: left is floored at 0
                    // and right capped at canvasWidth. Example: rectLeft 100, avatarHolder 50 and
                    // cornerPressedFeedback 8 give centerX 100, left 42 and right 158. Vertically
                    // the span is -rectTop/2 to rectTop/2.
                    val rawLeft = centerX - halfWidth - cornerPressedFeedback
                    val paddingFromLabelEdge = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = centerX + halfWidth + cornerPressedFeedback
                    val canvasWidth = Float.fromBits((paddingPx.t.c() shr 32).toInt())
                    val widthByRect = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val rectTop = Float.fromBits((scrollView and 0xffffffffL).toInt())
                    val heightByRect = -rectTop / divisor
                    val heightPadding = rectTop / divisor
                    val resource = paddingPx.t
                    // restoreData is read before resource.b().f() so that the finally can pass it
                    // to c6_2.B even if drawing throws.
                    val restoreData = resource.c()
                    resource.b().f()
                    try {
                        ((resource.a as ig.b_2)
                            .s as zi.d_2)
                            .b()
                            .o(
                                paddingFromLabelEdge,
                                heightByRect,
                                widthByRect,
                                heightPadding,
                                0,
                            )
                        drawScope.a()
                    } finally {
                        c6_2.B(
                            resource,
                            restoreData,
                        )
                    }
                } else {
                    drawScope.a()
                }
                Unit
            }
            // Builds and returns a t6_2. The receiver is placed third and the Function1 fourth,
            // which differs from the slot order.
            13 -> {
                val startOffset = target as Function0<Any?>
                val endOffset = source as Function0<Any?>
                val initParams = extra as Function1<Any?, Any?>
                val itemPositionsState = receiver as u6_2
                t6_2(
                    startOffset,
                    endOffset,
                    itemPositionsState,
                    initParams,
                )
            }
            // Wraps vm and versionState in an ActionLambda of kind 25 and hands it with
            // exportFileName to pluginHelpers.b under l3.m_2.c.
            14 -> {
                val exportFileName = target as String
                val vm = source as a0_2
                val versionState = extra as f9
                val pluginHelpers = receiver as l3.a0_2
                val initialContents = ActionLambda(
                    25,
                    vm,
                    versionState,
                )
                pluginHelpers.b(
                    l3.m_2.c,
                    l3.a_2(
                        exportFileName,
                        initialContents,
                    ),
                )
                Unit
            }
            15 -> {
                val fraction = target as t0_2
                val sliderState = source as m1.y_2
                val viewConfiguration = extra as h1_2
                val measureScope = receiver as b3.g1_2
                // fraction.Q() selects the amount. When it is true, drawerState.d().d is applied
                // to the current value of sliderState.G.h; otherwise drawerState.f() is used
                // directly.
                val isRtl = fraction.Q()
                val drawerState = sliderState.G
                val fling = if (isRtl)
                    drawerState
                        .d()
                        .d(sliderState.G.h
                            .getValue())
                else
                    drawerState.f()
                val orientation = sliderState.I
                // Only the axis matching sliderState.I carries the amount and the other gets 0.
                // Example: Horizontal with amount 12.5 passes 12.5 and 0, each through xh.a_2.S.
                val tempDx =
                    if (orientation == i1.Horizontal) fling else 0f
                val tempDy =
                    if (orientation != i1.Vertical) 0f else fling
                // measureScope.s is set to true just for the g call and reset right after it.
                measureScope.s = true
                measureScope.g(
                    viewConfiguration,
                    xh.a_2.S(tempDx),
                    xh.a_2.S(tempDy),
                    0f,
                )
                measureScope.s = false
                Unit
            }
            16 -> {
                val databaseName = target as String
                val ddlStatements = source as List<*>
                val schemaFactory = extra as t_2
                val sqlExecutor = receiver as l7.a_2
                // stmt is closed in the finally, so it is released after the normal return and
                // after any exception raised by the reads.
                val stmt = sqlExecutor
                    .s0(databaseName)
                try {
                    // Each DDL string goes to stmt.G at consecutive indexes starting at 1; three
                    // strings use 1, 2 and 3.
                    var statementIndex = 1
                    for (ddl in ddlStatements) {
                        stmt.G(statementIndex++, ddl as String)
                    }
                    // The first pass only collects the distinct column-0 values as keys in two
                    // maps, each mapped to an empty list. Rows named a, a and b leave keys a and b
                    // in both maps.
                    val tableEntities = y.e_2<String, ArrayList<String>>(0)
                    val viewEntities = y.e_2<String, ArrayList<e8.i_2>>(0)
                    while (stmt.q0()) {
                        val columnIndex = stmt.W(0)
                        if (!tableEntities.containsKey(
                                columnIndex,
                            )
                        ) {
                            tableEntities[columnIndex] = ArrayList()
                        }
                        val columnIndex2 = stmt.W(
                            0,
                        )
                        if (!viewEntities.containsKey(
                                columnIndex2,
                            )
                        ) {
                            viewEntities[columnIndex2] = ArrayList()
                        }
                    }
                    // stmt.reset() lets the second pass read the same rows again. By then
                    // schemaFactory.b and schemaFactory.a have received the two maps.
                    stmt.reset()
                    schemaFactory.b(
                        sqlExecutor,
                        tableEntities,
                    )
                    schemaFactory.a(
                        sqlExecutor,
                        viewEntities,
                    )
                    // The second pass builds one m8.o_2 per row. Columns are read out of order (0
                    // to 4, then 14 to 22, then 5 to 13), and each of the four flag columns
                    // becomes true when its value is non-zero.
                    val tables = ArrayList<m8.o_2>()
                    while (stmt.q0()) {
                        val tableName = stmt.W(0)
                        val listType = a4_2.j0(
                            stmt.getLong(1).toInt())
                        val rawSchemaBytes = stmt.getBlob(2)
                        val schemaType = a.a_2
                            .o(rawSchemaBytes)
                        val entityIndex = stmt.getLong(3).toInt()
                        val maxParentKey = stmt.getLong(4).toInt()
                        val rootEntityIndex = stmt.getLong(14)
                        val rootMaxChildKey = stmt.getLong(15)
                        val rootMinChildKey = stmt.getLong(16)
                        val sortOrderRaw = stmt.getLong(17).toInt()
                        val sortOrder = a4_2.g0(sortOrderRaw)
                        val transferMaxChildKeyByParentKey = stmt.getLong(18)
                        val transferMinChildKeyByParentKey = stmt.getLong(19)
                        val restSectionLength = stmt.getLong(20).toInt()
                        val stuFirstRecordIndex = stmt.getLong(21)
                        val sf = stmt.getLong(22).toInt()
                        val typeRaw = stmt.getLong(5).toInt()
                        val layout = a4_2.h0(typeRaw)
                        val dataBlob = stmt.getBlob(6)
                        val dataIndex = a4_2.H0(dataBlob)
                        val isPrimaryRaw = stmt.getLong(7).toInt()
                        val isPrimary = isPrimaryRaw != 0
                        val isForeignRaw = stmt.getLong(8).toInt()
                        val isForeign = isForeignRaw != 0
                        val isIndexRaw = stmt.getLong(9).toInt()
                        val isIndex = isIndexRaw != 0
                        val isUniqueRaw = stmt.getLong(10).toInt()
                        val isUnique = isUniqueRaw != 0
                        val index = stmt.getLong(11)
                        val index2 = stmt.getLong(12)
                        val stringIndex = a4_2.P(stmt.getBlob(13))
                        val dataDataFunction = e8.e_2(
                            dataIndex,
                            layout,
                            isPrimary,
                            isForeign,
                            isIndex,
                            isUnique,
                            index,
                            index2,
                            stringIndex,
                        )
                        val tableNameKey = stmt.W(0)
                        // The two lists for this row are looked up by its column-0 value. Every
                        // such value was added as a key in both maps during the first pass.
                        val tableNameValue = hh.x_2.K(
                            tableNameKey,
                            tableEntities,
                        ) as List<*>
                        val uniqueNameKey = stmt.W(0)
                        val uniqueNameValue = hh.x_2.K(
                            uniqueNameKey,
                            viewEntities,
                        ) as List<*>
                        tables.add(
                            m8.o_2(
                                tableName,
                                listType,
                                schemaType,
                                rootEntityIndex,
                                rootMaxChildKey,
                                rootMinChildKey,
                                dataDataFunction,
                                entityIndex,
                                sortOrder,
                                transferMaxChildKeyByParentKey,
                                transferMinChildKeyByParentKey,
                                restSectionLength,
                                maxParentKey,
                                stuFirstRecordIndex,
                                sf,
                                tableNameValue,
                                uniqueNameValue,
                            ),
                        )
                    }
                    // Returns the list straight from invoke rather than through the when
                    // expression.
                    return tables
                } finally {
                    stmt.close()
                }
            }
            17 -> {
                val fcmNotificationBuilder = target as t8_2
                val pendingThrowable = source as com.google.firebase.messaging.r_2
                val sequencePredicate = extra as o3.y_2
                val sequenceFlow = receiver as Throwable
                // The throwable goes to fcmNotificationBuilder first, then to observables.m with
                // false.
                fcmNotificationBuilder.invoke(
                    sequenceFlow,
                )
                val observables = pendingThrowable.v as rk.i_2
                observables.m(sequenceFlow, false)
                // Drains observables. Each value rk.q_2.a extracts from observables.e() is passed
                // with the throwable to sequencePredicate, until that extraction yields null.
                while (true) {
                    val originalObserver = rk.q_2.a(observables.e()) ?: break
                    sequencePredicate.invoke(originalObserver, sequenceFlow)
                }
                Unit
            }
            18 -> {
                val notifyFocusHandler = target as Function1<Any?, Any?>
                val focusRequester = extra as String
                val textState = source as w0_2
                val emailFieldState = receiver as String
                // The slots are passed out of order, with extra second and source third, and the
                // result of handleTextChange is returned.
                handleTextChange(
                    notifyFocusHandler,
                    focusRequester,
                    textState,
                    emailFieldState,
                )
            }
            19 -> {
                val set = target as c2.u_2
                val item = source as o6.i_2
                val owner = extra as q6.n_2
                // item is added to set before a0.g_2 receives the set, and that call's result is
                // returned.
                set.add(item)
                a0.g_2(owner, item, set)
            }
            20 -> {
                val stateListeners = target as s6.f_2
                val fragment = source as Fragment
                val listenerModel = extra as o6.i_2
                val state = receiver as LifecycleOwner?
                val listenerCountdownLatch = stateListeners.g
                // A listener whose s equals fragment.tag counts as already present. Under Kotlin
                // equality, a null tag matches only a null s.
                val containsFragment = listenerCountdownLatch.any {
                    (it as gh.k).s == fragment.tag
                }
                // A null receiver or an existing listener skips registration. Otherwise the
                // observer that stateListeners.i builds from listenerModel is added only when the
                // view lifecycle is at least CREATED.
                if (state != null && !containsFragment) {
                    fragment
                        .viewLifecycleOwner
                        .lifecycle
                        .let { lifecycle ->
                            if (lifecycle
                                    .currentState
                                    .compareTo(
                                        Lifecycle.State.CREATED,
                                    ) >= 0
                            ) {
                                lifecycle.addObserver(
                                    stateListeners.i.invoke(listenerModel) as LifecycleObserver,
                                )
                            }
                        }
                }
                Unit
            }
            21 -> {
                val callback = target as Function1<Any?, Any?>
                val item = source as w0_2
                val isTextChange = extra as w0_2
                val textFieldValue = receiver as u3.x_2
                item.setValue(textFieldValue)
                // The previous text held in isTextChange is compared with the new text before it
                // is overwritten. A change that keeps the text the same, for example "ab" before
                // and after, updates item but skips callback.
                val textChanged = isTextChange.getValue() as String != textFieldValue.a.t
                isTextChange.setValue(textFieldValue.a.t)
                if (textChanged) {
                    callback.invoke(
                        textFieldValue.a.t)
                }
                Unit
            }
            22 -> {
                val textController = target as s0_2
                val currentState = source as u3.x_2
                val mousePos = extra as u3.q_2
                val layoutCoords = receiver as n2.d_2
                // Nothing is drawn when textController.d() returns null.
                val layoutResult = textController.d()
                if (layoutResult != null) {
                    val canvas = layoutCoords
                        .V()
                        .b()
                    val compositionStart = (textController.A.getValue() as m0_2).a
                    val selectionStart = (textController.B.getValue() as m0_2).a
                    val textLayout = layoutResult.a
                    val layoutInput = textLayout.a
                    val multiParagraph = textLayout.b
                    val blinkingCursor = textController.y
                    val cursorBrushVector = textController.z
                    // At most one highlight is drawn, chosen in priority order: the range in
                    // textController.A, then the range in textController.B, then currentState.b. A
                    // range for which m0_2.c holds is skipped and the next one tried.
                    if (!m0_2.c(compositionStart)) {
                        blinkingCursor.g(cursorBrushVector)
                        // Both ends pass through mousePos.k before use. When the mapped ends are
                        // equal nothing is drawn.
                        val compositionOffset = mousePos.k(m0_2.f(compositionStart))
                        val selectionOffset = mousePos.k(m0_2.e(compositionStart))
                        if (compositionOffset != selectionOffset) {
                            canvas.c(
                                textLayout.h(
                                    compositionOffset,
                                    selectionOffset,
                                ),
                                blinkingCursor,
                            )
                        }
                    } else if (!m0_2.c(selectionStart)) {
                        val rawColor = layoutInput.b.b()
                        var textColor: l2.t_2? = l2.t_2(rawColor)
                        // 16 is the packed value of an unspecified color.
                        if (rawColor == 16L) {
                            textColor = null
                        }
                        val baseColor = if (textColor != null) textColor.a else l2.t_2.b
                        // For the B range the paint gets a color from l2.t_2.b, built from
                        // baseColor and 0.2 times l2.t_2.d of it. An unspecified text color falls
                        // back to l2.t_2.b as the base.
                        blinkingCursor.g(l2.t_2.b(l2.t_2.d(baseColor) * 0.2f, baseColor))
                        val selectionEnd = mousePos.k(m0_2.f(selectionStart))
                        val cursorX = mousePos.k(m0_2.e(selectionStart))
                        if (selectionEnd != cursorX) {
                            canvas
                                .c(
                                    textLayout.h(
                                        selectionEnd,
                                        cursorX,
                                    ),
                                    blinkingCursor,
                                )
                        }
                    } else if (!m0_2.c(currentState.b)) {
                        blinkingCursor.g(cursorBrushVector)
                        val range = currentState.b
                        val selectionEnd = mousePos.k(m0_2.f(range))
                        val cursorX = mousePos.k(m0_2.e(range))
                        if (selectionEnd != cursorX) {
                            canvas
                                .c(
                                    textLayout.h(
                                        selectionEnd,
                                        cursorX,
                                    ),
                                    blinkingCursor,
                                )
                        }
                    }
                    val layoutSize = textLayout.c
                    // Clipping is needed when the width or height, unpacked from the high and low
                    // halves of layoutSize, is smaller than multiParagraph.d or multiParagraph.e,
                    // or when multiParagraph.c is true, unless layoutInput.f is 3. Example: a
                    // width of 200 against a d of 240 clips.
                    val shouldClip = ((layoutSize shr 32).toInt() < multiParagraph.d ||
                            multiParagraph.c ||
                            (layoutSize and 0xffffffffL).toInt() < multiParagraph.e) &&
                            layoutInput.f != 3
                    if (shouldClip) {
                        // The clip rectangle runs from offset 0 to the layout size converted to
                        // floats and repacked into one Long, with the width in the high half and
                        // the height in the low half.
                        val clipRect = d9.g_2.h(
                            0L,
                            ((layoutSize shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                                    ((layoutSize and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL),
                        )
                        // canvas.f() pairs with canvas.q() in the finally below. Both run only
                        // when shouldClip is true, so the canvas is restored even if text drawing
                        // throws.
                        canvas.f()
                        canvas.t(clipRect)
                    }
                    // A missing decoration, shadow or draw style falls back to a4.l_2.b, l2.n0_2.d
                    // or n2.g_2.a respectively.
                    val spanStyle = layoutInput.b.a
                    val decoration = spanStyle.m
                    val foreground = spanStyle.a
                    val textDecoration = decoration ?: a4.l_2.b
                    val shadow = spanStyle.n
                    val textShadow = shadow ?: l2.n0_2.d
                    val style = spanStyle.p
                    val drawStyle = style ?: n2.g_2.a
                    try {
                        val brush = foreground.e()
                        val unspecified = a4.n_2.a
                        // A foreground with a brush draws through o3.o_2.j with foreground.a(), or
                        // with 1.0 when it is the a4.n_2.a instance. Otherwise o3.o_2.i draws with
                        // foreground.b(), or with l2.t_2.b for that instance.
                        if (brush != null) {
                            o3.o_2.j(
                                multiParagraph,
                                canvas,
                                brush,
                                if (foreground !== unspecified) foreground.a() else 1.0f,
                                textShadow,
                                textDecoration,
                                drawStyle,
                            )
                        } else {
                            val color = if (foreground !== unspecified) foreground.b() else l2.t_2.b
                            o3.o_2.i(multiParagraph, canvas, color, textShadow, textDecoration, drawStyle)
                        }
                    } finally {
                        if (shouldClip) {
                            canvas.q()
                        }
                    }
                }
                Unit
            }
            // mapSelection keeps its flag in target, so one instance must serve a whole sequence
            // of ranges.
            23 -> mapSelection(receiver)
            // associatedAction is read before coreEvaluator.o runs, so an action stored there
            // during evaluation is not notified. The result reaches the action, when present,
            // before callback.
            24 -> {
                val coreEvaluator = target as t5.d_2
                val callback = source as Function1<Any?, Any?>
                val associatedAction = extra as Ref.ObjectRef<*>
                val inputList = receiver as List<*>
                val traceActionOrNull =
                    associatedAction.element as u3.c0_2?
                val result = coreEvaluator.o(inputList)
                if (traceActionOrNull != null) {
                    traceActionOrNull
                        .a(
                            null,
                            result,
                        )
                }
                callback.invoke(result)
                Unit
            }
            25 -> {
                // Returns Unit, or null for an unknown command, as applyEditCommand decides.
                applyEditCommand(receiver)
            }
            else -> {
                // Every kind not listed above, including values above 25 and negative ones, takes
                // this branch. It turns the entries of selectionMenu.a into menuBuilder content in
                // list order.
                val selectionMenu = target as x0.c_2
                val context = source as Context
                val helper = extra as x0.g_2
                val menuBuilder = receiver as h0.d_2
                val items = selectionMenu.a as List<*>
                val size = items.size
                // Iterates by index over a size read once. Elements of other types are skipped.
                for (index in 0 until size) {
                    val item = items[index]
                    if (item is x0.d_2) {
                        val icon =
                            z0.i_2(0, item)
                        // An item whose c is 0 gets no y1.c_2 part; any other value wraps a p6_2
                        // for that item.
                        val autofillRequestHandler =
                            if (item.c == 0)
                                null
                            else
                                y1.c_2(-1930700965, true,
                                    p6_2(2, item))
                        val autofillContext =
                            ContextMenuItemLambda(
                                17,
                                item,
                                helper,
                            )
                        h0.d_2
                            .b(
                                menuBuilder,
                                icon,
                                autofillRequestHandler,
                                autofillContext,
                                6,
                            )
                    } else if (item is x0.h_2) {
                        // x0.h_2 entries are added only on API 28 and above, through z0.q_2.f with
                        // the context.
                        if (Build.VERSION.SDK_INT >= 28) {
                            z0.q_2.f(
                                menuBuilder,
                                context,
                                item,
                            )
                        }
                    } else if (item is x0.f_2) {
                        // Each x0.f_2 entry, such as the group marker kind 6 places at both ends,
                        // becomes h0.b_2.b in menuBuilder.a.
                        menuBuilder.a.add(h0.b_2.b)
                    }
                }
                Unit
            }
        }
    }
}
