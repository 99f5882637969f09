/*
 * Picks one of twenty-nine branches from a fixed integer index, casts the single payload to the
 * type that branch expects, and returns that branch's value: often Unit, sometimes a new object
 * such as an iterator, database helper, DAO or message string. The index and payload never change,
 * so invoking the same instance again runs the same branch on the same payload. If the payload's
 * type does not match its index, the cast throws ClassCastException. Any index outside 0..28 goes
 * to the final branch.
 */
package app.parser

import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.h1_2
import androidx.room.k1_2
import ci.g0_2
import app.feeds.BannersActivity
import app.banner.NewMenuItem
import app.tasks.c1_2
import java.io.File
import java.net.URI
import java.util.Collections
import java.util.Objects
import java.util.UUID
import app.callbacks.n3_2
import app.callbacks.t6_2
import app.callbacks.t8_2
import app.callbacks.w3_2
import app.callbacks.y1_2
import m1.b0_2
import me.e1_2
import o5.a0_2
import app.grades.TnmDaoImpl
import pk.c0_2
import pk.p0_2
import pl.b1_2
import pl.mp.empendium.ui.testing.MpComposablesActivity
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.local.AppDb_Impl
import pl.mp.library.drugs.SearchActivity
import pl.mp.library.feeds.db.FeedsDb_Impl
import pl.mp.library.tnm.database.TnmDb_Impl

