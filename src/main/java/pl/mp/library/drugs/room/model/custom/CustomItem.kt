/*
 * Holds one product record together with its descriptions, properties, refunds, substances and ATC
 * entry, and turns that data into display content: label/value pairs, an HTML description block
 * and an HTML refund table. It also acts as a FavItem by passing itself to FavItemUtils for
 * favourite state and icon. The Fav record it exposes is built from id, the fixed type 1, the name
 * with suffix and the substance name.
 */
package pl.mp.library.drugs.room.model.custom

import android.content.Context
import android.util.Pair
import pl.mp.library.appbase.custom.FavItem
import pl.mp.library.appbase.custom.FavItemUtils
import pl.mp.library.appbase.local.Fav
import pl.mp.library.drugs.R
import pl.mp.library.drugs.room.model.Atc
import pl.mp.library.drugs.room.model.Substance
import java.util.Locale

data class CustomItem(
    var id: Int = 0,
    var oldIdx: Int = 0,
    var name: String? = null,
    var nameSuffix: String? = null,
    var firm: String? = null,
    var form: String? = null,
    var dosage: String? = null,
    var content: String? = null,
    var pack: String? = null,
    var price: Double = 0.0,
    var substId: Int = 0,
    var substName: String? = null,
    var psycho: Boolean = false,
    var atcId: Int = 0,

    var descriptions: List<CustomItemDescr>,
    var properties: List<ItemPropertyWithDescr>,
    var refunds: List<RefundWithDescr>,
    var substances: List<Substance>,
    var atc: Atc?
) : FavItem {

    constructor() : this(
        0, 0, "", "", "", "", "", "", "", 0.0, 0, "", false, 0,
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        null
    )

    /**
     * Fixed fields come first, in the order form, dosage, composition, package, and each is added
     * only when non-empty. Then each property entry adds one pair: its label is the first property
     * name, and its value is either free text or a linked value.
     */
    fun getAllProperties(ctx: Context): List<Pair<String, String>> {
        val list: MutableList<Pair<String, String>> = mutableListOf()

        if (!form.isNullOrEmpty()) list.add(Pair(ctx.getString(R.string.med_form), form!!))
        if (!dosage.isNullOrEmpty()) list.add(Pair(ctx.getString(R.string.med_dose), dosage!!))
        if (!content.isNullOrEmpty()) list.add(
            Pair(
                ctx.getString(R.string.med_composition),
                content!!
            )
        )
        if (!pack.isNullOrEmpty()) list.add(Pair(ctx.getString(R.string.med_package), pack!!))

        for (i in properties) {
            val bName =
                if (i.itemProperty.propertyValueId == null) {
                    i.itemProperty.value ?: ""
                } else {
                    i.propertyValues.firstOrNull()?.let { pv ->
                        var v = pv.name
                        // Example: name "tablet" with description "coated" gives "tablet
                        // (coated)". An empty description, or one equal to the name, adds nothing.
                        if (pv.description.isNotEmpty() && pv.name != pv.description) {
                            v += """ (${pv.description})"""
                        }
                        v
                    } ?: ""
                }

            val aName = i.properties.firstOrNull()?.name ?: ""
            list.add(Pair(aName, bName))
        }

        return list
    }

    fun htmlFullDescription(ctx: Context): String {
        val sb = StringBuilder()

        // Only descriptions whose kind equals this integer resource are rendered, in list order.
        // Entries with null or empty content are skipped.
        val pIdx = ctx.resources.getInteger(R.integer.meds_descr_kind)
        val properties: MutableList<CustomItemDescr> = mutableListOf()
        for (i in descriptions) {
            if (i.kind == pIdx) properties.add(i)
        }


        for (p in properties) {
            if (!p.content.isNullOrEmpty()) sb.append(String.format("<b>%s</b>\n%s\n\n", p.name, p.content))
        }

        return sb.toString()
    }

    fun getHtmlFullRefunds(currency: String): String {
        var r = ""
        // Returns "" only when there is no price and no refund. Refunds alone still produce a
        // table.
        if (price == 0.0 && refunds.isEmpty()) return r

        r = "<table>"

        // The full-price row is added only for a positive price, with two decimals in the default
        // locale.
        if (price > 0) r += String.format(
            Locale.getDefault(),
            "<tr><td style=\"vertical-align:top\" width=\"50\">%s</td><td><b>%.2f%s</b>%s - %s</td></tr>",
            "100%", price, currency, "",
            "pełna płatność"
        )

        for (i in refunds) {
            // Counts the refunds that share this kind name. If two entries have the same kind,
            // each one shows its validity text in parentheses so they can be told apart.
            val cc = refunds.count { it.kindName == i.kindName }
            val va = if (cc > 1) " (${i.simpleValidToFromText})" else ""
            r += String.format(
                Locale.getDefault(),
                "<tr><td style=\"vertical-align:top\" width=\"50\">%s</td><td><b>%.2f%s</b>%s - %s</td></tr>",
                i.kindName, i.refund.price, currency, va,
                i.diseaseText
            )
        }

        r += "</table>"
        return r
    }

    override fun isFav(): Boolean {
        return FavItemUtils.isFavorite(this)
    }

    override fun changeFavState() {
        FavItemUtils.toggleFav(this)
    }

    override val favItem: Fav
        get() = Fav(id, 1, getNameWithSuffix(), substName)

    override fun favIcon(): Int {
        return FavItemUtils.getFavIcon(this)
    }

    fun getNameWithSuffix(): String {
        // The space is always inserted, so an empty suffix gives a trailing space, for example
        // "Abc ".
        return "$name $nameSuffix"
    }
}
