package pl.mp.library.drugs.room.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter

@Serializable
data class DescriptionDefinition(
    @SerialName("KindId") var kindId: Int = 0,
    @SerialName("EntryKindId") var entryKindId: Int = 0,
    @SerialName("OrderNo") var orderNo: Int = 0,
    @SerialName("Name4Www") var name4Www: String = "",
    @SerialName("Name4App") var name4App: String = "",
    var enabled: Boolean = true
) : BaseModel(), SimpleRecyclerViewAdapter.SimpleAdapterDataProvider {

	// Unlike the parameter defaults, the no-argument constructor leaves enabled false.
	constructor() : this(0, 0, 0, "", "", false)

	/**
	 * The list shows name4App as the row text; name4Www is never displayed here.
	 */
	override fun getText(): String {
		return name4App
	}

	/**
	 * Always an empty string rather than null.
	 */
	override fun getSecondText(): String? {
		return ""
	}

	/**
	 * Zero is returned in place of an image resource.
	 */
	override fun getImage(): Int {
		return 0
	}

	override fun enabled(): Boolean {
		return enabled
	}
}
