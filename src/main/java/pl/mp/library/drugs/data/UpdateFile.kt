package pl.mp.library.drugs.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateFile(
    val Name: String = "",
    val OrderNo: Int = 0,
) : Comparable<UpdateFile> {
    /**
     * Orders only by OrderNo, so files with equal OrderNo compare as equal regardless of Name.
     */
    override fun compareTo(other: UpdateFile): Int {
        return OrderNo.compareTo(other.OrderNo)
    }
}
