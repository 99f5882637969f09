/*
 * Defines a lifecycle-aware contract for showing bottom banners inside an activity's
 * CoordinatorLayout, with default methods that mostly delegate to BannerUtils. The companion holds
 * state shared with loadBanners and DisplayBannerRunnable. loadBanners fills banners and
 * filteredBanners, then posts runnable through handler, and the runnable reuses the ImageView
 * whose id it keeps in bannerViewId. Implementers supply conf, whose module selects which banners
 * are read from the database.
 */
package pl.mp.library.appbase.kotlin

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import pl.mp.library.appbase.R
import coil.ImageLoader
import coil.decode.GifDecoder

interface BannerDisplay : LifecycleObserver {
    companion object {
        /**
         * Reading this before loadBanners or clear assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var banners: List<Banner>
        /**
         * loadBanners posts runnable only when this is set; with a handler but a null runnable,
         * its runnable!! throws.
         */
        var handler: Handler? = null
        var runnable: Runnable? = null
        var filteredBanners = listOf<Banner>()

        // id of the banner ImageView added to the layout
        var bannerViewId = 0

        /**
         * Resets all shared state, after which banners is initialised but empty.
         */
        fun clear() {
            banners = emptyList()
            handler = null
            runnable = null
            filteredBanners = emptyList()
            bannerViewId = 0
        }

        /**
         * Builds a loader whose component registry holds a single decoder, the GIF one.
         */
        fun getGifLoader(context: Context): ImageLoader.Builder =
            ImageLoader.Builder(context).components { add(GifDecoder.Factory()) }
    }

    val conf: BannerDisplayConf

    /**
     * DisplayBannerRunnable looks up the CoordinatorLayout with this id and adds the banner view
     * to it.
     */
    fun getLayoutId(): Int = R.id.coordinatorLayout

    fun loadImage(
        iv: ImageView,
        banner: Banner,
        crop: Boolean = true
    ) = BannerUtils.loadBannerImage(iv, banner)

    // common logic for all implementations

    fun findContext(): List<Int> = listOf(0)

    // no detailed context by default
    fun gatherDetailedContext(b: Banner): List<Int> = listOf()

    /**
     * loadBanners calls this on Dispatchers.Default with the list from findContext.
     */
    fun filterBottomBanners(ctx: Context, displayedItems: List<Int>): List<Banner> =
        BannerUtils.selectBannersToShow(this, ctx, displayedItems)

    /**
     * loadBanners calls this when filtering leaves no banner to show.
     */
    fun forceBannerHide(activity: Activity) = BannerUtils.hideBannerView(this, activity)

    @SuppressLint("ClickableViewAccessibility")
    fun setupClick(view: ImageView, banner: Banner) =
        BannerUtils.setBannerClickListener(this, view, banner)

    fun showPopupBannerForIntent(ctx: FragmentActivity, intent: Intent, bannerContext: Int) =
        BannerUtils.showPopupBannerForIntent(this, ctx, intent, bannerContext)

    // random popup banner for the given context
    fun getRandomPopupBanner(bannerContext: Int): Banner? = BannerUtils.pickRandomPopupBanner(bannerContext)

    fun sendBannerShow(ctx: Context, banner: Banner) =
        BannerUtils.sendBannerAnalytics(this, ctx, banner, false)

    fun sendBannerClick(ctx: Context, banner: Banner) =
        BannerUtils.sendBannerAnalytics(this, ctx, banner, true)

    fun displayBanner(activity: Activity) = BannerUtils.startShowingBanners(this, activity)

    /**
     * This takes effect only when the implementer is added as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopShowingBanners() = BannerUtils.removeBannerCallbacks(this)

    class AdScrollingBehaviour : CoordinatorLayout.Behavior<ImageView>() {
        // Stops a second hide from starting while one is under way; it resets only when the
        // animation ends, so after a low-RAM hide it stays true, but DisplayBannerRunnable
        // attaches a new behaviour each time.
        private var isHiding = false

        override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: ImageView,
            directTargetChild: View,
            target: View,
            axes: Int,
            type: Int
        ): Boolean {
            // Claims any vertical nested scroll, so that onNestedScroll is called; other axes go
            // to the default handling.
            return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(
                coordinatorLayout,
                child,
                directTargetChild,
                target,
                axes,
                type
            )
        }

        override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: ImageView,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
            consumed: IntArray
        ) = super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        ).also {
            // A visible banner slides down by its own height, so a 150 px tall banner moves 150 px
            // over 300 ms and ends below the bottom edge; DisplayBannerRunnable later restores
            // visibility and translationY 0.
            if (child.visibility == View.VISIBLE && !isHiding) {
                isHiding = true

                val isLowRamEnabled =
                    (coordinatorLayout.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
                // On low-RAM devices the banner is hidden at once, with no animation.
                if (isLowRamEnabled) {
                    child.visibility = View.GONE
                } else {
                    child.animate()
                        .setDuration(300)
                        .translationY(child.height.toFloat())
                        .withEndAction { isHiding = false }
                        .start()
                }
            }
        }
    }

    class BannerDisplayConf(val module: Int) {
        companion object {
            // data displays
            const val DEFAULT_DISPLAY = 0
            const val ATC_LIST = 1
        }

        /**
         * Holds one of the companion's display constants, DEFAULT_DISPLAY or ATC_LIST.
         */
        var specialDisplay = DEFAULT_DISPLAY

        var moduleMainScreen = false

        /**
         * Maps known module codes to strings; 3 and 16 both give "book", and an unlisted code such
         * as 4 gives null.
         */
        val moduleString: String?
            get() = when (module) {
                2 -> "drugs"
                3 -> "book"
                5 -> "news"
                6 -> "tnm"
                7 -> "mp3"
                9 -> "kalkulatory"
                10 -> "conferences"
                12 -> "pediatrics"
                14 -> "refreshers"
                15 -> "covid"
                16 -> "book"
                else -> null
            }
    }
}
