package pl.mp.library.drugs.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateFile(
    @SerialName("Name") val name: String = "",
    @SerialName("OrderNo") val orderNo: Int = 0,
) : Comparable<UpdateFile> {
    /**
     * Orders only by orderNo, so files with equal orderNo compare as equal regardless of name.
     */
    override fun compareTo(other: UpdateFile): Int {
        return orderNo.compareTo(other.orderNo)
    }
}
