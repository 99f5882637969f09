/*
 * Keeps three lambdas, each made once when the object is initialized by passing a fixed number,
 * false and a (composer, changed) lambda to y1.c_2, and returned unchanged by the getters at the
 * end. Each stored lambda calls a public @JvmStatic entry point, which forwards to a private body.
 * Two bodies pass the literal "Search" to u8_2.b. The third loads R.drawable.mp_ic_search through
 * t1_2.y and hands it to d2_2.a with an empty string. Every body asks composerImpl.O first, calls
 * R when O returns false, and returns z_2.a on both paths.
 */
package pl.mp.library.appbase.compose

import gh.z_2
import jd.t1_2
import app.callbacks.d2_2
import app.callbacks.u8_2
import pl.mp.library.appbase.R
import q1.m_2

object `ComposableSingletons$MpKt` {
    /**
     * The number given to y1.c_2 also appears in this field's name and in its getter's name, so
     * all three carry the same value.
     */
    private var `lambda$1015413392`: vh.n_2 =
        y1.c_2(1015413392, false, { composer: m_2, changed: Int -> searchLabel(composer, changed) })
    private var `lambda$1343410302`: vh.n_2 =
        y1.c_2(1343410302, false, { composer: m_2, changed: Int -> searchPlaceholder(composer, changed) })
    private var `_lambda$_1537860142`: vh.n_2 =
        y1.c_2(-1537860142, false, { composer: m_2, changed: Int -> searchIcon(composer, changed) })

    @JvmStatic
    fun searchIcon(composer: m_2, changed: Int): z_2 {
        return `lambda__1537860142$lambda$0`(composer, changed)
    }

    @JvmStatic
    fun searchPlaceholder(composer: m_2, changed: Int): z_2 {
        return `lambda_1343410302$lambda$0`(composer, changed)
    }

    @JvmStatic
    fun searchLabel(composer: m_2, changed: Int): z_2 {
        return `lambda_1015413392$lambda$0`(composer, changed)
    }

    @JvmStatic
    private fun `lambda_1015413392$lambda$0`(composer: m_2, changed: Int): z_2 {
        // Only the low two bits of changed are read: a value of 2 makes parametersChanged false,
        // and 0, 1 or 3 make it true. For example, changed = 6 gives 6 and 3 = 2, so false, while
        // changed = 7 gives 3, so true.
        val parametersChanged = (changed and 3) != 2
        // flags keeps bit 0 alone, so changed = 5 gives 1 and changed = 6 gives 0; it goes to O
        // together with parametersChanged.
        val flags = changed and 1
        // The cast throws ClassCastException for any m_2 that is not a q1.q_2, and O and R are
        // called on the cast value.
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            u8_2.b("Search", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142)
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    @JvmStatic
    private fun `lambda_1343410302$lambda$0`(composer: m_2, changed: Int): z_2 {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            u8_2.b("Search", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262142)
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    @JvmStatic
    private fun `lambda__1537860142$lambda$0`(composer: m_2, changed: Int): z_2 {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            d2_2.a(t1_2.y(R.drawable.mp_ic_search, composerImpl, 0), "", null, 0L, composerImpl, 56, 12)
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    fun `getLambda$_1537860142$core`(): vh.n_2 {
        return `_lambda$_1537860142`
    }

    fun `getLambda$1015413392$core`(): vh.n_2 {
        return `lambda$1015413392`
    }

    fun `getLambda$1343410302$core`(): vh.n_2 {
        return `lambda$1343410302`
    }
}
