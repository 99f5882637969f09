/*
 * Holds the arguments of the feed details screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "feed", "config" and "playlist". The writers choose between
 * Parcelable and Serializable storage by checking at runtime which interface Feed and FeedUiConfig
 * implement, and the readers make the same check before casting back. A feed is required: reading
 * throws IllegalArgumentException when its key is absent or holds null, while config and playlist
 * fall back to null. toBundle pairs with fromBundle, and toSavedStateHandle pairs with
 * fromSavedStateHandle.
 */
package pl.mp.library.feeds

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import java.util.Arrays
import pl.mp.library.feeds.data.FeedUiConfig

public data class FeedDetailsFragmentArgs(
  public val feed: Feed,
  public val config: FeedUiConfig? = null,
  public val playlist: IntArray? = null,
) {
  @SuppressWarnings("CheckResult")
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedDetailsFragmentArgs) return false
    if (feed != other.feed) return false
    if (config != other.config) return false
    if (playlist != other.playlist) return false
    return true
  }

  @SuppressWarnings("CheckResult")
  public override fun hashCode(): Int {
    // Combines the fields with the multiply-by-31 scheme, where a null config or playlist adds 0.
    // The playlist is hashed by content, so two distinct arrays [1, 2] give the same value.
    var result = feed.hashCode()
    result = 31 * result + (config?.hashCode() ?: 0)
    result = 31 * result + (playlist?.let { Arrays.hashCode(it) } ?: 0)
    return result
  }

  /**
   * contentToString prints the elements, for example "[3, 7]", and prints "null" for a missing
   * playlist.
   */
  @SuppressWarnings("CheckResult")
  public override fun toString(): String =
      "FeedDetailsFragmentArgs(feed=${feed}, config=${config}, playlist=${playlist.contentToString()})"

  @SuppressWarnings("CheckResult")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The branch depends on the declared class Feed and not on the runtime object, so every call
    // takes the same branch. If Feed implements neither interface, toBundle throws while the
    // bundle is still empty.
    if (Parcelable::class.java.isAssignableFrom(Feed::class.java)) {
      result.putParcelable("feed", this.feed as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Feed::class.java)) {
      result.putSerializable("feed", this.feed as Serializable)
    } else {
      throw IllegalArgumentException(""+Feed::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike feed, a FeedUiConfig that implements neither interface is left out of the bundle
    // without an error. A null config is still stored under its key as null.
    if (Parcelable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
      result.putParcelable("config", this.config as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
      result.putSerializable("config", this.config as Serializable?)
    }
    // A null playlist is stored under the key as null, so fromBundle still finds the key and reads
    // back null.
    result.putIntArray("playlist", this.playlist)
    return result
  }

  @SuppressWarnings("CheckResult")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Feed::class.java)) {
      result["feed"] = this.feed as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(Feed::class.java)) {
      result["feed"] = this.feed as Serializable
    } else {
      throw IllegalArgumentException(""+Feed::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
      result["config"] = this.config as Parcelable?
    } else if (Serializable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
      result["config"] = this.config as Serializable?
    }
    result["playlist"] = this.playlist
    return result
  }

  public companion object {
    @SuppressWarnings("CheckResult")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FeedDetailsFragmentArgs {
      // The class loader is set before any read so that stored Parcelable or Serializable values
      // can be rebuilt as this module's classes.
      bundle.setClassLoader(FeedDetailsFragmentArgs::class.java.classLoader)
      val __feed : Feed?
      if (bundle.containsKey("feed")) {
        if (Parcelable::class.java.isAssignableFrom(Feed::class.java) ||
            Serializable::class.java.isAssignableFrom(Feed::class.java)) {
          // bundle.get returns the raw stored object and then casts it. A value of another type
          // fails with ClassCastException instead of IllegalArgumentException.
          __feed = bundle.get("feed") as Feed?
        } else {
          throw IllegalArgumentException(""+Feed::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected in the same way as a missing key.
        if (__feed == null) {
          throw IllegalArgumentException("Argument \"feed\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"feed\" is missing and does not have an android:defaultValue")
      }
      // config stays null when its key is absent, which matches the constructor default.
      var __config : FeedUiConfig? = null
      if (bundle.containsKey("config")) {
        if (Parcelable::class.java.isAssignableFrom(FeedUiConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
          __config = bundle.get("config") as FeedUiConfig?
        } else {
          throw IllegalArgumentException(""+FeedUiConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      var __playlist : IntArray? = null
      if (bundle.containsKey("playlist")) {
        __playlist = bundle.getIntArray("playlist")
      }
      return FeedDetailsFragmentArgs(__feed, __config, __playlist)
    }

    @SuppressWarnings("CheckResult")
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeedDetailsFragmentArgs {
      // Reads the same keys with the same rules as fromBundle. The handle is not given a class
      // loader.
      val __feed : Feed?
      if (savedStateHandle.contains("feed")) {
        if (Parcelable::class.java.isAssignableFrom(Feed::class.java) ||
            Serializable::class.java.isAssignableFrom(Feed::class.java)) {
          // get<Feed> is an unchecked generic read, so a wrongly typed value surfaces only where
          // feed is first used as a Feed.
          __feed = savedStateHandle.get<Feed>("feed")
        } else {
          throw IllegalArgumentException(""+Feed::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__feed == null) {
          throw IllegalArgumentException("Argument \"feed\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"feed\" is missing and does not have an android:defaultValue")
      }
      var __config : FeedUiConfig? = null
      if (savedStateHandle.contains("config")) {
        if (Parcelable::class.java.isAssignableFrom(FeedUiConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
          __config = savedStateHandle.get<FeedUiConfig>("config")
        } else {
          throw IllegalArgumentException(""+FeedUiConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      var __playlist : IntArray? = null
      if (savedStateHandle.contains("playlist")) {
        __playlist = savedStateHandle.get<IntArray>("playlist")
      }
      return FeedDetailsFragmentArgs(__feed, __config, __playlist)
    }
  }
}
