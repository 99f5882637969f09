/*
 * Represents one medicine row and derives display text from its mutable fields on every read.
 * Prices join the item's own price with each refund's formatted price, the legend picks a label
 * from the attached properties by priority, and the short dosage, form and pack trim their text
 * before Utils.fromHtml renders it.
 */
package pl.mp.library.drugs.room.model.custom

import android.content.Context
import android.text.Spanned

import java.util.Locale
import java.util.regex.Pattern


import pl.mp.library.appbase.Utils
import pl.mp.library.drugs.R
import pl.mp.library.drugs.room.model.Property
import pl.mp.library.drugs.room.model.PropertyValue

data class MedsListItem(
    var id: Int = 0,
    var oldIdx: Int = 0,
    var name: String = "",
    var nameSuffix: String = "",
    var order: Int = 0,
    var form: String? = "",
    var content: String? = "",
    var dosageText: String? = "",
    var dosageUnified4Order: String = "",
    var pack: String = "",
    var packUnit: String = "",
    var packItemsCount: Int = 0,
    var price: Double = 0.0,
    var tradenameId: Int = 0,
    var psycho: Boolean = false,
    var firmId: Int = 0,

    var refunds: List<RefundWithDescr> = emptyList(),
    var properties: List<ItemPropertyWithDescr> = emptyList(),

    var show: Boolean = true,
    var promo: Boolean = false
) {
    fun appendPsychoSuffix(ctx: Context, text: String): String {
        // Adds the short psycho marker from resources only when psycho is set.
        return if (psycho) text + ctx.getString(R.string.psycho_short) else text
    }

    /**
     * Example: price 12.5 and one refund gives "12.50 zł (100%), " followed by that refund's
     * formatted price; with price 0 only the refund prices appear.
     */
    val allPrices: String
        get() {
            var priceInfo: String = if (price > 0) String.format(
                Locale.getDefault(),
                "%.2f zł (100%%)",
                price
            ) else ""

            for (descr in refunds) {
                // several refunds of the same kind get a more detailed label
                val count: Int = refunds.count { descr.kindName == it.kindName }
                // A zero price leaves no leading separator.
                if (priceInfo.isNotEmpty()) priceInfo += ", "
                priceInfo += descr.getFormattedPrice(count > 1)
            }
            return priceInfo
        }

    /**
     * This is true when there is any refund, even if price is 0.
     */
    fun hasPrice(): Boolean {
        return refunds.isNotEmpty()
    }

    val nameWithSuffix: String
        get() = name + (if (nameSuffix.isEmpty()) "" else " " + nameSuffix)

    val legendText: String
        get() {
            for (pd in properties) {
                val values: List<PropertyValue> = pd.propertyValues
                // LZ_TRUE is checked across all properties first, so it outranks any RP or
                // CHCONDVENT value.
                if (values.isNotEmpty() && values.first().code == "LZ_TRUE") return "LZ"
            }
            for (pd in properties) {
                val props: List<Property> = pd.properties
                val values: List<PropertyValue> = pd.propertyValues
                if (values.isNotEmpty() && props.first().code == "RP") return values.first().name
            }
            for (pd in properties) {
                val props: List<Property> = pd.properties
                val values: List<PropertyValue> = pd.propertyValues
                // Reached only when there is no LZ_TRUE or RP match; with none of the three, the
                // legend is empty.
                if (values.isNotEmpty() && props.first().code == "CHCONDVENT") return values.first().name
            }
            return ""
        }

    fun shortDosage(): Spanned {
        // drop everything in parentheses
        val pattern: Pattern = Pattern.compile("\\(.*?\\)")
        // Lazy matching removes each parenthesized part separately, e.g. "5 mg (a) x (b)" becomes
        // "5 mg  x ".
        val substring = pattern.matcher(dosageText ?: "").replaceAll("")
        return Utils.fromHtml(substring)
    }

    fun shortForm(): Spanned {
        // Keeps the text before the first space, e.g. "tablets coated" gives "tablets"; a null
        // form gives an empty string.
        return Utils.fromHtml(form?.substringBefore(" ") ?: "")
    }

    fun shortPack(): Spanned {
        // Keeps the text before the first "[", trimmed, e.g. "30 pcs [box]" gives "30 pcs".
        return Utils.fromHtml(pack.substringBefore("[").trim())
    }

}
