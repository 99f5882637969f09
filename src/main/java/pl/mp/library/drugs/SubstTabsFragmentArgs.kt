/*
 * Holds the single "tab" argument of the substance tabs screen. It converts that argument to and
 * from a Bundle or a SavedStateHandle, falling back to -1 when the key is absent.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class SubstTabsFragmentArgs(
  public val tab: Int = -1
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("tab", this.tab)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("tab", this.tab)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SubstTabsFragmentArgs {
      bundle.setClassLoader(SubstTabsFragmentArgs::class.java.classLoader)
      val __tab : Int
      // The key check is what makes the default -1 rather than 0, which getInt returns for a
      // missing key. For example, an empty bundle gives tab = -1.
      if (bundle.containsKey("tab")) {
        __tab = bundle.getInt("tab")
      } else {
        __tab = -1
      }
      return SubstTabsFragmentArgs(__tab)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubstTabsFragmentArgs {
      val __tab : Int?
      if (savedStateHandle.contains("tab")) {
        // A key that is present but holds null is rejected, unlike an absent key, which falls back
        // to -1.
        __tab = savedStateHandle["tab"]
        if (__tab == null) {
          throw IllegalArgumentException("Argument \"tab\" of type integer does not support null values")
        }
      } else {
        __tab = -1
      }
      return SubstTabsFragmentArgs(__tab)
    }
  }
}
