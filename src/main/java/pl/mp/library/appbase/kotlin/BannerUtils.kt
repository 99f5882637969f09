/*
 * Chooses, shows, hides and reports in-app banners for a BannerDisplay, keeping shared state in
 * BannerDisplay's companion fields (banners, handler, runnable, bannerViewId). startShowingBanners
 * clears any earlier rotation, installs a main-thread Handler and a DisplayBannerRunnable, then
 * loads banners in a coroutine; removeBannerCallbacks later cancels that same runnable.
 * selectBannersToShow keeps the matching banners with the lowest priority number, falls back to
 * pooled banners, and shuffles the result. showPopupBannerForIntent shows a DialogAd and starts
 * the target intent only after the dialog is destroyed. Clicks and displays both end in
 * sendBannerAnalytics.
 */
package pl.mp.library.appbase.kotlin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import co.touchlab.kermit.Logger
import coil.load
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.context.GlobalContext

import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.banners.DialogAd
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.appbase.custom.getAccount

object BannerUtils {
    const val MAIN_PAGE_ID = 0

    @JvmStatic
    fun startShowingBanners(display: BannerDisplay, activity: Activity) {
        // The old banner and rotation are cleared before handler and runnable are replaced below,
        // because once overwritten the earlier runnable can no longer be passed to
        // removeCallbacks.
        display.forceBannerHide(activity)
        display.stopShowingBanners()
        BannerDisplay.handler = Handler(Looper.getMainLooper())
        BannerDisplay.runnable = DisplayBannerRunnable(display, activity)
        CoroutineScope(Dispatchers.Main).launch {
            // loads the module's banners and posts the first banner once they are filtered
            loadBanners(display, activity)
        }
    }

    @JvmStatic
    fun selectBannersToShow(display: BannerDisplay, context: Context, contextList: List<Int>): List<Banner> {
        val superiorBanners: MutableList<Banner> = ArrayList()
        // A lower priorityInt wins, and 100 is the starting ceiling, so the loop never picks a
        // banner whose priority is above 100.
        var minimalPriority = 100

        banners@ for (banner in BannerDisplay.banners) {
            // Banners with displayMode 2 are pop-ups served by pickRandomPopupBanner; main-screen
            // modules need page MAIN_PAGE_ID (0), and other modules need page 1.
            if (
                banner.displayMode != 2 &&
                (!display.conf.moduleMainScreen || banner.pageList.contains(MAIN_PAGE_ID)) &&
                (display.conf.moduleMainScreen || banner.pageList.contains(1)) &&
                banner.priorityInt <= minimalPriority
            ) {
                var add = false
                val detailedContextList: MutableSet<Int> = LinkedHashSet()
                // Context 0 matches everywhere, 6 and 7 take the banner's own list, 8 asks the
                // account, and any other id lets the display build the list.
                when (banner.contextId) {
                    0 -> add = true
                    6 -> detailedContextList.addAll(banner.contextsList)
                    7 -> detailedContextList.addAll(banner.contextsList)
                    8 -> add = getAccount(context).supportsAny(banner.contextsList)
                    else -> detailedContextList.addAll(display.gatherDetailedContext(banner))
                }
                // A non-empty set matches when it shares at least one id with contextList; an
                // empty contextList leaves add as the when set it.
                if (detailedContextList.isNotEmpty()) {
                    for (contextElement in contextList) {
                        if (detailedContextList.contains(contextElement)) {
                            add = true
                            break
                        }
                    }
                }
                if (add) {
                    // Example: matching priorities 5, 3, 3, 7 in that order give [5], then [3]
                    // with minimum 3, then [3, 3], and 7 is already rejected by the check above.
                    if (banner.priorityInt == minimalPriority) superiorBanners.add(banner) else if (banner.priorityInt < minimalPriority) {
                        superiorBanners.clear()
                        superiorBanners.add(banner)
                        minimalPriority = banner.priorityInt
                    }
                }
            }
        }

        // Nothing matched: fall back to the pooled banners of the current page
        if (superiorBanners.isEmpty()) {
            // The fallback ignores priority, context and displayMode; only poolStatus 1 and the
            // page decide.
            if (display.conf.moduleMainScreen) {
                superiorBanners.addAll(
                    BannerDisplay.banners.filter { it.poolStatus == 1 && it.pageList.contains(MAIN_PAGE_ID) }
                )
            } else {
                superiorBanners.addAll(
                    BannerDisplay.banners.filter { it.poolStatus == 1 && it.pageList.contains(1) }
                )
            }
        }

        // The shuffled copy gives a new order on each call; the logged priority stays 100 whenever
        // the fallback filled the list.
        val list = superiorBanners.toMutableList().apply { shuffle() }.also {
            GlobalContext.get().get<Logger>().withTag(display::class.simpleName ?: "Unknown")
                .d("Added ${superiorBanners.size} banners with priority $minimalPriority")
        }
        return list
    }

