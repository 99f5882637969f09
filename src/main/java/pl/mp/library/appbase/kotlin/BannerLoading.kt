package pl.mp.library.appbase.kotlin

import co.touchlab.kermit.Logger
import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must run with handler and runnable already set, or the final post is skipped or throws on the
 * null runnable.
 */
suspend fun CoroutineScope.loadBanners(
    display: BannerDisplay,
    activity: Activity
) {

    // load data about banners
    BannerDisplay.banners = BannersDb
        .getInstance(activity)
        .dao()
        .getBanners(display.conf.module, 0, 1)

    // only proceed when needed
    forLogging.d("Banners for module ${display.conf.module}: ${BannerDisplay.banners.size}")
    // An empty database result leaves filteredBanners untouched and hides nothing.
    if (BannerDisplay.banners.isEmpty()) return

    // keep only banners with images
    BannerDisplay.banners = BannerDisplay.banners.filter { it.images.isNotEmpty() }

    // context lookup and filtering run on a background dispatcher
    withContext(Dispatchers.Default) {
        forLogging.d("Searching for context")
        val context = display.findContext()

        // refresh internal list of relevant banners
        forLogging.d("Filtering banners")
        BannerDisplay.filteredBanners = display.filterBottomBanners(activity, context)
    }

    // With nothing to show the banner is hidden explicitly, as a view from an earlier run may
    // still be visible.
    if (BannerDisplay.filteredBanners.isEmpty()) {
        // actuall force hide banner
        forLogging.d("No banners to show")

        display.forceBannerHide(activity)
        return
    }
    forLogging.d("Starting first runnable")

    // fire first runnable for the first time (dont wait for the repeat)
    BannerDisplay.handler?.post(BannerDisplay.runnable!!)
}

/** Kermit's logger, tagged with the simple name of the class that logs. */
internal val Any.forLogging: Logger
    get() = Logger.withTag(this::class.simpleName ?: "Unknown")
