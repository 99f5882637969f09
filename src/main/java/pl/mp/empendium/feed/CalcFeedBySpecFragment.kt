/*
 * Shows calculator feeds as an expandable list grouped by specialisation. The given items feed a
 * FeedBySpecAdapter, which the expandable item manager wraps before the result is set on the
 * fragment's recycler_view and the manager is attached to that view.
 */
package pl.mp.empendium.feed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import listeners.Factory2
import pl.mp.empendium.R
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.FeedBySpecAdapter
import pl.mp.library.feeds.FeedFragment

class CalcFeedBySpecFragment : FeedFragment() {
    override fun setupRecyclerView(context: Context, items: List<Feed>, position: Int) {
        // Passing null means no saved expand state is restored into the manager.
        val feedController = RecyclerViewExpandableItemManager(null)

        val adapter = feedController.createWrappedAdapter(
            FeedBySpecAdapter(
                feedController,
                context,
                items,
                R.layout.item_calc_spec,
                R.layout.item_calcs,
                R.id.action_feedFragmentCalc_to_feed_details_activity, true
            )
        )
        // requireView throws if the fragment has no view yet, so this must run only once the view
        // is created.
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .apply {
                    this.adapter = adapter
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                }
                .also {
                    // The manager is attached only after the wrapped adapter has been set on the
                    // view.
                    feedController.attachRecyclerView(it)
                    // The expand listener gets the same view and manager that were just attached.
                    feedController.setOnGroupExpandListener(Factory2(it, feedController))
                }
    }
}
