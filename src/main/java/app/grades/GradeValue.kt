/*
 * Mutable option within a classification grade, linked by gradeId, with a name, description,
 * notes, order and a selectable flag; all fields start null and are set after construction.
 */
package app.grades

class GradeValue {
    @JvmField var id: Int? = null

    @JvmField var description: String? = null

    @JvmField var gradeId: Int? = null

    /**
     * Nullable, so null must be told apart from false by whoever reads it.
     */
    @JvmField var selectable: Boolean? = null

    @JvmField var name: String? = null

    @JvmField var notes: String? = null

    @JvmField var order: Int? = null

    /**
     * Every field counts, order included, so the same option with a new order is unequal;
     * ClassificationGrade's list comparison relies on this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradeValue) return false
        if (this.id != other.id) return false
        if (this.description != other.description) return false
        if (this.gradeId != other.gradeId) return false
        if (this.selectable != other.selectable) return false
        if (this.name != other.name) return false
        if (this.notes != other.notes) return false
        if (this.order != other.order) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = this.id?.hashCode() ?: 0
        result = 31 * result + (this.description?.hashCode() ?: 0)
        result = 31 * result + (this.gradeId?.hashCode() ?: 0)
        // Boolean hashes are 1231 for true and 1237 for false, and null adds 0, so all three
        // states give different results.
        result = 31 * result + (this.selectable?.hashCode() ?: 0)
        result = 31 * result + (this.name?.hashCode() ?: 0)
        result = 31 * result + (this.notes?.hashCode() ?: 0)
        result = 31 * result + (this.order?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "GradeValue(id=" + this.id + ", description=" + this.description + ", gradeId=" + this.gradeId + ", selectable=" + this.selectable + ", name=" + this.name + ", notes=" + this.notes + ", order=" + this.order + ")"
}
