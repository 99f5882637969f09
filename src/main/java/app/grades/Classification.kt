/*
 * Immutable classification record that can be marked as a favourite; toggling, icon and favourite
 * status are handed to FavItemUtils with this object. Equality and hashing cover all eight fields,
 * so two records with the same id but different names are distinct.
 */
package app.grades

import pl.mp.library.appbase.custom.FavItem
import pl.mp.library.appbase.custom.FavItemUtils
import pl.mp.library.appbase.local.Fav

class Classification(
    @JvmField val id: Int?,
    @JvmField val attention: String?,
    @JvmField val groupId: Int?,
    @JvmField val histologicalType: String?,
    @JvmField val ident: String?,
    @JvmField val group: Boolean?,
    @JvmField val name: String?,
    @JvmField val order: Int?,
) : FavItem {
    override fun changeFavState(): Unit {
        FavItemUtils.toggleFav(
            this
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Classification) return false
        if (id != other.id) return false
        if (attention != other.attention) return false
        if (groupId != other.groupId) return false
        if (histologicalType != other.histologicalType) return false
        if (ident != other.ident) return false
        if (group != other.group) return false
        if (name != other.name) return false
        if (order != other.order) return false
        return true
    }

    override fun favIcon(): Int = FavItemUtils.getFavIcon(
        this
    )

    /**
     * Each step multiplies by 31 and adds the next hash, with nulls counting as 0; id 1 with
     * everything else null gives 1·31^7 = 27512614111, which wraps in Int to 1742810335.
     */
    override fun hashCode(): Int {
        var result: Int = this.id?.hashCode() ?: 0
        result = 31 * result + (this.attention?.hashCode() ?: 0)
        result = 31 * result + (this.groupId?.hashCode() ?: 0)
        result = 31 * result + (this.histologicalType?.hashCode() ?: 0)
        result = 31 * result + (this.ident?.hashCode() ?: 0)
        result = 31 * result + (this.group?.hashCode() ?: 0)
        result = 31 * result + (this.name?.hashCode() ?: 0)
        result = 31 * result + (this.order?.hashCode() ?: 0)
        return result
    }

    override fun isFav(): Boolean = FavItemUtils.isFavorite(
        this
    )

    /**
     * Both !! throw NullPointerException when id or name is null, so reading favItem fails on any
     * record that lacks either.
     */
    override val favItem: Fav get() = Fav(this.id!!, 7, this.name!!)

    override fun toString(): String =
        "Classification(id=" + this.id + ", attention=" + this.attention + ", groupId=" + this.groupId + ", histologicalType=" + this.histologicalType + ", ident=" + this.ident + ", group=" + this.group + ", name=" + this.name + ", order=" + this.order + ")"
}
