/*
 * Keeps one stored lambda that lays out three menu items through
 * MpMenuItemKt.MpMenuBigItem_8V94_ZQ, each with a label, a color from a0_2.d, a click callback and
 * an optional subtitle. Before the items, the body builds a modifier and a measure policy, starts
 * a node or reuses one, and writes the measure policy, local map, key hash and modifier into it.
 * Each click callback is made on the first run, saved with i0 and read back through L on later
 * runs. All three callbacks end in bodies that only return z_2.a.
 */
package pl.mp.library.appbase.compose

import e2.d_2
import gh.z_2
import kotlin.jvm.functions.Function0
import l2.a0_2
import m0.h_2
import q1.m_2

object `ComposableSingletons$MpMenuItemKt` {
    private var `lambda$1478341381`: vh.n_2 =
        y1.c_2(1478341381, false, { composer: m_2, changed: Int -> menuContent(composer, changed) })

    @JvmStatic
    fun onIcd10Click(): z_2 {
        return `lambda_1478341381$lambda$0$0$2$0`()
    }

    @JvmStatic
    fun menuContent(composer: m_2, changed: Int): z_2 {
        return `lambda_1478341381$lambda$0`(composer, changed)
    }

    @JvmStatic
    fun onEwusClick(): z_2 {
        return `lambda_1478341381$lambda$0$0$0$0`()
    }

    @JvmStatic
    fun onIcd9Click(): z_2 {
        return `lambda_1478341381$lambda$0$0$1$0`()
    }

    @JvmStatic
    private fun `lambda_1478341381$lambda$0`(composer: m_2, changed: Int): z_2 {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as q1.q_2
        if (composerImpl.O(flags, parametersChanged)) {
            val modifier = m0.c_2.q(e2.p_2.b, 16)
            val measurePolicy = m0.s_2.a(h_2.g(8), d_2.E, composerImpl, 6)
            val compoundKey = composerImpl.T
            // Folds the 64-bit key into an Int by xoring the high half into the low half. For
            // example, 0x1_0000_0002 gives 0x1_0000_0003, and toInt keeps 3.
            val keyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
            val localMap = composerImpl.l()
            val materializedModifier = e2.a_2.c(modifier, composerImpl)
            val nodeConstructor = d3.g_2.b
            composerImpl.b0()
            // b0 runs before this branch in both cases. When S is true, a new node is made from
            // nodeConstructor through k; otherwise l0 runs.
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            q1.r_2.F(measurePolicy, composerImpl, d3.g_2.f)
            q1.r_2.F(localMap, composerImpl, d3.g_2.e)
            val setKeyHash = d3.g_2.g
            // The key hash is written when S is true or when the value read by L differs from
            // keyHash, so an unchanged hash is not written again.
            if (composerImpl.S || composerImpl.L() != keyHash) {
                h1.e_2.b(keyHash, composerImpl, keyHash, setKeyHash)
            }
            q1.r_2.F(materializedModifier, composerImpl, d3.g_2.d)
            val ewusColor = a0_2.d(4284612846L)
            var ewusClick = composerImpl.L()
            val emptySlot = q1.l_2.a
            // Only when the value from L equals the empty marker q1.l_2.a is a new callback made
            // and saved with i0. Later runs read that saved callback back, so the items keep
            // receiving the same object.
            if (ewusClick == emptySlot) {
                ewusClick = { onEwusClick() }
                composerImpl.i0(ewusClick)
            }
            MpMenuItemKt.MpMenuBigItem_8V94_ZQ("eWU\u015a", ewusColor, ewusClick as Function0<z_2>, null, null, composerImpl, 438, 24)
            val icd9Color = a0_2.d(4278442693L)
            var icd9Click = composerImpl.L()
            if (icd9Click == emptySlot) {
                icd9Click = { onIcd9Click() }
                composerImpl.i0(icd9Click)
            }
            MpMenuItemKt.MpMenuBigItem_8V94_ZQ("ICD-9", icd9Color, icd9Click as Function0<z_2>, null, "Wersja 5.62", composerImpl, 25014, 8)
            val icd10Color = a0_2.d(4289724448L)
            var icd10Click = composerImpl.L()
            if (icd10Click == emptySlot) {
                icd10Click = { onIcd10Click() }
                composerImpl.i0(icd10Click)
            }
            MpMenuItemKt.MpMenuBigItem_8V94_ZQ(
                "ICD-10", icd10Color, icd10Click as Function0<z_2>, null,
                "Mi\u0119dzynarodowa Klasyfikacja Chor\u00f3b i Problem\u00f3w Zdrowotnych (w. 2021-03-30)", composerImpl,
                25014, 8,
            )
            // p(true) is the last call on the O branch and follows the b0 call made above; the
            // else branch calls only R.
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
        return z_2.a
    }

    /**
     * All three click targets return z_2.a and do nothing else, so tapping any of the items has no
     * effect from this object.
     */
    @JvmStatic
    private fun `lambda_1478341381$lambda$0$0$0$0`(): z_2 {
        return z_2.a
    }

    @JvmStatic
    private fun `lambda_1478341381$lambda$0$0$1$0`(): z_2 {
        return z_2.a
    }

    @JvmStatic
    private fun `lambda_1478341381$lambda$0$0$2$0`(): z_2 {
        return z_2.a
    }

    fun `getLambda$1478341381$core`(): vh.n_2 {
        return `lambda$1478341381`
    }
}
