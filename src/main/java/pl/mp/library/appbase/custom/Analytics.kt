/*
 * Logs Firebase Analytics events and tracks banner display and click. Every event goes through
 * log. When the caller passed a bundle, log adds a copy of the item id with its leading zeros
 * removed under item_idx and cuts the item name to 100 chars. It always adds an is_online flag.
 * Banner events build a bundle from the banner's image id and name. They are sent only when the
 * application object implements Analytics. completeWithZeros pads ids with leading zeros, which is
 * the reverse of the stripping done in log.
 */
package pl.mp.library.appbase.custom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import pl.mp.library.appbase.kotlin.Banner
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext

interface Analytics {
    companion object {
        const val PARAM_ITEM_IDX = "item_idx"
        const val PARAM_IS_ONLINE = "is_online"
        const val APP_MODULE = "app_module"
        const val BANNER_CLICK = "banner_click"
        const val BANNER_DISPLAY = "banner_display"

        fun log(context: Context, event: String, bundle: Bundle? = null) {
            // A passed bundle is used itself, not copied, so the caller's bundle receives the
            // added keys. When bundle is null, the fresh bundle gets only is_online.
            val bundleComplete = bundle ?: Bundle()
            bundle?.let {
                // strip leading zeros from item id
                if (bundleComplete.containsKey(FirebaseAnalytics.Param.ITEM_ID)) {
                    // The original ITEM_ID stays in place and the stripped form goes under
                    // item_idx, e.g. "00136" gives "136".
                    val idWithoutZeros = bundleComplete.getString(FirebaseAnalytics.Param.ITEM_ID).orEmpty().trimStart('0')
                    bundleComplete.putString(PARAM_ITEM_IDX, idWithoutZeros)
                }

                // limit item name title to 100 chars
                if (bundleComplete.containsKey(FirebaseAnalytics.Param.ITEM_NAME)) {
                    // The name is cut to 100 chars before trimming, so a name with spaces around
                    // the cut ends shorter than 100.
                    val itemName = bundleComplete.getString(FirebaseAnalytics.Param.ITEM_NAME, "").take(100).trim()
                    bundleComplete.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                }
            }
            // Boolean compareTo against false turns online into "1" and offline into "0".
            bundleComplete.putString(PARAM_IS_ONLINE, context.isOnline.compareTo(false).toString())

            FirebaseAnalytics.getInstance(context).logEvent(event, bundleComplete)
        }

        fun log(context: Context, event: String, module: String) {
            log(context, event, Bundle().apply { putString(APP_MODULE, module) })
        }

        /**
         * Send analytic event about banner display on the screen.
         *
         * @param ctx context used for logging the event
         * @param banner banner instance containing all needed information
         */
        fun sendBannerShow(ctx: Context, banner: Banner) = sendBannerAnalytics(ctx, banner, false)

        /**
         * Send analytic event about banner click.
         *
         * @param ctx context used for logging the event
         * @param banner banner instance containing all needed information
         */
        private fun sendBannerClick(ctx: Context, banner: Banner) = sendBannerAnalytics(ctx, banner, true)

        /**
         * Send analytic event about banner display or click.
         *
         * @param ctx context used for logging the event
         * @param banner banner instance containing all needed information
         */
        private fun sendBannerAnalytics(ctx: Context, banner: Banner, eventClick: Boolean = false) {
            // Banner events are dropped silently unless the application object implements
            // Analytics.
            if (ctx.applicationContext !is Analytics) return
            // Needs Koin started with a Logger binding, or get throws.
            GlobalContext.get().get<Logger>().withTag(Companion::class.simpleName ?: "Unknown")
                .i("Send banner analytics, $eventClick")
            val bannerBundle = Bundle()
            bannerBundle.putString(FirebaseAnalytics.Param.ITEM_ID, banner.imageId.toString())
            bannerBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, banner.name)

            if (eventClick) log(ctx, BANNER_CLICK, bannerBundle) else log(ctx, BANNER_DISPLAY, bannerBundle)
        }

        fun click(ctx: Context, banner: Banner) {
            // With no action there is no intent and no click event.
            if (banner.action.isNullOrEmpty()) return
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(banner.action)
            // The click is logged only after startActivity returns, so if startActivity throws, no
            // event is sent.
            ctx.startActivity(intent)
            // send event to analytics
            sendBannerClick(ctx, banner)
        }

        /**
         * Complete id with zeros.
         * ex: 5 -> 00005, 136 -> 00136, 21245 -> 21245
         *
         * @param id id of item
         * @param desiredLength desired length of result string
         * @return string containing zeros and id on the end
         * @throws NumberFormatException
         */
        fun completeWithZeros(id: Long, desiredLength: Int): String {
            return completeWithZeros(id.toString(), desiredLength)
        }


        /**
         * Complete id with zeros.
         * ex: 5 -> 00005, 136 -> 00136, 21245 -> 21245
         *
         * @param id id of item
         * @param desiredLength desired length of result string
         * @return string containing zeros and id on the end
         * @throws NumberFormatException
         */
        fun completeWithZeros(id: String, desiredLength: Int): String {
            // An id of exactly desiredLength is returned unchanged; a longer one throws instead of
            // being truncated.
            if (id.length > desiredLength) throw NumberFormatException("Length of given id is bigger than desired length of result string")
            var text = ""

            // Adds one zero per pass: id "136" with length 5 takes two passes and gives "00136".
            while (text.length + id.length < desiredLength) {
                text += "0"
            }

            return text + id
        }
    }
}
