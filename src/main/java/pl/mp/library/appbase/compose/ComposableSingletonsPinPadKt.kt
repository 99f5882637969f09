/*
 * Supplies the contents of two scope-taking lambdas: a backspace icon labelled with
 * R.string.delete and a check icon labelled with R.string.accept, each shown through d2_2.b. Each
 * vector is built the first time its body runs with O returning true, then kept in no.a_2.a or
 * xh.a_2.a and reused on later runs. Both bodies test bits 0 and 4 of changed before calling O,
 * and they call R when O returns false. The getters at the end return the stored lambdas
 * unchanged.
 */
package pl.mp.library.appbase.compose

import gh.z_2
import java.util.ArrayList
import app.callbacks.d2_2
import l2.q0_2
import l2.t_2
import m0.f1_2
import pl.mp.library.appbase.R
import q1.m_2
import r2.l0_2
import r2.u_2
import vh.o_2

object `ComposableSingletons$PinPadKt` {
    private var `lambda$1045485901`: o_2 =
        y1.c_2(1045485901, false, { scope: f1_2, composer: m_2, changed: Int -> deleteButtonContent(scope, composer, changed) })
    private var `_lambda$_1882150170`: o_2 =
        y1.c_2(-1882150170, false, { scope: f1_2, composer: m_2, changed: Int -> acceptButtonContent(scope, composer, changed) })

    @JvmStatic
    fun acceptButtonContent(scope: f1_2, composer: m_2, changed: Int): z_2 {
        return `lambda__1882150170$lambda$0`(scope, composer, changed)
    }

    @JvmStatic
    fun deleteButtonContent(scope: f1_2, composer: m_2, changed: Int): z_2 {
        return `lambda_1045485901$lambda$0`(scope, composer, changed)
    }

    @JvmStatic
    private fun `lambda_1045485901$lambda$0`(scope: f1_2, composer: m_2, changed: Int): z_2 {
        // With mask 0x11, only a result of 16 makes parametersChanged false: changed = 16 or 48
        // gives false, and changed = 17 gives true.
        val parametersChanged = (changed and 0x11) != 16
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            // Built once and cached in the shared icon holder
            var backspaceIcon = no.a_2.a
            if (backspaceIcon == null) {
                // This builder passes true where the Filled.Check and Filled.MoreVert builders
                // pass false, and it is the only one with an AutoMirrored name.
                val builder = r2.e_2("AutoMirrored.Filled.Backspace", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                val defaultFillType = l0_2.a
                val fill = q0_2(t_2.b)
                val path = el.c_2(3, false)
                // Two closed subpaths are built: the outline starts at (22, 3) and the inner cross
                // at (19, 15.59). e closes each one before path.a goes to r2.e_2.a with the fill.
                path.k(22.0f, 3.0f)
                path.i(7.0f, 3.0f)
                path.g(-0.69f, 0.0f, -1.23f, 0.35f, -1.59f, 0.88f)
                path.i(0.0f, 12.0f)
                path.j(5.41f, 8.11f)
                path.g(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f)
                path.h(15.0f)
                path.g(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.i(24.0f, 5.0f)
                path.g(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.e()
                path.k(19.0f, 15.59f)
                path.i(17.59f, 17.0f)
                path.i(14.0f, 13.41f)
                path.i(10.41f, 17.0f)
                path.i(9.0f, 15.59f)
                path.i(12.59f, 12.0f)
                path.i(9.0f, 8.41f)
                path.i(10.41f, 7.0f)
                path.i(14.0f, 10.59f)
                path.i(17.59f, 7.0f)
                path.i(19.0f, 8.41f)
                path.i(15.41f, 12.0f)
                path.i(19.0f, 15.59f)
                path.e()
                r2.e_2.a(builder, path.a, fill)
                backspaceIcon = builder.b()
                no.a_2.a = backspaceIcon
            }
            // The label is R.string.delete read through lc.c_2.S with composerImpl. The trailing
            // ints are 0 and 12, where the toolbar back icon passes 48 and 12.
            d2_2.b(backspaceIcon, lc.c_2.S(composerImpl, R.string.delete), null, 0L, composerImpl, 0, 12)
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    @JvmStatic
    private fun `lambda__1882150170$lambda$0`(scope: f1_2, composer: m_2, changed: Int): z_2 {
        val parametersChanged = (changed and 0x11) != 16
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            // Built once and cached in the shared icon holder
            var checkIcon = xh.a_2.a
            if (checkIcon == null) {
                val builder = r2.e_2("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = l0_2.a
                val fill = q0_2(t_2.b)
                // The check path is not drawn with a path object like the backspace outline.
                // Instead it is built as a node list of capacity 32; seven nodes are added, ending
                // with r2.j_2.c, and the list goes directly to r2.e_2.a.
                val nodes = ArrayList<Any>(32)
                nodes.add(r2.n_2(9.0f, 16.17f))
                nodes.add(r2.m_2(4.83f, 12.0f))
                nodes.add(u_2(-1.42f, 1.41f))
                nodes.add(r2.m_2(9.0f, 19.0f))
                nodes.add(r2.m_2(21.0f, 7.0f))
                nodes.add(u_2(-1.41f, -1.41f))
                nodes.add(r2.j_2.c)
                r2.e_2.a(builder, nodes, fill)
                checkIcon = builder.b()
                xh.a_2.a = checkIcon
            }
            d2_2.b(checkIcon, lc.c_2.S(composerImpl, R.string.accept), null, 0L, composerImpl, 0, 12)
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    fun `getLambda$_1882150170$core`(): o_2 {
        return `_lambda$_1882150170`
    }

    fun `getLambda$1045485901$core`(): o_2 {
        return `lambda$1045485901`
    }
}
