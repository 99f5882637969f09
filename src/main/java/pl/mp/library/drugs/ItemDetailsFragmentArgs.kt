/*
 * Holds the single integer id argument for the item details screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "id". A missing key gives an id of 0 when reading
 * from either source.
 */
package pl.mp.library.drugs

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

data class ItemDetailsFragmentArgs (
	val id: Int = 0,
) {

	fun toBundle(): Bundle {
		val result = Bundle()
		result.putInt("id", this.id)
		return result
	}

	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result["id"] = this.id
		return result
	}

	override fun toString(): String {
		return "ItemDetailsFragmentArgs(id=$id)"
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ItemDetailsFragmentArgs {
			bundle.classLoader = ItemDetailsFragmentArgs::class.java.classLoader
			return ItemDetailsFragmentArgs(
				if (bundle.containsKey("id")) bundle.getInt("id") else 0
			)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
			ItemDetailsFragmentArgs {
			return ItemDetailsFragmentArgs(
				if (savedStateHandle.contains("id")) {
					// The key can be present with a null value; that case is rejected instead of
					// defaulting to 0.
					val id: Int? = savedStateHandle["id"]
					if (id == null) {
						throw IllegalArgumentException("Argument \"id\" of type integer does not support null values")
					}
					id
				} else 0
			)
		}
	}
}