// Runs one of several small actions, picked by index, on the given payload.
class IndexedTask(val index: Int, val payload: Any?) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // Builds the end-of-input error message, quoting the text the cursor has not yet consumed.
        0 -> "Unexpected end of input: yet to parse '" + (payload as ParseCursor).remaining + '\''
        // Reading the lazy value creates the view model on first access, before the banner is
        // hidden.
        1 -> {
            (((payload as BannersActivity).lazyModel as Lazy<*>).value as BannersViewModel).hideBanner()
        }
        // Array and Iterable payloads each give a fresh iterator on every invocation.
        2 -> (payload as Array<Any?>).iterator()
        3 -> (payload as Iterable<*>).iterator()
        4 -> {
            (payload as NewMenuItem).action()
        }
        5 -> {
           rk.q_2.a((payload as rk.m_2).e()) as c1_2
        }
        6 -> {
            val g = payload as i7.g_2
            g.lifecycle.a(i7.b_2(0, g))
        }
        7 -> {
            d3.l_2.k(payload as k1.a_2)
            Unit
        }
        8 -> payload
        9 -> {
            val u = payload as o5.f_2
            c0_2.B(c0_2.c(wk.d_2.u), null, null, k1_2(u, null, 17), 3)
            // Unit is returned explicitly, so this branch's value does not depend on the preceding
            // call's result.
            Unit
        }
        10 -> {
            (payload as n3_2).w()
        }
        11 -> {
            val l = payload as t6_2
            l.b
        }
        12 -> {
            val y = payload as y1_2
            // The work runs only when a is non-null; otherwise this branch does nothing and yields
            // Unit. c is optional, and its b is skipped when c is null.
            if (y.a != null) {
                val r = y.b
                hh.m_2.I1(w3_2(4), r)
                y.c?.b()
            }
            Unit
        }
        13 -> {
            val e = payload as ll.e_2
            // Builds a descriptor named kotlinx.serialization.Polymorphic with no element
            // descriptors, then wraps it together with the payload's a.
            val descriptor = g0_2.l("kotlinx.serialization.Polymorphic", nl.c_2.d, arrayOf<nl.e_2>(), t8_2(2, e))
            nl.b_2(descriptor, e.a)
        }
        14 -> {
            val h = payload as lm.h_2
            // The first list pairs h.v with each resource root that uses the file protocol; roots
            // of any other protocol are dropped.
            hh.m_2.G1(
                Collections.list(h.u.getResources("")).mapNotNull { url ->
                    if (url.protocol != "file") null
                    else Pair(h.v, m8.e_2.f(File(url.toURI()).toString()))

                },
                Collections.list(h.u.getResources("META-INF/MANIFEST.MF")).mapNotNull {
                    // For a manifest inside a jar, the text between the four-character jar: prefix
                    // and the ! separator is the archive's file URI; for example,
                    // jar:file:/x/lib.jar!/META-INF/MANIFEST.MF gives file:/x/lib.jar.
                    it.toString().let { m ->
                        val end = m.indexOf("!")
                        // Entries that do not start with jar:file: or have no ! are skipped
                        // through mapNotNull.
                        if (m.startsWith("jar:file:") && end != -1) {
                            Pair(lm.b_2.d(m8.e_2.f(File(URI.create(m.substring(4, end))).toString()), h.v, w3_2(10)), lm.h_2.x)
                        } else null
                    }
                }
            )
        }
        15 -> {
            // The payload is only cast, never read; each call returns a new random UUID string.
            payload as e1_2
            UUID.randomUUID().toString()
        }
        16 -> {
            (payload as MpComposablesActivity).finish()
        }
        17 -> {
            val g = payload as n7.g_2
            val name = g.t
            // When a name is given and g.v is set, the database path is made absolute under
            // noBackupFilesDir, and requireNonNull throws if that directory is null. Otherwise g.t
            // is passed unchanged and may be null.
            val helper: SQLiteOpenHelper = if (name != null && g.v) {
                val file = File(Objects.requireNonNull(g.s.noBackupFilesDir), name)
                n7.f_2(g.s, file.absolutePath, ig.b_2(22), g.u, g.w)
            } else {
                n7.f_2(g.s, g.t, ig.b_2(22), g.u, g.w)
            }
            // The write-ahead-logging flag is set on the helper before it is returned.
            helper.setWriteAheadLoggingEnabled(g.y)
            helper
        }
        18 -> {
            val f = payload as nl.f_2
            b1_2.e(f, f.k)
        }
        19 -> {
            val f = payload as o0.u_2
            f.i().n
        }
        20 -> {
            val float = (payload as b0_2)()
            // Returns 1 when the sampled value is 1 or more, otherwise 0.3; for example, 0.99
            // gives 0.3.
            if (float >= 1f) 1f else 0.3f
        }
        21 -> {
            val i = payload as File
            // The removal holds the lock on a0_2.e, so it is serialized with other code that
            // synchronizes on that same object.
            synchronized(a0_2.e) { a0_2.d.remove(i.absolutePath) }
            Unit
        }
        22 -> {
            (payload as p0_2).a()
            Unit
        }
        23 -> {
            val entry = (payload as o6.i_2).z
            var result: Any? = null
            // The saved state is read only when entry.i is set and the lifecycle is not DESTROYED.
            // Each failed check calls the error helper with its message instead.
            if (entry.i) {
                if (entry.j.d != Lifecycle.State.DESTROYED) {
                    val provider = m8.e_2.e(entry.a, entry.m.value as h1_2, 4)
                    val modelClass = t6.b_2::class
                    val impl = provider.a as com.google.firebase.messaging.r_2
                    val className = modelClass.qualifiedName
                    if (className != null) {
                        // The key joins the ViewModelProvider default-key prefix with the class's
                        // qualified name.
                        result = impl.J(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className")
                    } else {
                        h3.a_2.m("Local and anonymous classes can not be ViewModels")
                    }
                    // The stored holder is unwrapped to its a field.
                    result = (result as t6.b_2).a
                } else {
                    h3.a_2.o("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
            } else {
                h3.a_2.o("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            result
        }
        24 -> {
            // This and the following branches build a DAO or fetch a navigation controller from
            // the payload object.
            TnmDaoImpl(payload as TnmDb_Impl)
        }
        25 -> {
            val a = payload as p9.a_2
            l.f_2(1, a)
        }
        26 -> {
            AppDb_Impl.appDbDao(payload as AppDb_Impl)
        }
        27 -> {
            SearchActivity.findNavController(payload as SearchActivity)
        }
        28 -> {
            FeedsDb_Impl.feedsDbDao(payload as FeedsDb_Impl)
        }

        else -> payload as k2.c_2
    }
}
