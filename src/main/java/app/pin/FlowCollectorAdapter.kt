/*
 * Lets one FlowCollector serve several unrelated receivers. The index fixed at construction picks
 * a branch, and that branch casts the stored target, and each value, to the types it expects. A
 * mismatched index and target fails with ClassCastException on the first emission.
 */
package app.pin

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import e3.i2_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.h0_2
import me.w0_2
import o5.g0_2
import o5.x_2

// Hands each emitted value to the collector selected by the index.
class FlowCollectorAdapter(index: Int, view: Any) : FlowCollector<Any?> {
    private val target: Any = view
    private val v: Int = index

    override suspend fun emit(value: Any?) {
        when (v) {
            0 -> {
                (target as HistoryListViewModel).apply {
                    adapter.setItems(value as List<ManagedHour>)
                    // Sorting runs in a separate coroutine, so emit returns without waiting for
                    // it.
                    viewModelScope.launch {
                        applySorting("sort_default")
                    }
                }
            }
            1 -> {
                (target as e1.m_2).apply {
                    if (Build.VERSION.SDK_INT >= 34) e1.d_2.b(l(), s as View)
                }
            }

            2 -> {
                (target as i2_2).s.i((value as Number).toFloat())
            }

            3 -> {
                (target as vf.c_2).let {
                    // emit suspends until the deferred is completed, so the upstream flow pauses
                    // until the receiver has handled the value.
                    val resp = CompletableDeferred<Unit>()
                    it.u(ln.f_2(value, resp))
                    resp.await()
                }
            }

            4 -> {
                (target as me.z0_2).apply {
                    val update = value as h0_2
                    h = update
                    // j is cleared before c() runs, so c() runs once each time j is set, not on
                    // every emission.
                    if (j) {
                        j = false
                        c()
                    }
                    a(update.a.a, w0_2.GENERAL)
                }
            }

            else -> {
                (target as x_2).apply { if (h.b() !is g0_2) f(true) }
            }
        }
    }
}
