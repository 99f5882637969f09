/*
 * Mutable holder for one grade of a classification, linked by classificationId, with its list of
 * grade values; every field starts null and is set after construction.
 */
package app.grades

class ClassificationGrade {
    @JvmField var id: Int? = null

    @JvmField var attention: String? = null

    @JvmField var classificationId: Int? = null

    @JvmField var name: String? = null

    @JvmField var order: Int? = null

    @JvmField var gradeValues: List<GradeValue>? = null

    /**
     * Fields are mutable, so changing one after the object is used as a hash set entry or map key
     * changes its hash and can lose it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassificationGrade) return false
        if (this.id != other.id) return false
        if (this.attention != other.attention) return false
        if (this.classificationId != other.classificationId) return false
        if (this.name != other.name) return false
        if (this.order != other.order) return false
        // List equality compares GradeValue elements pairwise in order, so the same values in a
        // different order make two grades unequal.
        if (this.gradeValues != other.gradeValues) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = this.id?.hashCode() ?: 0
        result = 31 * result + (this.attention?.hashCode() ?: 0)
        result = 31 * result + (this.classificationId?.hashCode() ?: 0)
        result = 31 * result + (this.name?.hashCode() ?: 0)
        result = 31 * result + (this.order?.hashCode() ?: 0)
        // The list hash combines element hashes in order; an empty list adds 1 here, a null list
        // adds 0.
        result = 31 * result + (this.gradeValues?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ClassificationGrade(id=" + this.id + ", attention=" + this.attention + ", classificationId=" + this.classificationId + ", name=" + this.name + ", order=" + this.order + ", gradeValues=" + this.gradeValues + ")"
}
