package app.database.queries

import pl.mp.library.appbase.custom.FavItem
import pl.mp.library.appbase.custom.FavItemUtils
import pl.mp.library.appbase.local.Fav
import pl.mp.library.icd.room.IcdDatabase

class IcdEntry (var id: Int, var code: String, var name: String): FavItem {

    /**
     * The no-argument form gives id 0 with an empty code and name. The other fields keep their
     * defaults below.
     */
    constructor(): this(0, "", "")

    var parent = 0
    var order = 0
    var info = ""
    var include = ""
    var exclude = ""
    var subCodes = emptyList<IcdEntry>()

    /**
     * Only leaf entries add text. A sub-code that has children of its own adds its children's
     * lines instead of its own name. Example: children B (a leaf) and C (with leaves D and E) give
     * "B \nD \nE \n".
     */
    fun subCodesText(): String {
        val sb = StringBuilder()
        subCodes.forEach {
            if (it.subCodes.isNotEmpty()) sb.append(it.subCodesText())
            else sb.append(it.name + " \n")
        }
        return sb.toString()
    }

    fun buildDescription(): String {
        val sb = StringBuilder()
        if (include.isNotEmpty()) {
            sb.append("OBEJMUJE: \n")
            sb.append(include + "\n")
            sb.append("---------------\n\n")
        }
        if (exclude.isNotEmpty()) {
            sb.append("NIE OBEJMUJE: \n")
            sb.append(exclude + "\n")
            sb.append("---------------\n\n")
        }
        // This is also true for an empty subCodes list, and subCodesText then adds nothing.
        if (hasEmptyCodes()) sb.append(subCodesText())

        return sb.toString()
    }

    // True when none of the sub-codes carries a code of its own
    fun hasEmptyCodes() =subCodes.all { it.code.isEmpty() }

    override fun changeFavState() {
        FavItemUtils.toggleFav(this)
    }

    /**
     * The favourite type is 4 for the "icd10" database and 3 for any other database name.
     */
    override fun getFavItem() = Fav(id, if (IcdDatabase.databaseName == "icd10") 4 else 3, code, name)

    override fun isFav() = FavItemUtils.isFavorite(this)

    override fun favIcon() = FavItemUtils.getFavIcon(this)

    /**
     * Equality covers every field, and subCodes is compared element by element. Keep hashCode on
     * exactly the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IcdEntry) return false
        if (id != other.id) return false
        if (parent != other.parent) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (order != other.order) return false
        if (info != other.info) return false
        if (include != other.include) return false
        if (exclude != other.exclude) return false
        if (subCodes != other.subCodes) return false
        return true
    }

    /**
     * All fields are mutable, so changing one after the entry is stored as a hash set member or
     * map key makes it unfindable. Overflow in the 31-multiplication simply wraps.
     */
    override fun hashCode(): Int {
        var result = id
        result = result * 31 + parent
        result = result * 31 + code.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + order
        result = result * 31 + info.hashCode()
        result = result * 31 + include.hashCode()
        result = result * 31 + exclude.hashCode()
        result = result * 31 + subCodes.hashCode()
        return result
    }

    override fun toString() =
        "IcdCode(id=$id, parent=$parent, code=$code, name=$name, order=$order, info=$info, include=$include, exclude=$exclude, subCodes=$subCodes)"
}
