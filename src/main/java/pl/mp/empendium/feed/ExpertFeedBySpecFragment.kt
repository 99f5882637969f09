/*
 * Fills the fragment's RecyclerView with feed entries. One FeedHelper wraps a FeedBySpecAdapter
 * that uses full-card and item-card layouts. The wrapped adapter is set on the list, and the same
 * helper is then attached to that RecyclerView.
 */
package pl.mp.empendium.feed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import pl.mp.empendium.R
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.FeedBySpecAdapter
import pl.mp.library.feeds.FeedFragment
import recycler.FeedHelper

class ExpertFeedBySpecFragment : FeedFragment() {

	override fun setupRecyclerView(context: Context, list: List<Feed>, columns: Int) {
		val helper = FeedHelper(null)
		val adapter = helper.wrap(
				FeedBySpecAdapter(
						helper,
						context,
						list,
						R.layout.feed_card_full,
						R.layout.feed_card_item,
						R.id.feed_card_item)
		)

		requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
			this.adapter = adapter
			(itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
			helper.attachTo(this)
		}
	}
}
