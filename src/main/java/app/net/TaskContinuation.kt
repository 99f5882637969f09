/*
 * Runs one of five suspending jobs from a single invoke, chosen by the constructor that set kind.
 * Kind 0 passes a b1_2's text and range to a q_2 block and then sets B. Kind 1 calls j0 on a job.
 * Kind 2 suspends until a stored continuation is resumed. Kind 3 removes migrated
 * SharedPreferences keys and deletes the file once it is empty. Kind 4 forwards to an o5.u_2. Kind
 * 3 is the only kind that returns null itself, when its commit fails.
 */
package app.net

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.android.gms.internal.measurement.k4_2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.callbacks.f9
import pk.m1_2
import pk.s1_2

/** A suspending task; the constructor used decides which work [invoke] does. */
class TaskContinuation private constructor(
    private val kind: Int,
    private val target: Any,
) {
    constructor(manager: b1_2) : this(0, manager)

    constructor(job: s1_2) : this(1, job)

    constructor(holder: f9) : this(2, holder)

    constructor(migration: q5.b_2) : this(3, migration)

    constructor(producer: o5.u_2) : this(4, producer)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val manager = target as b1_2
                // manager.s() runs before b1_2.a reads the pair; a null pair or a null manager.j
                // goes straight to setting B.
                manager.s()
                val pair = b1_2.a(manager)
                if (pair != null) {
                    val text = pair.first as String
                    val range = (pair.second as o3.m0_2).a
                    val behaviors = manager.j
                    if (behaviors != null) {
                        val impl = behaviors as s_2
                        // Nothing to hand over for empty text or a collapsed range.
                        if (text.isNotEmpty() && !o3.m0_2.c(range)) {
                            withContext(
                                impl.a,
                                q_2(impl, o_2(range, impl, text, null), null) as suspend CoroutineScope.() -> Any?,
                            )
                        }
                    }
                }
                // B becomes true on every path through kind 0, even when no block ran.
                manager.B = true
                return Unit
            }

            1 -> {
                val job: m1_2 = target as s1_2
                job.j0()
                return Unit
            }

            2 -> {
                val holder = target as f9
                // The continuation is stored in holder.c and not resumed here, so invoke stays
                // suspended until something resumes or cancels holder.c; holder.b.u is set to true
                // first.
                suspendCancellableCoroutine<Unit> { continuation ->
                    holder.b.u.value = true
                    holder.c = continuation
                }
                return Unit
            }

            3 -> {
                val migration = target as q5.b_2
                val editor: SharedPreferences.Editor = migration.e.value.edit()
                val keys = migration.f
                // A null key list clears every preference; otherwise only the listed keys are
                // removed.
                if (keys == null) {
                    editor.clear()
                } else {
                    for (key in keys) {
                        editor.remove(key)
                    }
                }
                // commit writes synchronously and returns false on failure; then h3.a_2.p is
                // called and null is returned with the key list left unchanged.
                if (!editor.commit()) {
                    h3.a_2.p("Unable to delete migrated keys from SharedPreferences.")
                    return null
                }
                // Once nothing is left, the preferences file itself is removed.
                if (migration.e.value.all.isEmpty()) {
                    val context: Context? = migration.c
                    if (context != null) {
                        val name = migration.d
                        // From API 24 the file is handed to k4_2.e; older versions delete the XML
                        // file and its .bak copy under dataDir/shared_prefs directly.
                        if (Build.VERSION.SDK_INT >= 24) {
                            k4_2.e(context, name)
                        } else {
                            val prefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
                            val prefsFile = File(prefsDir, "$name.xml")
                            val backupFile = File(prefsFile.path + ".bak")
                            prefsFile.delete()
                            backupFile.delete()
                        }
                    }
                }
                // The key list is emptied only after a successful commit.
                keys?.clear()
                return Unit
            }

            else -> {
                return (target as o5.u_2).invoke()
            }
        }
    }
}
