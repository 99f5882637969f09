/*
 * Bundles a refund with its decree, refund kinds and diseases, ranks such bundles by the name of
 * their first refund kind through the fixed customSortOrder table, and builds display text for
 * price, kind, disease and decree validity. getFormattedPrice relies on kindName and, when asked,
 * on simpleValidToFromText.
 */
package pl.mp.library.drugs.room.model.custom

import pl.mp.library.drugs.room.model.Decree
import pl.mp.library.drugs.room.model.Disease
import pl.mp.library.drugs.room.model.Refund
import pl.mp.library.drugs.room.model.RefundKind
import java.util.Locale

/**
 * Komplet informacji o refundacji leku.
 * [Refund] + [Decree] + lista kategorii leku + lista wskazań
 */
data class RefundWithDescr(
    var refund: Refund,
    var decree: Decree,
    var refundKinds: List<RefundKind>,
    var disease: List<Disease>
) : Comparable<RefundWithDescr> {

    /**
     * Subtracts the ranks of both first kinds, e.g. "100%" against "30%" gives 0 - 2 = -2, so 100%
     * sorts first; an empty list here yields 0, while an empty other list or an unranked name
     * throws, goes to crash and then falls through to 0.
     */
    override fun compareTo(other: RefundWithDescr): Int {
        if (refundKinds.isNotEmpty()) {
            try {
                val p1: Int? = customSortOrder[refundKinds.first().name]
                val p2: Int? = customSortOrder[other.refundKinds.first().name]
                return p1!! - p2!!
            } catch (e: Exception) {
                crash(
                    "Problem z sortowaniem refundacji",
                    e
                )
            }
        }

        return 0
    }

    constructor() : this(
        Refund(0, 0, 0, 0, 0.0, 0.0, 0.0),
        Decree("", "", ""),
        emptyList(),
        emptyList()
    )

    val kindName get() = refundKinds.firstOrNull()?.name ?: "-"

    fun getFormattedPrice(addValidDate: Boolean = false): String {

        // Wskazania 1-3 oznaczane są gwiazdką przy kategorii
        val scrDrugs = disease.firstOrNull { it.indicationId in intArrayOf(1, 2, 3) }

        // With price 12.5 and kind "50%" this gives "12.50 zł (50%)", or "(50%*)" when some
        // disease has indication 1-3; the decimal separator follows the default locale.
        val sRet = String.format(
            Locale.getDefault(),
            if (scrDrugs == null) "%.2f zł (%s)" else "%.2f zł (%s*)",
            refund.price,
            kindName
        )
        if (addValidDate) {
            return sRet.replaceFirst("(", " $simpleValidToFromText (")
        }
        return sRet
    }

    val diseaseText get() = disease.firstOrNull()?.value ?: "-"

    val simpleValidToFromText: String get() =
        if (decree.isValidFromInFuture()) {
            "od ${decree.getValidFromDateString()}"
        } else {
            "do ${decree.getValidToDateString()}"
        }

    companion object {
        /**
         * Niestandardowa kolejność sortowania kategorii refundacji
         */
        val customSortOrder = HashMap<String, Int>().apply {
            put("100%", 0)
            put("50%", 1)
            put("30%", 2)
            put("R", 3)
            put("B", 4)
            put("S", 5)
            put("DZ", 6)
            put("C", 7)
        }
    }
}
