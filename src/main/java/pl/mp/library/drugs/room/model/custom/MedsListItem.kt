package pl.mp.library.drugs.room.model.custom

import android.content.Context
import android.text.Spanned

import java.util.Locale
import java.util.regex.Pattern

import lk.i_2

import pl.mp.library.appbase.Utils
import pl.mp.library.drugs.R
import pl.mp.library.drugs.room.model.Property
import pl.mp.library.drugs.room.model.PropertyValue

data class MedsListItem(
    var Id: Int = 0,
    var OldIdx: Int = 0,
    var Name: String = "",
    var NameSuffix: String = "",
    var Order: Int = 0,
    var Form: String? = "",
    var Content: String? = "",
    var DosageText: String? = "",
    var DosageUnified4Order: String = "",
    var Pack: String = "",
    var PackUnit: String = "",
    var PackItemsCount: Int = 0,
    var Price: Double = 0.0,
    var TradenameId: Int = 0,
    var Psycho: Boolean = false,
    var FirmId: Int = 0,

    var Refunds: List<RefundWithDescr> = emptyList(),
    var Properties: List<ItemPropertyWithDescr> = emptyList(),

    var show: Boolean = true,
    var promo: Boolean = false
) {
    fun appendPsychoSuffix(ctx: Context, text: String): String {
        return if (Psycho) text + ctx.getString(R.string.psycho_short) else text
    }

    /**
     * Example: Price 12.5 and one refund gives "12.50 zł (100%), " followed by that refund's
     * formatted price; with Price 0 only the refund prices appear.
     */
    val allPrices: String
        get() {
            var priceInfo: String = if (Price > 0) String.format(
                Locale.getDefault(),
                "%.2f zł (100%%)",
                Price
            ) else ""

            for (descr in Refunds) {
                // several refunds of the same kind get a more detailed label
                val count: Int = Refunds.count { descr.kindName == it.kindName }
                if (priceInfo.isNotEmpty()) priceInfo += ", "
                priceInfo += descr.getFormattedPrice(count > 1)
            }
            return priceInfo
        }

    /**
     * This is true when there is any refund, even if Price is 0.
     */
    fun hasPrice(): Boolean {
        return Refunds.isNotEmpty()
    }

    val nameWithSuffix: String
        get() = Name + (if (NameSuffix.isEmpty()) "" else " " + NameSuffix)

    /**
     * The order of the loops sets priority: an "LZ_TRUE" value wins over "RP", which wins over
     * "CHCONDVENT", whatever the order of Properties.
     */
    val legendText: String
        get() {
            for (pd in Properties) {
                val values: List<PropertyValue> = pd.propertyValues
                if (values.isNotEmpty() && values.first().code == "LZ_TRUE") return "LZ"
            }
            for (pd in Properties) {
                val props: List<Property> = pd.properties
                val values: List<PropertyValue> = pd.propertyValues
                // The list of values is checked for emptiness but the list of properties is not,
                // so first() throws if properties is empty while values are present.
                if (values.isNotEmpty() && props.first().code == "RP") return values.first().name
            }
            for (pd in Properties) {
                val props: List<Property> = pd.properties
                val values: List<PropertyValue> = pd.propertyValues
                if (values.isNotEmpty() && props.first().code == "CHCONDVENT") return values.first().name
            }
            return ""
        }

    fun shortDosage(): Spanned {
        // drop everything in parentheses
        val pattern: Pattern = Pattern.compile("\\(.*?\\)")
        // The match is lazy, so "a (x) b (y)" gives "a  b " rather than losing the text between
        // the groups.
        val substring = pattern.matcher(DosageText ?: "").replaceAll("")
        return Utils.fromHtml(substring)
    }

    fun shortForm(): Spanned {
        return Utils.fromHtml(Form?.let { i_2.X0(it, " ") })
    }

    fun shortPack(): Spanned {
        return Utils.fromHtml(i_2.b1(i_2.X0(Pack, "[")).toString())
    }

}
