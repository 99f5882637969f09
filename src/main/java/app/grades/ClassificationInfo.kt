/*
 * Immutable descriptive entry tied to a classification through classificationId, with a category,
 * a description and an order.
 */
package app.grades

class ClassificationInfo(
    @JvmField val category: String?,
    @JvmField val id: Int?,
    @JvmField val classificationId: Int?,
    @JvmField val description: String?,
    @JvmField val order: Int?,
) {
    /**
     * Id is checked first, though the constructor lists category first; the order of checks
     * changes only how soon a mismatch returns.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassificationInfo) return false
        if (this.id != other.id) return false
        if (this.category != other.category) return false
        if (this.classificationId != other.classificationId) return false
        if (this.description != other.description) return false
        if (this.order != other.order) return false
        return true
    }

    /**
     * Same field order as equals; id 5 with everything else null gives 5·31^4 = 4617605.
     */
    override fun hashCode(): Int {
        var result: Int = this.id?.hashCode() ?: 0
        result = 31 * result + (this.category?.hashCode() ?: 0)
        result = 31 * result + (this.classificationId?.hashCode() ?: 0)
        result = 31 * result + (this.description?.hashCode() ?: 0)
        result = 31 * result + (this.order?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ClassificationInfo(id=" + this.id + ", category=" + this.category + ", classificationId=" + this.classificationId + ", description=" + this.description + ", order=" + this.order + ")"
}
