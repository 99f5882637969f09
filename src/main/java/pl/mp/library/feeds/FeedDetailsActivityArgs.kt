/*
 * Carries FeedDetailsActivity's arguments as a Bundle in both directions, so toBundle and
 * fromBundle must use the same keys. The activity also passes toBundle's output to its navigation
 * graph.
 */
package pl.mp.library.feeds

import android.os.Bundle
import pl.mp.library.feeds.data.FeedUiConfig

/**
 * Extras of FeedDetailsActivity: the feed to show, its UI config and, for a list, the ids of the
 * list's feeds in order (the playlist). Stored under the keys the details fragment reads.
 */
data class FeedDetailsActivityArgs(
    val feed: Feed,
    val config: FeedUiConfig,
    val playlist: IntArray? = null
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("feed", this.feed)
        result.putParcelable("config", this.config)
        // A null playlist is stored as null, and getIntArray reads it back as null.
        result.putIntArray("playlist", this.playlist)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): FeedDetailsActivityArgs {
            // The bundle's class loader is set so that Feed and FeedUiConfig can be unparcelled.
            bundle.classLoader = FeedDetailsActivityArgs::class.java.classLoader
            val feed = bundle.getParcelable<Feed>("feed")
                ?: throw IllegalArgumentException("Required argument \"feed\" is missing")
            val config = bundle.getParcelable<FeedUiConfig>("config")
                ?: throw IllegalArgumentException("Required argument \"config\" is missing")
            return FeedDetailsActivityArgs(feed, config, bundle.getIntArray("playlist"))
        }
    }
}
