/*
 * Describes an image parsed from JSON: its URL, pixel size, action rectangle, kind, and creation
 * and update times. Both times default to the start of 1999 when absent. It also holds raw bytes
 * that are never serialized, and derives display heights from the pixel height in several ways.
 */
package pl.mp.library.appbase.kotlin

import android.content.res.Resources
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import pl.mp.library.appbase.network.LocalDateTimeSerializer
import java.nio.ByteBuffer
import kotlin.math.roundToInt

@Serializable
class Image(

    @SerialName("image_id")
    var id: Int,
    @SerialName("image_url")
    var url: String?,
    @SerialName("image_v")
    var width: Int,
    @SerialName("image_h")
    var height: Int,
    @SerialName("image_action_rect")
    var actionRect: List<Int>,
    @SerialName("image_kind_idx")
    var kindId: Int,
    @Serializable(with = LocalDateTimeSerializer::class)
    @SerialName("created_on")
    var createdOn: LocalDateTime = LocalDateTime(1999, 1, 1, 0, 0),
    @Serializable(with = LocalDateTimeSerializer::class)
    @SerialName("updated_on")
    var updatedOn: LocalDateTime = LocalDateTime(1999, 1, 1, 0, 0),
    // Transient values:
    @Transient
    var data: ByteArray? = null
)
{
    /**
     * The no-argument constructor gives zero id and size, a null URL, an empty action rectangle
     * and kind 0. Kind 0 matches neither constant, so isStatic is false.
     */
    constructor() : this(0, null, 0, 0, emptyList(), 0, LocalDateTime(1999, 1, 1, 0, 0),
                         LocalDateTime(1999, 1, 1, 0, 0))

    companion object {
        const val STATIC = 1
        const val ANIMATED = 2
    }

    /**
     * Halves the pixel height and truncates the result, for example height 301 gives 150 dp.
     */
    val dpHeight: Dp get() = (height / 2.0).toInt().dp

    /**
     * Converts pixels to dp with the given density, truncating: height 300 at density 2.0 gives
     * 150 dp.
     */
    fun getHeight(density: Density): Dp = (height / density.density).toInt().dp

    /**
     * Compares against the literal 1, which equals STATIC.
     */
    fun isStatic() : Boolean = kindId == 1

    /**
     * Height scaled per thousand of width, then by display density. Example: width 2000, height
     * 300, density 2.0 gives 300 / 2 * 2.0 = 600. Width under 500 uses a width_base of 1.
     */
    val properHeight get(): Int {

        // Rounds to the nearest thousand of width: 1499 gives 1 and 1500 gives 2.
        val width_base = (width / 1000.0).roundToInt().coerceAtLeast(1)
        val scaleValue = Resources.getSystem().displayMetrics.density

        // height and width_base are both Int, so the division truncates before density is applied:
        // height 301 with base 2 gives 150 times density.
        val heightw = height / width_base * scaleValue

        return heightw.toInt()
    }

    /**
     * Returns null when no bytes are loaded. ByteBuffer.wrap shares the array, so later changes to
     * data show through the buffer.
     */
    fun getImageAsByteBuffer(): ByteBuffer? = data?.let { ByteBuffer.wrap(it) }
}
