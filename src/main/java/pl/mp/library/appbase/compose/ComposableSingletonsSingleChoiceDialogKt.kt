/*
 * Keeps two scope-taking lambdas, each showing one string resource through u8_2.b: R.string.accept
 * and R.string.cancel. Both ignore scope, run their body only when composerImpl.O returns true,
 * and call R otherwise. The getters at the end return the stored lambdas unchanged.
 */
package pl.mp.library.appbase.compose

import gh.z_2
import app.callbacks.u8_2
import m0.f1_2
import pl.mp.library.appbase.R
import q1.m_2
import vh.o_2

object `ComposableSingletons$SingleChoiceDialogKt` {
    private var `lambda$1021234295`: o_2 =
        y1.c_2(1021234295, false, { scope: f1_2, composer: m_2, changed: Int -> acceptButtonText(scope, composer, changed) })
    private var `lambda$1447788793`: o_2 =
        y1.c_2(1447788793, false, { scope: f1_2, composer: m_2, changed: Int -> cancelButtonText(scope, composer, changed) })

    @JvmStatic
    fun acceptButtonText(scope: f1_2, composer: m_2, changed: Int): z_2 {
        return `lambda_1021234295$lambda$0`(scope, composer, changed)
    }

    @JvmStatic
    fun cancelButtonText(scope: f1_2, composer: m_2, changed: Int): z_2 {
        return `lambda_1447788793$lambda$0`(scope, composer, changed)
    }

    @JvmStatic
    private fun `lambda_1021234295$lambda$0`(scope: f1_2, composer: m_2, changed: Int): z_2 {
        // With mask 0x11 only bits 0 and 4 matter: changed = 16 gives false and changed = 1 gives
        // true. flags then carries bit 0 alone.
        val parametersChanged = (changed and 0x11) != 16
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            // The text is read through lc.c_2.S on each run of this branch. The value after
            // composerImpl is 0 here, where the calls that pass the literal "Search" pass 6.
            u8_2.b(
                lc.c_2.S(composerImpl, R.string.accept), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0,
                0, 262142,
            )
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    @JvmStatic
    private fun `lambda_1447788793$lambda$0`(scope: f1_2, composer: m_2, changed: Int): z_2 {
        val parametersChanged = (changed and 0x11) != 16
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            u8_2.b(
                lc.c_2.S(composerImpl, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0,
                0, 262142,
            )
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    fun `getLambda$1021234295$core`(): o_2 {
        return `lambda$1021234295`
    }

    fun `getLambda$1447788793$core`(): o_2 {
        return `lambda$1447788793`
    }
}
