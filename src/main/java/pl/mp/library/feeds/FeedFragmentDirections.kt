/*
 * Builds the navigation requests for the two actions that leave the feed fragment. One goes to a
 * details destination, where config and playlist are optional. The other goes to a details
 * activity, where config is required. Each action's arguments getter builds a fresh Bundle on
 * every read, storing feed, config and playlist under those keys. Each object is stored as
 * Parcelable if its class implements that, else as Serializable.
 */
package pl.mp.library.feeds

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.mp.library.feeds.data.FeedUiConfig

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class FeedFragmentDirections private constructor() {
    companion object {
        fun actionFeedFragmentToFeedDetails(
            feed: Feed,
            config: FeedUiConfig? = null,
            playlist: IntArray? = null
        ): NavDirections = ActionFeedFragmentToFeedDetails(feed= feed, config=config, playlist=playlist)

        fun actionFeedFragmentToFeedDetailsActivity(
            feed: Feed,
            config: FeedUiConfig,
            playlist: IntArray? = null
        ): NavDirections =
                ActionFeedFragmentToFeedDetailsActivity(
                    feed= feed,
                    config = config,
                    playlist= playlist
                )
    }

    /**
     * Data-class equality compares the playlist IntArray by reference, so two actions with
     * equal-content arrays are unequal unless they share the array.
     */
    data class ActionFeedFragmentToFeedDetails(
        val feed: Feed,
        val config: FeedUiConfig? = null,
        val playlist: IntArray? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_feedFragment_to_feed_details
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a class implementing both interfaces is stored
                // as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Feed::class.java)) {
                    result.putParcelable("feed", this.feed)
                } else if (Serializable::class.java.isAssignableFrom(Feed::class.java)) {
                    result.putSerializable("feed", this.feed as Serializable)
                } else {
                    throw UnsupportedOperationException("${Feed::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // Here a config class that is neither Parcelable nor Serializable is silently
                // omitted rather than thrown on; a null config is stored as a null entry.
                if (Parcelable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
                    result.putParcelable("config", this.config)
                } else if (Serializable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
                    result.putSerializable("config", this.config as Serializable?)
                }
                // A null playlist is stored as a null entry under "playlist", so the key is always
                // present.
                result.putIntArray("playlist", this.playlist)
                return result
            }
    }

    /**
     * Unlike the in-graph action, config is non-null here, and an unsupported config type throws
     * instead of being skipped.
     */
    data class ActionFeedFragmentToFeedDetailsActivity(
        val feed: Feed,

        val config: FeedUiConfig,
        val playlist: IntArray? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_feedFragment_to_feed_details_activity
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Feed::class.java)) {
                    result.putParcelable("feed", this.feed)
                } else if (Serializable::class.java.isAssignableFrom(Feed::class.java)) {
                    result.putSerializable("feed", this.feed as Serializable)
                } else {
                    throw UnsupportedOperationException("${Feed::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // For example, if FeedUiConfig implements only Serializable, the Parcelable check
                // fails and the config is stored with putSerializable.
                if (Parcelable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
                    result.putParcelable("config", this.config)
                } else if (Serializable::class.java.isAssignableFrom(FeedUiConfig::class.java)) {
                    result.putSerializable("config", this.config as Serializable)
                } else {
                    throw UnsupportedOperationException("${FeedUiConfig::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putIntArray("playlist", this.playlist)
                return result
            }
    }
}
