/*
 * Holds three stored lambdas: a back icon from lc.c_2.u(), a three-dot icon built from path data
 * and labelled with R.string.more, and a scope-taking lambda that draws nothing. The three-dot
 * vector is built on the first run of its body and kept in g0_2.a_3, so later runs and any other
 * code reading that field use the same instance. Each body checks composerImpl.O first and calls R
 * when O returns false.
 */
package pl.mp.library.appbase.compose

import ci.g0_2
import gh.z_2
import app.callbacks.d2_2
import l2.q0_2
import l2.t_2
import m0.f1_2
import pl.mp.library.appbase.R
import q1.m_2
import r2.l0_2
import vh.o_2

object `ComposableSingletons$MpToolbarKt` {
    /**
     * This field is an o_2 rather than a vh.n_2, so y1.c_2 receives a three-argument lambda that
     * passes the f1_2 scope through to actionsContent.
     */
    private var `_lambda$_1320929209`: o_2 =
        y1.c_2(-1320929209, false, { scope: f1_2, composer: m_2, changed: Int -> actionsContent(scope, composer, changed) })
    private var `lambda$368227658`: vh.n_2 =
        y1.c_2(368227658, false, { composer: m_2, changed: Int -> backIconContent(composer, changed) })
    private var `lambda$644762702`: vh.n_2 =
        y1.c_2(644762702, false, { composer: m_2, changed: Int -> moreIconContent(composer, changed) })

    @JvmStatic
    fun backIconContent(composer: m_2, changed: Int): z_2 {
        return `lambda_368227658$lambda$0`(composer, changed)
    }

    @JvmStatic
    fun moreIconContent(composer: m_2, changed: Int): z_2 {
        return `lambda_644762702$lambda$0`(composer, changed)
    }

    @JvmStatic
    fun actionsContent(scope: f1_2, composer: m_2, changed: Int): z_2 {
        return `lambda__1320929209$lambda$0`(scope, composer, changed)
    }

    @JvmStatic
    private fun `lambda_368227658$lambda$0`(composer: m_2, changed: Int): z_2 {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            d2_2.b(lc.c_2.u(), "", null, 0L, composerImpl, 48, 12)
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    @JvmStatic
    private fun `lambda_644762702$lambda$0`(composer: m_2, changed: Int): z_2 {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            // Built once and cached in the shared icon holder
            var moreVertIcon = g0_2.a_3
            // Only a null field leads to a build. The result of builder.b() is stored back into
            // g0_2.a_3, so the next run goes straight to d2_2.b.
            if (moreVertIcon == null) {
                val builder = r2.e_2("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = l0_2.a
                val fill = q0_2(t_2.b)
                val path = el.c_2(3, false)
                // Three closed subpaths follow, each started by k at x = 12, with y = 8, 10 and
                // 16, and closed by e. r2.e_2.a then receives them together with a fill made from
                // t_2.b.
                path.k(12.0f, 8.0f)
                path.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.m(-0.9f, -2.0f, -2.0f, -2.0f)
                path.m(-2.0f, 0.9f, -2.0f, 2.0f)
                path.m(0.9f, 2.0f, 2.0f, 2.0f)
                path.e()
                path.k(12.0f, 10.0f)
                path.g(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.m(0.9f, 2.0f, 2.0f, 2.0f)
                path.m(2.0f, -0.9f, 2.0f, -2.0f)
                path.m(-0.9f, -2.0f, -2.0f, -2.0f)
                path.e()
                path.k(12.0f, 16.0f)
                path.g(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.m(0.9f, 2.0f, 2.0f, 2.0f)
                path.m(2.0f, -0.9f, 2.0f, -2.0f)
                path.m(-0.9f, -2.0f, -2.0f, -2.0f)
                path.e()
                r2.e_2.a(builder, path.a, fill)
                moreVertIcon = builder.b()
                g0_2.a_3 = moreVertIcon
            }
            d2_2.b(moreVertIcon, lc.c_2.S(composerImpl, R.string.more), null, 0L, composerImpl, 0, 12)
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    @JvmStatic
    private fun `lambda__1320929209$lambda$0`(scope: f1_2, composer: m_2, changed: Int): z_2 {
        // Bits 0 and 4 of changed (mask 0x11) are read, and only a result of 16 makes
        // parametersChanged false. For example, changed = 16 or 18 gives false, and changed = 17
        // or 0 gives true.
        val parametersChanged = (changed and 0x11) != 16
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        // The O branch draws nothing, so this lambda only calls O and, when O returns false, R.
        if (!composerImpl.O(flags, parametersChanged)) {
            composerImpl.R()
        }
        return z_2.a
    }

    fun `getLambda$_1320929209$core`(): o_2 {
        return `_lambda$_1320929209`
    }

    fun `getLambda$368227658$core`(): vh.n_2 {
        return `lambda$368227658`
    }

    fun `getLambda$644762702$core`(): vh.n_2 {
        return `lambda$644762702`
    }
}
