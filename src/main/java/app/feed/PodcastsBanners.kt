/*
 * Supplies two composable bodies for the podcasts screen, chosen by index: index 0 wraps feed
 * content in MpBannerScreen, and any other index renders the activity's visible feeds. Both
 * branches read their data from the activity's view models on each invocation. The second branch
 * also reads pageIndex.value to pick the feed position. Its item callback is kept in the composer
 * slot and rebuilt only when the activity is reported changed.
 */
package app.feed

import gh.z_2
import m0.i1
import m0.x0_2
import m0.z0_2
import pl.mp.empendium.feed.PodcastsActivity
import pl.mp.library.appbase.banners.BannersUiKt
import pl.mp.library.appbase.banners.BannersViewModel
import q1.n2_2

class PodcastsBanners(
    val activity: PodcastsActivity,
    val pageIndex: n2_2<*>,
    val index: Int,
) : vh.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as q1.m_2
        val changed = p3 as Int

        when (index) {
            0 -> {
                val padding = p1 as x0_2
                var flags = changed
                // Bits 1 and 2 of changed carry the padding's status; when both are clear the code
                // sets them here from f(padding), 4 if it returns true and 2 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as q1.q_2).f(padding)) 4 else 2
                }
                val composerImpl = composer as q1.q_2
                // Example: flags 18 masks with 0x13 to 18 and leads to R; flags 20 masks to 16 and
                // renders the banner screen.
                if (composerImpl.O(flags and 1, (flags and 0x13) != 18)) {
                    val activity = this.activity
                    val feedState = q1.r_2.m(activity.feedViewModel.uiState, composerImpl, 0)
                    // The banner content lambda captures padding, activity, pageIndex and the
                    // collected feed state.
                    val content = y1.d_2.c(1656397554, b1.f_2(padding, activity, this.pageIndex, feedState, 1), composerImpl)
                    val noInset = 0f
                    BannersUiKt.MpBannerScreen(content, activity.bannerViewModel, z0_2(noInset, noInset, noInset, noInset),
                        composerImpl, BannersViewModel.`$stable` shl 3 or 0x186)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                val composerImpl = composer as q1.q_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    val activity = this.activity
                    val items = activity.podcastsViewModel.visibleFeeds()
                    // pageIndex.value must hold a Number, or the cast throws ClassCastException;
                    // it is narrowed to an Int before being passed as the feed position.
                    val feedIndex = (this.pageIndex.value as Number).toInt()
                    val activityChanged = composerImpl.h(activity)
                    // Callback is remembered and recreated only when the activity changes.
                    var onItem = composerImpl.L()
                    if (activityChanged || onItem === q1.l_2.a) {
                        onItem = PodcastsActivityCallback(activity, 1)
                        composerImpl.i0(onItem)
                    }
                    activity.renderItems(items, feedIndex, onItem as Function1<*, *>, i1.q(i1.a), composerImpl, 3072)
                } else {
                    composerImpl.R()
                }
            }
        }
        return z_2.a
    }
}
