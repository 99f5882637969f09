/*
 * Packs several zero-argument function references into one class whose kind picks the body invoke
 * runs, most casting the bound receiver to the type that body needs. Bodies include content
 * capture session lookup on a View gated by SDK level, thread-name and main-thread checks, and a
 * focus update. The focus update sweeps entries marked in a state object, walks up through
 * ancestor nodes, and ends by clearing holder.e.
 */
package androidx.room

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import d3.a2_2
import kotlin.jvm.internal.FunctionReferenceImpl
import app.banner.MenuViewModel

class k0_2(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (this.receiver as p0_2).onClosed()
                Unit
            }

            1 -> {
                val view = this.receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // The R-level call and the Q-level session lookup are gated separately; below Q,
                // or when no session is found, the result is null.
                if (sdkInt >= Build.VERSION_CODES.R) {
                    e5.k.i(view)
                }
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    val session: ContentCaptureSession? = e4.a_2.l(view)
                    if (session != null) {
                        return h3.b_2(session, view)
                    }
                }
                null
            }

            2 -> (this.receiver as g0.l0_2).N.J0(7)
            3 -> {
                val viewModel = this.receiver as MenuViewModel
                viewModel.visible.value = false
                Unit
            }

            4 -> {
                val thread = Thread.currentThread()
                // Passes the current thread's name and a fixed prefix to u0 with false as the
                // third argument; kind 5 does the same with another prefix.
                lk.i_2.u0(thread.name, "Firebase Background Thread #", false)
            }

            5 -> {
                val thread = Thread.currentThread()
                lk.i_2.u0(thread.name, "Firebase Blocking Thread #", false)
            }

            6 -> {
                val looper = Looper.getMainLooper()
                // True whenever the caller is not on the main thread.
                !looper.isCurrentThread
            }

            7 -> {
                val holder = this.receiver as j2.i_2
                val selectorManager = holder.c
                val state = holder.d
                val tail = holder.a
                val previousFocusProperties = tail.f()
                val previousFocusState = j2.z_2.Inactive
                if (previousFocusProperties == null) {
                    // Nothing holds focus: every pending node becomes inactive.
                    val arr = state.b
                    val metadata = state.a
                    // metadata is scanned as 64-bit words, each covering eight arr entries at
                    // index shl 3 plus offset; with size minus 2 as the bound, the final word is
                    // never read, and an array shorter than 2 skips the scan.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // A word that fails this test is skipped whole; otherwise each of its
                            // bytes is checked on its own below.
                            if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // For index below lastIndex, index - lastIndex is negative, its
                                // inv is non-negative and ushr 31 gives 0, so count is 8; at index
                                // == lastIndex, inv(0) is -1, ushr 31 gives 1, so count is 7.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    // An entry is taken only when the current low byte is below
                                    // 128; shifting by 8 brings the next byte down so offset keeps
                                    // matching it.
                                    if ((slot and 0xffL) < 128L) {
                                        (arr[(index shl 3) + offset] as j2.g_2).x(previousFocusState)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) break
                            }
                            if (index == lastIndex) break
                            index++
                        }
                    }
                } else if (previousFocusProperties.F) {
                    if (selectorManager.c(previousFocusProperties)) {
                        previousFocusProperties.I0()
                    }
                    val nextFocusState = previousFocusProperties.H0()
                    if (!previousFocusProperties.s.F) {
                        a3.a_2.b("visitAncestors called on an unattached node")
                    }
                    var current: e2.r_2? = previousFocusProperties.s
                    var node: d3.h0_2? = d3.l_2.v(previousFocusProperties)
                    // Counts focus targets met on the way up; only the nearest one takes the new state.
                    var focusTargetCount = 0
                    while (node != null) {
                        if (((node.Y.g as e2.r_2).v and 5120) != 0) {
                            while (current != null) {
                                val mask = current.u
                                if ((mask and 5120) != 0) {
                                    // The count rises before the state check, so entries met while
                                    // it is 0 or 1 get nextFocusState and all later ones get
                                    // ActiveParent; of three 1024-marked entries on the way up,
                                    // only the first gets nextFocusState.
                                    if ((mask and 1024) != 0) {
                                        focusTargetCount++
                                    }
                                    if (current is j2.g_2 && state.c(current)) {
                                        if (focusTargetCount <= 1) {
                                            current.x(nextFocusState)
                                        } else {
                                            current.x(j2.z_2.ActiveParent)
                                        }
                                        state.l(current)
                                    }
                                }
                                current = current.w
                            }
                        }
                        // Moves up one node and restarts from the head of its chain; once w
                        // returns null, node and current both become null and the walk stops.
                        node = node.w()
                        val chain = node?.Y
                        current = if (chain != null) chain.f as a2_2 else null
                    }
                    val arr = state.b
                    val metadata = state.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (arr[(index shl 3) + offset] as j2.g_2).x(previousFocusState)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) break
                            }
                            if (index == lastIndex) break
                            index++
                        }
                    }
                }
                // f is called again here rather than reusing the value read at the start.
                if (tail.f() == null || tail.c.H0() == previousFocusState) {
                    tail.c()
                }
                selectorManager.b()
                state.b()
                holder.e = false
                Unit
            }

            else -> (this.receiver as b1.i_2).H()
        }
    }
}
