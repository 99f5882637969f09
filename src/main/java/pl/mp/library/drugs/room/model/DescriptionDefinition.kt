package pl.mp.library.drugs.room.model

import kotlinx.serialization.Serializable
import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter

@Serializable
data class DescriptionDefinition(
    var KindId: Int = 0,
    var EntryKindId: Int = 0,
    var OrderNo: Int = 0,
    var Name4Www: String = "",
    var Name4App: String = "",
    var enabled: Boolean = true
) : BaseModel(), SimpleRecyclerViewAdapter.SimpleAdapterDataProvider {

	// Unlike the parameter defaults, the no-argument constructor leaves enabled false.
	constructor() : this(0, 0, 0, "", "", false)

	/**
	 * The list shows Name4App as the row text; Name4Www is never displayed here.
	 */
	override fun getText(): String {
		return Name4App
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
