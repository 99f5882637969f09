/*
 * Packs many small zero-argument actions into one Function0: kind picks a branch in invoke, which
 * casts target and argument to the types that branch expects and returns its result, or Unit. The
 * two secondary constructors fix kind 9 and kind 13 and keep only state and fragment, or link and
 * uriHandler, as target and argument. A kind paired with values of other types fails with
 * ClassCastException at its first cast. Any kind outside 0 to 17 falls to the last branch, which
 * needs a Context and a TextClassification.
 */
package pl.mp.library.appbase.compose

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.MutableState
import androidx.fragment.app.k0_2
import b2.d_2
import b3.w_2
import com.google.android.gms.internal.measurement.a4_2
import e3.y0_2
import hh.m_2
import io.ktor.utils.io.q0_2
import java.util.ArrayList
import java.util.LinkedHashMap
import jd.t1_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.b0_2
import nl.h_2
import o3.m0_2
import o6.i_2
import o6.l_2
import pk.a1_2
import app.callback.s0_2
import q1.o1_2
import q1.x_2
import ql.v_2
import app.ui.m1_2
import app.ui.v0_2
import y.g0_2

/** Runs one of several small actions, chosen by [kind], on [target] and [argument]. */
class SwitchFunction0(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Function0<Any?> {

    constructor(entry: i_2, state: l_2, navigator: s6.f_2, fragment: k0_2) : this(9, state, fragment)

    constructor(manager: m1_2, link: o3.e_2, uriHandler: y0_2) : this(13, link, uriHandler)

    override fun invoke(): Any? {
        when (kind) {
            0 -> return (target as ActionItem).invokeClickAndCollapse(argument as MutableState<Boolean>)
            1 -> return s0_2(target as b2.g_2, emptyMap(), argument as d_2)
            // The action runs only when holder.t reads 0 at call time; otherwise the call does
            // nothing.
            2 -> { val holder = target as nn.d_2; val action = argument as o1_2; if ((holder.t as y1.a_2).get() == 0) action.invoke(); return Unit }
            // Walks the set's metadata one Long word at a time; each word covers eight slots of
            // elements (index shl 3 plus slot), and each occupied element is passed to scope.C.
            3 -> {
                val set = target as g0_2; val scope = argument as x_2
                val elements = set.b; val metadata = set.a; var index = 0
                val lastIndex = metadata.size - 2; if (lastIndex >= 0) while (true) {
                    var word = metadata[index]; val masked = ((word.inv() shl 7) and word) and -9187201950435737472L
                    // count is 8 for every word before lastIndex; at index == lastIndex the
                    // complement of 0 is -1, which shifts to 1, so count is 7 and the loop then
                    // stops.
                    if (masked != -9187201950435737472L) { val count = 8 - ((index - lastIndex).inv() ushr 31)
                        // each metadata byte below 0x80 marks an occupied slot
                        for (slot in 0 until count) { if ((word and 0xFFL) < 128L) scope.C(elements[(index shl 3) + slot]); word = word shr 8 }
                        if (count != 8) break }
                    if (index == lastIndex) break; index++
                }
                return Unit
            }
            // Mode 0 opens the named preferences file as private to the app.
            4 -> return (target as Context).getSharedPreferences(argument as String, 0)
            5 -> { (target as q6.n_2).i(argument as i_2, false); return Unit }
            // The file name is argument's s followed by .preferences_pb, so s = "user" gives
            // "user.preferences_pb".
            6 -> return t1_2.k(target as Context, (argument as r5.a_2).s + ".preferences_pb")
            7 -> return a4_2.o0(gh.k(target as w8.g_2, argument as ci.d_2))
            8 -> {
                val descriptor = target as nl.e_2; val json = argument as ql.d_2
                // names maps each alternative name to the index of the element that declared it,
                // in insertion order.
                val names = LinkedHashMap<String, Int>(); json.a
                rl.r_2.o(descriptor, json)
                val elementCount = descriptor.e(); var index = 0
                while (index < elementCount) {
                    val annotations = descriptor.g(index)
                    // Only annotations of type v_2 are collected, and the names list of the one
                    // picked supplies the alternatives.
                    val candidates = ArrayList<Any>(); for (annotation in annotations) { if (annotation is v_2) candidates.add(annotation) }
                    val jsonNames = m_2.Q1(candidates) as v_2?
                    if (jsonNames != null) {
                        val alternatives = jsonNames.names
                        if (alternatives != null) for (name in alternatives) {
                            val entity = if (descriptor.i() == h_2.d) "enum value" else "property"
                            // A name that is already mapped aborts with ll.l_2 naming both
                            // elements, so every name maps to exactly one index; a name repeated
                            // in one element's own list also triggers this.
                            if (names.containsKey(name))
                                throw ll.l_2("The suggested name '" + name + "' for " + entity + " " + descriptor.f(index) + " is already one of the names for " + entity + " " + descriptor.f((hh.x_2.K(name, names) as Number).toInt()) + " in " + descriptor)
                            names[name] = index
                        }
                    }
                    index++
                }
                // With no names collected, the shared empty map is returned instead of the
                // LinkedHashMap.
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            9 -> {
                val state = target as l_2; val fragment = argument as k0_2
                // Each entry in the state's current list is passed to state.c; the log line is
                // written only when s6.f_2.n() is true.
                for (entry in state.f.s.value as Iterable<i_2>) {
                    if (s6.f_2.n()) { Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + fragment + " viewmodel being cleared") }
                    state.c(entry)
                }
                return Unit
            }
            10 -> {
                val context = target as kh.g_2; val block = qd.b_2(argument as jg.f_2, null, 4)
                return q0_2.G(a1_2.s, context, block, 2).a
            }
            11 -> {
                val value = target as u3.x_2; val state = argument as MutableState<u3.x_2>
                // The state is written only when b differs by m0_2.b or c differs, so an equal
                // value causes no state change.
                if (!m0_2.b(value.b, state.value.b) || value.c != state.value.c) state.value = value
                return Unit
            }
            12 -> {
                // result starts as argument and is replaced only by a non-null value from holder.
                val holder = target as m1_2?; var result = argument as o3.g_2
                if (holder != null) {
                    val transforms = holder.c
                    var current = holder.b
                    if (!transforms.isEmpty()) {
                        val scope = v0_2(current)
                        // Transforms run in list order on one shared scope, so later ones see
                        // earlier changes; the scope's final b is stored back into holder.b even
                        // when it is null.
                        val size = transforms.size; var index = 0; while (index < size) { (transforms[index] as Function1<v0_2, Any?>).invoke(scope); index++ }
                        current = scope.b
                    }
                    holder.b = current
                    if (current != null) result = current
                }
                return result
            }
            13 -> {
                val link = target as o3.e_2; val uriHandler = argument as y0_2
                val annotation = link.a
                // Only annotations of type o3.l_2 carry a URL. A missing activity becomes
                // IllegalArgumentException, which the outer catch ends, so the call returns Unit
                // either way.
                if (annotation is o3.l_2) {
                    try { val url = annotation.a; try { uriHandler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url))) }
                          catch (e: ActivityNotFoundException) { throw IllegalArgumentException(pn.b_2.u('.', "Can't open ", url), e) } }
                    catch (e: IllegalArgumentException) {}
                }
                return Unit
            }
            14 -> return x8.e_2.b(target as x8.e_2, argument as kotlin.jvm.internal.x_2)
            // Runs the argument now and stores its result in the target's s field.
            15 -> { (target as b0_2).s = (argument as Function0<*>).invoke(); return Unit }
            16 -> return c4.j_2(ci.g0_2.K((target as b1.i_2).P((argument as Function0<*>).invoke() as w_2)))
            17 -> { (target as x0.d_2).d.invoke(argument as x0.g_2); return Unit }
            else -> { z0.n_2.a(target as Context, argument as TextClassification); return Unit }
        }
    }
}
