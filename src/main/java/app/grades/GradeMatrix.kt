/*
 * Immutable grade matrix row for one classification, holding the grade text with the string fields
 * m, n, t, fourth and fifth and a comment; all nine fields decide equality and hashing.
 */
package app.grades

class GradeMatrix(
    @JvmField val id: Int?,
    @JvmField val classificationId: Int?,
    @JvmField val comment: String?,
    @JvmField val fifth: String?,
    @JvmField val fourth: String?,
    @JvmField val grade: String?,
    @JvmField val m: String?,
    @JvmField val n: String?,
    @JvmField val t: String?,
) {
    /**
     * Every field takes part, so two rows that differ only in comment are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradeMatrix) return false
        if (this.id != other.id) return false
        if (this.classificationId != other.classificationId) return false
        if (this.comment != other.comment) return false
        if (this.fifth != other.fifth) return false
        if (this.fourth != other.fourth) return false
        if (this.grade != other.grade) return false
        if (this.m != other.m) return false
        if (this.n != other.n) return false
        if (this.t != other.t) return false
        return true
    }

    /**
     * Nulls add 0 but each step still multiplies by 31, so the same string placed in grade or in t
     * hashes differently: grade "x" gets the hash of "x" times 31^3, t "x" gets it times 1.
     */
    override fun hashCode(): Int {
        var result: Int = this.id?.hashCode() ?: 0
        result = 31 * result + (this.classificationId?.hashCode() ?: 0)
        result = 31 * result + (this.comment?.hashCode() ?: 0)
        result = 31 * result + (this.fifth?.hashCode() ?: 0)
        result = 31 * result + (this.fourth?.hashCode() ?: 0)
        result = 31 * result + (this.grade?.hashCode() ?: 0)
        result = 31 * result + (this.m?.hashCode() ?: 0)
        result = 31 * result + (this.n?.hashCode() ?: 0)
        result = 31 * result + (this.t?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields are printed as the text null.
     */
    override fun toString(): String =
        "GradeMatrix(id=" + this.id + ", classificationId=" + this.classificationId + ", comment=" + this.comment + ", fifth=" + this.fifth + ", fourth=" + this.fourth + ", grade=" + this.grade + ", m=" + this.m + ", n=" + this.n + ", t=" + this.t + ")"
}
