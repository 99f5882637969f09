/*
 * Builds the navigation action that reopens the feed details screen from itself, carrying the same
 * three arguments as FeedDetailsFragmentArgs. The companion function returns an
 * ActionFeedDetailsFragmentSelf, whose actionId names the action. Its arguments getter builds a
 * new Bundle on every read, using the same keys and the same Parcelable-or-Serializable choice, so
 * FeedDetailsFragmentArgs.fromBundle can read the values back.
 */
package pl.mp.library.feeds

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.Arrays
import androidx.navigation.NavDirections
import pl.mp.library.feeds.data.FeedUiConfig

/**
 * The private constructor means callers get directions only through the companion function.
 */
public class FeedDetailsFragmentDirections private constructor() {
  public data class ActionFeedDetailsFragmentSelf(
    public val feed: Feed,
    public val config: FeedUiConfig? = null,
    public val playlist: IntArray? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feedDetailsFragment_self

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A Feed that implements neither interface throws when arguments is read, not when the
        // action is created.
        if (Parcelable::class.java.isAssignableFrom(Feed::class.java)) {
          result.putParcelable("feed", this.feed as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Feed::class.java)) {
          result.putSerializable("feed", this.feed as Serializable)
        } else {
          throw IllegalArgumentException(""+Feed::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A FeedUiConfig that implements neither interface is skipped without an error, as in
        // FeedDetailsFragmentArgs.toBundle.
        if (Parcelable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
          result.putParcelable("config", this.config as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
          result.putSerializable("config", this.config as Serializable?)
        }
        result.putIntArray("playlist", this.playlist)
        return result
      }

    @SuppressWarnings("CheckResult")
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFeedDetailsFragmentSelf) return false
      if (feed != other.feed) return false
      if (config != other.config) return false
      if (playlist != other.playlist) return false
      return true
    }

    @SuppressWarnings("CheckResult")
    public override fun hashCode(): Int {
      var result = feed.hashCode()
      result = 31 * result + (config?.hashCode() ?: 0)
      result = 31 * result + (playlist?.let { Arrays.hashCode(it) } ?: 0)
      return result
    }

    @SuppressWarnings("CheckResult")
    public override fun toString(): String =
        "ActionFeedDetailsFragmentSelf(feed=${feed}, config=${config}, playlist=${playlist.contentToString()})"
  }

  public companion object {
    /**
     * The return type is NavDirections, so the result can be passed straight to
     * NavController.navigate. The defaults let a caller pass only a feed.
     */
    public fun actionFeedDetailsFragmentSelf(
      feed: Feed,
      config: FeedUiConfig? = null,
      playlist: IntArray? = null,
    ): NavDirections = ActionFeedDetailsFragmentSelf(feed, config, playlist)
  }
}
