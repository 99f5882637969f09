/*
 * Keeps two stored lambdas made by y1.c_2. One passes the icon from a_2.r() to d2_2.b with an
 * empty string. The other shows the text "Brak" through u8_2.b with a theme text style and a faded
 * color. Both run their body only when composerImpl.O returns true, call R otherwise, and are
 * returned unchanged by the getters at the end.
 */
package pl.mp.library.appbase.compose

import a.a_2
import gh.z_2
import app.callbacks.d2_2
import app.callbacks.m9_2
import app.callbacks.n9_2
import app.callbacks.u8_2
import app.callbacks.w0_2
import app.callbacks.x0_2
import l2.t_2
import o3.n0_2
import q1.m_2

object `ComposableSingletons$MpSearchScreenWithCollapsibleBarKt` {
    private var `lambda$247389415`: vh.n_2 =
        y1.c_2(247389415, false, { composer: m_2, changed: Int -> searchIcon(composer, changed) })
    private var `lambda$1518681571`: vh.n_2 =
        y1.c_2(1518681571, false, { composer: m_2, changed: Int -> noResultsText(composer, changed) })

    @JvmStatic
    fun searchIcon(composer: m_2, changed: Int): z_2 {
        return `lambda_247389415$lambda$0`(composer, changed)
    }

    @JvmStatic
    fun noResultsText(composer: m_2, changed: Int): z_2 {
        return `lambda_1518681571$lambda$0`(composer, changed)
    }

    @JvmStatic
    private fun `lambda_1518681571$lambda$0`(composer: m_2, changed: Int): z_2 {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            // textStyle is the k field of the value that j returns for n9_2.a, cast to m9_2. The
            // color passed next comes from t_2.b with 0.6f and the q field of the value that j
            // returns for x0_2.a. Either cast throws if j returns another type.
            val textStyle: n0_2 = (composerImpl.j(n9_2.a) as m9_2).k
            u8_2.b(
                "Brak", null, t_2.b(0.6f, (composerImpl.j(x0_2.a) as w0_2).q), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle,
                composerImpl, 6, 0, 131066,
            )
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    @JvmStatic
    private fun `lambda_247389415$lambda$0`(composer: m_2, changed: Int): z_2 {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            d2_2.b(a_2.r(), "", null, 0L, composerImpl, 48, 12)
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    fun `getLambda$1518681571$core`(): vh.n_2 {
        return `lambda$1518681571`
    }

    fun `getLambda$247389415$core`(): vh.n_2 {
        return `lambda$247389415`
    }
}
