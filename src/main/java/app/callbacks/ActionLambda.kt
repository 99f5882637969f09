/*
 * Bundles many unrelated callbacks into one function object. `kind` picks a branch, `first` and
 * `second` are the values captured at creation, and the invoke argument is the per-call input.
 * Each branch casts those three to fixed types, so an instance built with values of other types
 * throws ClassCastException when invoked. Kind 7 builds a kind 9 instance while it runs, so those
 * two branches must keep agreeing on what `first` and `second` hold. Any kind outside 0 to 28 runs
 * the last branch.
 */
package app.callbacks

import android.view.View
import java.io.File
import pl.mp.library.appbase.custom.ComposeBaseActivity
import pl.mp.library.appbase.kotlin.BannerDao_Impl
import pl.mp.library.appbase.kotlin.Highlighted
import pl.mp.library.appbase.kotlin.HighlightedDao_Impl

class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Builds a kind 8 instance from scale and size; `source` is accepted but not kept.
     */
    constructor(source: o8_2?, scale: b0.v1_2?, size: q1.w0_2?) : this(8, scale, size)

    override fun invoke(o: Any?): Any? {
        // Shared result for branches with nothing else to return; kinds 5, 7, 15, 22, 24, 25 and
        // 27 onward return their own value instead.
        val unit = gh.z_2.a
        return when (kind) {
            0 -> {
                val state = first as t6_2
                val scale = second as b0.c_2
                val layer = o as l2.l0_2
                val height = state.c.j.h()
                // Reads the low 32 bits of layer.F as a float; the code below divides by it, which
                // is why it checks for zero and NaN first.
                val layerHeight = Float.fromBits((0xffffffffL and layer.F).toInt())
                if (!height.isNaN() && !layerHeight.isNaN() && layerHeight != 0.0f) {
                    val floatValue = (scale.d() as Number).toFloat()
                    layer.g(c4_2.d(layer, floatValue))
                    layer.h(c4_2.e(layer, floatValue))
                    // The second value is (height + layerHeight) / layerHeight, so a height of 20
                    // and a layer height of 40 give 60 / 40 = 1.5.
                    layer.m(l2.a0_2.h(0.5f, (height + layerHeight) / layerHeight))
                }
                unit
            }
            1 -> {
                val colorState = first as q1.n2_2
                val widthState = second as q1.n2_2
                val drawScope = o as n2.d_2
                val strokeWidth = drawScope.S(b5_2.c)
                val color = (colorState.value as l2.t_2).a
                val size = p1.x_2.c
                val divisor = 2f
                // The radius is the result of S on half of p1.x_2.c, minus half the stroke width,
                // so a result of 24 with a stroke of 4 draws at 22.
                val radius = drawScope.S(size / divisor)
                val halfStroke = strokeWidth / divisor
                ha.g_2.p(drawScope, color, radius - halfStroke, 0L, n2.h_2(strokeWidth, 0.0f, 0, 0, 30), 108)
                // The second draw runs only when comparing the stored width with 0 gives a
                // positive result. Its radius is that width passed through S, minus half the
                // stroke.
                if (c4.f_2.a((widthState.value as c4.f_2).s, 0.0f) > 0) {
                    ha.g_2.p(drawScope, (colorState.value as l2.t_2).a, drawScope.S((widthState.value as c4.f_2).s) - halfStroke, 0L,
                        n2.g_2.a, 108)
                }
                unit
            }
            2 -> {
                val callback = first as (Any?) -> Any?
                val text = second as String
                callback(text)
                unit
            }
            3 -> {
                val node = first as m0.u0_2
                val placeable = second as b3.h1_2
                val scope = o as b3.g1_2
                // Kinds 3 and 4 differ only in the node type and in which flag chooses the static
                // j call over scope.g. Both offsets come from y6.a_2.t applied to G and H.
                val rtlAware = node.I
                val x = node.G
                if (rtlAware) {
                    b3.g1_2.j(scope, placeable, y6.a_2.t(scope, x), y6.a_2.t(scope, node.H))
                } else {
                    scope.g(placeable, y6.a_2.t(scope, x), y6.a_2.t(scope, node.H), 0.0f)
                }
                unit
            }
            4 -> {
                val node = first as m0.w0_2
                val placeable = second as b3.h1_2
                val scope = o as b3.g1_2
                val rtlAware = node.K
                val x = node.G
                if (rtlAware) {
                    b3.g1_2.j(scope, placeable, y6.a_2.t(scope, x), y6.a_2.t(scope, node.H))
                } else {
                    scope.g(placeable, y6.a_2.t(scope, x), y6.a_2.t(scope, node.H), 0.0f)
                }
                unit
            }
            5 -> {
                val handler = first as m0.t1_2
                val view = second as View
                // Runs the handler on the view, then returns the b0.i0_2 built from 8, the handler
                // and the view rather than unit.
                handler.a(view)
                b0.i0_2(8, handler, view)
            }
            6 -> {
                val scope = first as pk.a0_2
                val state = second as f9
                val offset = o as j2.z_2
                // Hands pk.c0_2.B a block built from the per-call offset and the captured state.
                pk.c0_2.B(scope, null, null, i0.r2_2(offset, state, null, 14), 3)
                unit
            }
            7 -> {
                val shape = first as l2.o0_2
                val cacheScope = o as i2.c_2
                // The outline is computed from f(), the layout direction and the scope. Drawing is
                // left to the kind 9 instance built next, which gets the outline as `first` and
                // this branch's `second` unchanged.
                val outline = shape.a(cacheScope.s.f(), cacheScope.s.layoutDirection, cacheScope)
                val drawOutline = ActionLambda(9, outline, second)
                cacheScope.a(a0.e_2(20, drawOutline))
            }
            8 -> {
                val scaleState = first as q1.n2_2
                val sizeState = second as q1.w0_2
                val size = o as k2.e_2
                val floatValue = (scaleState.value as Number).toFloat()
                // Both packed halves are multiplied by the scale, so a size of 100 by 50 at scale
                // 2 becomes 200 by 100.
                val width = Float.fromBits((size.a shr 32).toInt()) * floatValue
                val height = Float.fromBits((size.a and 0xffffffffL).toInt()) * floatValue
                // The state is written only when a scaled half differs from what it already holds,
                // so an unchanged result causes no write.
                if (Float.fromBits(((sizeState.value as k2.e_2).a shr 32).toInt()) != width
                    || Float.fromBits(((sizeState.value as k2.e_2).a and 0xffffffffL).toInt()) != height
                ) {
                    // width in the high 32 bits, height in the low 32 bits
                    val widthBits = width.toRawBits().toLong()
                    // The height bits are masked because toLong sign-extends a negative float's
                    // bits, which would otherwise fill the width half with ones.
                    val packed = (0xffffffffL and height.toRawBits().toLong()) or (widthBits shl 32)
                    sizeState.value = k2.e_2(packed)
                }
                unit
            }
            9 -> {
                val outline = first as l2.a0_2
                // Draws the outline passed from kind 7, with second.a() as the third argument.
                l2.a0_2.k(o as n2.d_2, outline, (second as l2.u_2).a())
                unit
            }
            10 -> {
                // Kinds 10 to 14, 16 and 18 all work this way: the captured dao's `b` inserts the
                // captured entity over the connection given to invoke, and unit is returned.
                val dao = first as m8.b_2
                val entity = second as m8.a_2
                val connection = o as l7.a_2
                dao.b.insert(connection, entity)
                unit
            }
            11 -> {
                val dao = first as m8.d_2
                val entity = second as m8.c_2
                val connection = o as l7.a_2
                dao.b.insert(connection, entity)
                unit
            }
            12 -> {
                val dao = first as m8.h_2
                val entity = second as m8.f_2
                val connection = o as l7.a_2
                dao.b.insert(connection, entity)
                unit
            }
            13 -> {
                val dao = first as m8.k
                val entity = second as m8.j_2
                val connection = o as l7.a_2
                dao.b.insert(connection, entity)
                unit
            }
            14 -> {
                val dao = first as m8.m_2
                val entity = second as m8.l_2
                val connection = o as l7.a_2
                dao.b.insert(connection, entity)
                unit
            }
            15 -> {
                val state = first as e8.i0_2
                val id = second as String
                val connection = o as l7.a_2
                // The state is converted by D0 and bound to the first placeholder, and the id to
                // the second. q0 runs the statement, and the branch returns what h7.j_2.j gives
                // for the connection.
                val statement = connection.s0("UPDATE workspec SET state=? WHERE id=?")
                val changes = try {
                    statement.d(com.google.android.gms.internal.measurement.a4_2.D0(state), 1)
                    statement.G(2, id)
                    statement.q0()
                    h7.j_2.j(connection)
                } finally {
                    statement.close()
                }
                changes
            }
            16 -> {
                val dao = first as m8.t_2
                val entity = second as m8.p_2
                val connection = o as l7.a_2
                dao.b.insert(connection, entity)
                unit
            }
            17 -> {
                val data = first as e8.i_2
                val id = second as String
                val connection = o as l7.a_2
                val statement = connection.s0("UPDATE workspec SET output=? WHERE id=?")
                try {
                    e8.i_2.b
                    // The first placeholder gets the value a.a_2.K produces for the captured data,
                    // and the second gets the id.
                    statement.f(1, a.a_2.K(data))
                    statement.G(2, id)
                    statement.q0()
                } finally {
                    statement.close()
                }
                unit
            }
            18 -> {
                val dao = first as m8.v_2
                val entity = second as m8.u_2
                val connection = o as l7.a_2
                dao.b.insert(connection, entity)
                unit
            }
            19 -> {
                val scope = first as ng.a0_2
                val channel = second as io.ktor.utils.io.n0_2
                pk.c0_2.B(scope, pk.z_2("cio-tls-closer"), null, i0.r2_2(scope, channel, null, 18), 2)
                unit
            }
            20 -> {
                val file = first as File
                val channel: rk.z_2 = second as rk.w_2
                // Acts only when the invoke argument equals the file's name; a null argument never
                // matches.
                if ((o as String?) == file.name) {
                    val sent = channel.k(unit)
                    // the channel did not take the value at once, so send it blocking
                    if (sent is rk.p_2) {
                        pk.c0_2.F(kh.h_2.s, jp.d_2(channel, unit, null, 18))
                    }
                }
                unit
            }
            21 -> {
                val destination = first as o6.x_2
                val backQueue: t6.e_2 = (second as o6.n_2).b
                val builder = o as o6.h0_2
                val options = builder.a
                // Both option fields are reset to 0 on every call, before the destination type is
                // checked.
                options.e = 0
                options.f = 0
                if (destination is o6.z_2) {
                    o6.x_2.x
                    // Walks the sequence from tc.b_2.s until an element equals the `u` of the back
                    // queue's f() entry. A match leaves builder.b and builder.c untouched.
                    val iterator = tc.b_2.s(destination).iterator()
                    do {
                        if (!iterator.hasNext()) {
                            // Reached only when no element matched, including when f() returns
                            // null. With elements A and B and f().u equal to B, the loop stops at
                            // B and never gets here.
                            o6.z_2.z
                            val graph = backQueue.g()
                            // builder.b is read through t.c from the element that kk.l_2.T returns
                            // for kk.l_2.R applied to o3.z_2(23) and the g() value; then c is set
                            // to true.
                            builder.b = (kk.l_2.T(kk.l_2.R(o3.z_2(23), graph)) as o6.x_2).t.c
                            builder.c = true
                            return unit
                        }
                        val current = iterator.next() as o6.x_2
                        val last = backQueue.f()
                    } while (current != last?.u)
                }
                unit
            }
            22 -> {
                val navigator = first as o6.p0_2
                val navOptions = second as o6.g0_2
                val entry = o as o6.i_2
                val arguments = entry.z
                val destination = entry.t
                var result: o6.i_2? = null
                // The result stays null when the entry has no destination or the navigator's c
                // returns null for it.
                if (destination != null) {
                    val target = navigator.c(destination, arguments.a(), navOptions)
                    if (target != null) {
                        // If c returns the same destination, the original entry is reused.
                        // Otherwise a new entry is built for the target, with the arguments passed
                        // through the target's d.
                        result = if (target == destination) entry else navigator.b().b(target, target.d(arguments.a()))
                    }
                }
                result
            }
            23 -> {
                val callback = first as (Any?) -> Any?
                val listener = second as t8_2
                val value = o as rf.g_2
                // The captured callback gets the value before the listener does.
                callback(value)
                listener.invoke(value)
                unit
            }
            24 -> {
                val spanLayout = first as p0.v_2
                val grid = second as p0.n_2
                val lineInfo: a5.k = spanLayout.c(o as Int)
                var index = lineInfo.a
                val spans = lineInfo.b
                val list = ArrayList<Any?>(spans.size)
                val size = spans.size
                var offset = 0
                // Keys count up from lineInfo.a and the offset is the running sum of spans. Spans
                // 2 and 1 starting at 5 therefore give keys 5 and 6 with grid.a(0, 2) and
                // grid.a(2, 1).
                for (i in 0 until size) {
                    val span = (spans[i] as p0.b_2).a.toInt()
                    val key: Int = index
                    val constraints = grid.a(offset, span)
                    list.add(gh.k(key, c4.a_2(constraints)))
                    index++
                    offset += span
                }
                list
            }
            25 -> {
                val grid = first as p0.n_2
                val line = second as p0.m_2
                val intValue = o as Int
                val spanLayout = grid.e
                spanLayout.f
                // Uses the span that spanLayout.g gives for the item, passes grid.a(0, span) as
                // its constraints, and returns what H0 returns.
                val span = spanLayout.g(intValue)
                line.H0(intValue, grid.a(0, span), 0, span, line.v)
            }
            26 -> {
                val keySerializer: ll.a_2 = first as ll.b_2
                val valueSerializer: ll.a_2 = second as ll.b_2
                val builder = o as nl.a_2
                // Elements are added as key then value, each with the descriptor of the matching
                // captured serializer.
                builder.a("key", keySerializer.descriptor)
                builder.a("value", valueSerializer.descriptor)
                unit
            }
            // Kinds 27 and 28, and every kind after them, delegate to static methods and return
            // their result.
            27 -> ComposeBaseActivity.handleResult(first as ComposeBaseActivity, second as lc.b_2, o as lc.a_2)
            28 -> BannerDao_Impl.executeFile(first as BannerDao_Impl, second as pl.mp.library.appbase.kotlin.File, o as l7.a_2)
            else -> HighlightedDao_Impl.executeHighlighted(first as HighlightedDao_Impl, second as Highlighted, o as l7.a_2)
        }
    }
}
