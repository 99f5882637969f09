package app.database.queries

import pl.mp.library.appbase.custom.FavItem
import pl.mp.library.appbase.custom.FavItemUtils
import pl.mp.library.appbase.local.Fav
import pl.mp.library.icd.room.IcdDatabase

class IcdEntry (@JvmField var id: Int, @JvmField var code: String, @JvmField var name: String): FavItem {

    /**
     * The no-argument form gives id 0 with an empty code and name. The other fields keep their
     * defaults below.
     */
    constructor(): this(0, "", "")

    @JvmField var parentId = 0
    @JvmField var orderNo = 0
    @JvmField var info = ""
    @JvmField var include = ""
    @JvmField var exclude = ""
    @JvmField var children = mutableListOf<IcdEntry>()

    /** Row texts of the entry in a list: its code over its name. */
    val title get() = code
    val subtitle get() = name
    val codeId get() = code

    /** An entry whose sub-codes carry no codes of their own shows them in its description. */
    fun isLeaf() = hasEmptyCodes()

    /**
     * Only leaf entries add text. A sub-code that has children of its own adds its children's
     * lines instead of its own name. Example: children B (a leaf) and C (with leaves D and E) give
     * "B \nD \nE \n".
     */
    fun subCodesText(): String {
        val sb = StringBuilder()
        children.forEach {
            if (it.children.isNotEmpty()) sb.append(it.subCodesText())
            else sb.append(it.name + " \n")
        }
        return sb.toString()
    }

    fun description(): String {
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
        // This is also true for an empty children list, and subCodesText then adds nothing.
        if (hasEmptyCodes()) sb.append(subCodesText())

        return sb.toString()
    }

    // True when none of the sub-codes carries a code of its own
    fun hasEmptyCodes() =children.all { it.code.isEmpty() }

    override fun changeFavState() {
        FavItemUtils.toggleFav(this)
    }

    /**
     * The favourite type is 4 for the "icd10" database and 3 for any other database name.
     */
    override val favItem get() = Fav(id, if (IcdDatabase.databaseName == "icd10") 4 else 3, code, name)

    override fun isFav() = FavItemUtils.isFavorite(this)

    override fun favIcon() = FavItemUtils.getFavIcon(this)

    /**
     * Equality covers every field, and children is compared element by element. Keep hashCode on
     * exactly the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IcdEntry) return false
        if (id != other.id) return false
        if (parentId != other.parentId) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (orderNo != other.orderNo) return false
        if (info != other.info) return false
        if (include != other.include) return false
        if (exclude != other.exclude) return false
        if (children != other.children) return false
        return true
    }

    /**
     * All fields are mutable, so changing one after the entry is stored as a hash set member or
     * map key makes it unfindable. Overflow in the 31-multiplication simply wraps.
     */
    override fun hashCode(): Int {
        var result = id
        result = result * 31 + parentId
        result = result * 31 + code.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + orderNo
        result = result * 31 + info.hashCode()
        result = result * 31 + include.hashCode()
        result = result * 31 + exclude.hashCode()
        result = result * 31 + children.hashCode()
        return result
    }

    override fun toString() =
        "IcdCode(id=$id, parent=$parentId, code=$code, name=$name, order=$orderNo, info=$info, include=$include, exclude=$exclude, subCodes=$children)"
}
