/*
 * Holds the five arguments of the items list screen and converts them to and from Bundle and
 * SavedStateHandle. The two to-methods write every field under its own key. The two from-methods
 * read each key back and fall back to the constructor's defaults when a key is absent. They throw
 * IllegalArgumentException when a key is present but holds null. Keys and defaults must stay
 * identical across all four methods, or a round trip quietly returns defaults instead of the
 * stored values.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class ItemsListFragmentArgs(
  public val id: Int = 0,
  public val name: String = "",
  public val type: Int = 0,
  public val origin: String = "choose",
  public val oldId: Int = 0
) {
  /**
   * Writes all five values every time, so a bundle made here never takes the missing-key branches
   * in fromBundle; for example, ItemsListFragmentArgs(id = 3) comes back with origin "choose" read
   * from the bundle itself.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("id", this.id)
    result.putString("name", this.name)
    result.putInt("type", this.type)
    result.putString("origin", this.origin)
    result.putInt("oldId", this.oldId)
    return result
  }

  /**
   * Uses the same keys as toBundle, so either form can be read back by the matching from-method.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    result.set("name", this.name)
    result.set("type", this.type)
    result.set("origin", this.origin)
    result.set("oldId", this.oldId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ItemsListFragmentArgs {
      // The class loader is set before any read so the bundle unparcels with this class's loader.
      bundle.setClassLoader(ItemsListFragmentArgs::class.java.getClassLoader())
      val __id : Int
      if (bundle.containsKey("id")) {
        // Bundle.getInt returns 0 when the key holds a value of another type, so an id of the
        // wrong type reads as 0 and is not reported.
        __id = bundle.getInt("id")
      } else {
        __id = 0
      }
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        // A present key holding null throws, unlike a missing key which falls back to the
        // default.
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        __name = ""
      }
      val __type : Int
      if (bundle.containsKey("type")) {
        __type = bundle.getInt("type")
      } else {
        __type = 0
      }
      val __origin : String?
      if (bundle.containsKey("origin")) {
        __origin = bundle.getString("origin")
        if (__origin == null) {
          throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
        }
      } else {
        // This default must match the constructor and the Directions helpers, or a missing origin
        // would mean different things on different paths.
        __origin = "choose"
      }
      val __oldId : Int
      if (bundle.containsKey("oldId")) {
        __oldId = bundle.getInt("oldId")
      } else {
        __oldId = 0
      }
      return ItemsListFragmentArgs(__id, __name, __type, __origin, __oldId)
    }

    /**
     * Same key-by-key shape as fromBundle, but no class loader is set because the handle holds
     * values directly.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ItemsListFragmentArgs {
      val __id : Int?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        // Integers are read as nullable here because the handle can store null under a present
        // key; this throws, it is not replaced with 0.
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" of type integer does not support null values")
        }
      } else {
        __id = 0
      }
      val __name : String?
      if (savedStateHandle.contains("name")) {
        __name = savedStateHandle["name"]
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
        }
      } else {
        __name = ""
      }
      val __type : Int?
      if (savedStateHandle.contains("type")) {
        __type = savedStateHandle["type"]
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" of type integer does not support null values")
        }
      } else {
        __type = 0
      }
      val __origin : String?
      if (savedStateHandle.contains("origin")) {
        __origin = savedStateHandle["origin"]
        if (__origin == null) {
          throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value")
        }
      } else {
        // Must match fromBundle's default so both restore paths agree when origin is absent.
        __origin = "choose"
      }
      val __oldId : Int?
      if (savedStateHandle.contains("oldId")) {
        __oldId = savedStateHandle["oldId"]
        if (__oldId == null) {
          throw IllegalArgumentException("Argument \"oldId\" of type integer does not support null values")
        }
      } else {
        __oldId = 0
      }
      // The object is built only after all five keys pass, so a null under any present key leaves
      // no partly filled object.
      return ItemsListFragmentArgs(__id, __name, __type, __origin, __oldId)
    }
  }
}
