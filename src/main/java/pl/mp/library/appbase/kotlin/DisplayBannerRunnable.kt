package pl.mp.library.appbase.kotlin

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.AppConfigProvider

class DisplayBannerRunnable(
    private val display: BannerDisplay,
    private val activity: Activity
) : Runnable {

    override fun run() {

        // Does nothing, and schedules no further run, when there are no filtered banners.
        if (BannerDisplay.filteredBanners.isNotEmpty()) {

            val filteredBanners = BannerDisplay.filteredBanners.filter { it.images.isNotEmpty() }

            // pick banner with weighted randomness
            val endIdx = filteredBanners.map(Banner::multiplier).sum() * Math.random()
            var nowIdx = 0.0
            // An empty list after the image filter, or all-zero multipliers with a zero draw,
            // still fall through here, where only an empty list returns without showing a banner.
            val multyBanner = filteredBanners.firstOrNull { banner ->
                nowIdx += banner.multiplier.toDouble()
                nowIdx >= endIdx
            } ?: return

            // check for legal
            if (multyBanner.legal != 1 || Utils.isNetworkAvailable(activity)) {

                // display banner
                val cl: CoordinatorLayout = activity.findViewById<CoordinatorLayout>(display.getLayoutId())

                // bannerViewId 0 matches no view, so the first run always creates the ImageView.
                var view = cl.findViewById<ImageView>(BannerDisplay.bannerViewId)
                if (view == null) { // create new banner image
                    view = ImageView(activity)
                    view.scaleType = ImageView.ScaleType.CENTER_CROP
                    view.id = View.generateViewId()

                    // set layout params
                    val lp = CoordinatorLayout.LayoutParams(cl.layoutParams)
                    lp.gravity = Gravity.BOTTOM
                    cl.addView(view, lp)

                    // The generated id is stored so later runs reuse the same view instead of
                    // adding another.
                    BannerDisplay.bannerViewId = view.id
                } else { // return previous banner to correct state
                    view.visibility = View.VISIBLE
                    view.translationY = 0F
                }
                // =========== SETUP VISIBLE BANNER
                // set click action
                display.setupClick(view, multyBanner)

                display.forLogging.d("View ID: ${BannerDisplay.bannerViewId}")

                // set image size
                cl.findViewById<ImageView>(BannerDisplay.bannerViewId).layoutParams = CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    multyBanner.images.first().properHeight
                )

                // =========== SETUP HIDDEN BANNER + CONSTRAINTS

                var hiddenView: View? = null
                // Counting down and overwriting means the lowest-index FrameLayout wins.
                for (idx in cl.childCount - 1 downTo 0) {
                    if (cl.getChildAt(idx) is FrameLayout) {
                        hiddenView = cl[idx]
                    }
                }
                val param = view.layoutParams as CoordinatorLayout.LayoutParams

                if (hiddenView != null) {
                    // anchor banner to the frame layout
                    val id = hiddenView.id
                    param.anchorId = id
                    param.anchorGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

                    // pad the frame layout above the banner
                    if (multyBanner.hideStatus == 1) hiddenView.setPadding(
                        0, 0, 0, 0
                    ) else hiddenView.setPadding(
                        0,
                        0,
                        0,
                        multyBanner.images.first().properHeight
                    )
                }
                // apply hide scrolling behaviour as needed
                if (multyBanner.hideStatus == 1) {
                    param.behavior = BannerDisplay.AdScrollingBehaviour()
                } else {
                    param.behavior = null
                }
                view.requestLayout()

                // attempt to display banner
                if (!activity.isFinishing && !activity.isDestroyed) {
                    forLogging.i("Showing banner: ${multyBanner.name} " +
                    "(${multyBanner.id}), hide: ${multyBanner.hideStatus}, " +
                        "gif: ${multyBanner.images.first().kindId == 2}")
                    display.loadImage(view, multyBanner, true)

                    // =========== SEND ANALYTICS
                    display.sendBannerShow(activity, multyBanner)

                    // =========== INCREASE BANNER DISPLAY COUNT
                    if (multyBanner.displayLimit != 0) {
                        multyBanner.displayCount += 1
                        BannersDb.getInstance(activity).dao().incrementDisplay(multyBanner)
                    }

                    // ================= dont forget to kick start this thing again
                    val timeout = (activity.application as AppConfigProvider).appConfig
                        .platform?.bannerTimeout ?: 30

                    // Reposting only here means the rotation ends once the activity is finishing
                    // or destroyed; timeout is in seconds, default 30, so 30 gives 30000 ms.
                    BannerDisplay.handler?.postDelayed(this@DisplayBannerRunnable, timeout * 1000L)
                }
            }
        }
    }
}