    @JvmStatic
    fun hideBannerView(display: BannerDisplay, activity: Activity) {
        // Only the banner ImageView is set to GONE, and the safe call skips it when the layout has
        // no such view.
        activity.findViewById<CoordinatorLayout>(display.getLayoutId()).findViewById<ImageView>(BannerDisplay.bannerViewId)?.apply { visibility = View.GONE }
    }

    @JvmStatic
    fun pickRandomPopupBanner(contextId: Int): Banner? {
        val list = BannerDisplay.banners.filter {
            it.contextId == 9 &&
            it.displayMode == 2 &&
            it.contextsList.contains(contextId)
        }

        // Returns null when no banner has contextId 9, displayMode 2 and the given id in its
        // contexts list.
        return list.toMutableList().apply { shuffle() }.firstOrNull()
    }

    @JvmStatic
    fun loadBannerImage(imageView: ImageView, banner: Banner) {
        // A banner without images leaves the view unchanged.
        val image = banner.images.firstOrNull() ?: return
        // Inline data is used before the URL when both are present.
        val imageUrl = image.data ?: image.url
        imageView.load(imageUrl, BannerDisplay.getGifLoader(imageView.context).build())
    }

    @JvmStatic
    fun logBannerClick(display: BannerDisplay, context: Context, banner: Banner) = sendBannerAnalytics(display, context, banner, true)

    @JvmStatic
    fun logBannerDisplay(display: BannerDisplay, context: Context, banner: Banner) = sendBannerAnalytics(display, context, banner, false)

    @JvmStatic
    fun setBannerClickListener(display: BannerDisplay, view: ImageView, banner: Banner) {
        view.isClickable = true
        // Without an action the view stays clickable but gets no touch handler.
        if (!banner.action.isNullOrEmpty()) view.setOnTouchListener(BannerTouchListener(display, view, banner))
    }

    @JvmStatic
    fun showPopupBannerForIntent(display: BannerDisplay, activity: FragmentActivity, intent: Intent, contextId: Int) {
        val banner = display.getRandomPopupBanner(contextId)
        // Banners with legal 1 are shown only when the network is available; otherwise, or with no
        // banner, the intent starts at once.
        if (banner != null && (banner.legal != 1 || Utils.isNetworkAvailable(activity))) {
            val ad = DialogAd()
            ad.arguments = bundleOf("bannerId" to banner.id)
            ad.show(activity.supportFragmentManager, "dialogAd")
            // Opens the target screen once the pop-up is gone
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f is DialogAd) {
                        fm.unregisterFragmentLifecycleCallbacks(this)
                        activity.startActivity(intent)
                    }
                }
            }, false)
            // A displayLimit of 0 means the count is not tracked; otherwise the in-memory count
            // and the stored count both go up by one.
            if (banner.displayLimit != 0) {
                banner.displayCount = banner.displayCount + 1
                BannersDb.getInstance(activity).dao().incrementDisplay(banner)
            }
            display.sendBannerShow(activity, banner)
        } else {
            activity.startActivity(intent)
        }
    }

    @JvmStatic
    fun removeBannerCallbacks(display: BannerDisplay) {
        GlobalContext.get().get<Logger>().withTag(display::class.simpleName ?: "Unknown").d("Stop showing banners")
        // runnable is asserted non-null whenever handler is set, since startShowingBanners assigns
        // both together.
        if (BannerDisplay.handler != null) BannerDisplay.handler?.removeCallbacks(BannerDisplay.runnable!!)
    }

    @JvmStatic
    fun sendBannerAnalytics(display: BannerDisplay, context: Context, banner: Banner, isClick: Boolean) {
        // Nothing is logged unless the application object implements Analytics.
        if (context.applicationContext !is Analytics) return
        GlobalContext.get().get<Logger>().withTag(display::class.simpleName ?: "Unknown").i("Send banner analytics, $isClick")
        val bundle = Bundle()
        // The item id is the banner's imageId, not its id.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, banner.imageId.toString())
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, banner.name)
        display.conf.moduleString?.apply { bundle.putString("app_module", this) }
        // Clicks and displays are logged as separate events, banner_click and banner_display.
        if (isClick) Analytics.log(context, "banner_click", bundle) else Analytics.log(context, "banner_display", bundle)
    }
}
