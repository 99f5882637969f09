/*
 * Models one feed article as a Room row keyed by article id plus request path, as a
 * kotlinx-serialization target whose JSON names come from SerialName, and as a Parcelable. Getters
 * derive display values from the raw fields. Date text is parsed in formattedDate and in
 * zonedTime, and zonedTime feeds shortDate, the relative date and the year suffix. Share and open
 * links come from article_url, and the duration comes from the video URL. The nested FeedData
 * sorts a request path, by substring, into module names, banner numbers and favourite types, which
 * favItem and analyticsData read. Ordering uses priority alone.
 */
package pl.mp.library.feeds

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.room.Entity
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Objects
import kotlin.math.abs
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.appbase.custom.AppLanguage
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.FavItem
import pl.mp.library.appbase.local.Fav
import pl.mp.library.feeds.data.FeedConfig

/**
 * The composite key lets the same article id be stored once for each request path it was fetched
 * from.
 */
@Entity(tableName = "feeds", primaryKeys = ["id", "requestPath"])
@Parcelize
@Serializable
data class Feed(
    @SerialName("article_id") var id: Int = 0,
    @SerialName("url_video") var videoUrlValue: String? = null,
    @SerialName("url_thumbnail") var thumbnail: String? = null,
    @SerialName("haswideo") var hasVideo: Int = 0,
    var title: String? = null,
    var brief: String? = null,
    var content: String? = null,
    var author: String? = null,
    var keywords: List<String>? = null,
    var source: String? = null,
    var article_url: String? = null,
    var article_og_url: String? = null,
    @SerialName("layout_v2_idx") var layout_id: String? = null,
    var kinds: List<Int>? = null,
    @SerialName("date") var dateString: String? = null,
    var priority: Int = 0,
    var specs: List<Int>? = null,
    var requestPath: String = "",
    var configId: Int = 0, // corresponding id in FeedConfig
    var jsonPosition: Int = 0
) : Comparable<Feed>, FavItem, Parcelable {

    /**
     * Builds an otherwise default feed that carries only the given id.
     */
    constructor(id: Int) : this() {
        this.id = id
    }

    /**
     * The favourite type is derived from requestPath through FeedData.getFeedFavType.
     * Objects.requireNonNull throws NullPointerException when title is null, so this getter needs
     * a titled feed.
     */
    override val favItem: Fav
        get() {
        return Fav(
            id, FeedData().getFeedFavType(requestPath), Objects.requireNonNull<String>(
                title
            )
        )
    }

    /**
     * Scans the list linearly and returns the first config whose id equals configId, or null when
     * none matches or the list is empty.
     */
    fun getConfig(configList: List<FeedConfig>): FeedConfig? {
        for (c in configList) {
            if (c.id == configId) return c
        }
        return null
    }

    /**
     * True when there is no inline content at all, or when content begins with "http", meaning it
     * is a link rather than markup.
     */
    fun hasOnlineContent(): Boolean {
        return content.isNullOrEmpty() || content?.startsWith("http") == true
    }

    /**
     * Only a null article_url falls back to baseUrlForHtml; an empty one is returned as the empty
     * string.
     */
    val onlineContentUrl: String get() = article_url ?: baseUrlForHtml

    val baseUrlForHtml: String get() = if (article_url.isNullOrEmpty()) {
        "https://publisher.example"
    } else {
        val url = URL(article_url)
        "${url.protocol}://${url.host}"
    }

    /**
     * For Spanish the share text is the title, passed through fromHtmlString, and then the URL on
     * the next line; string templates write a missing value as the text null. Other languages
     * share only a link: the og URL first, then article_url, then an empty string.
     */
    fun buildShareLink(): String {

        if (AppLanguageProvider.CURRENT_LANGUAGE == AppLanguage.SPANISH) {
            val title = title?.fromHtmlString()
            val url = this.article_url

            return "$title\n$url"
        }
        return article_og_url ?: article_url ?: ""

    }

    /**
     * Returns null without article_url. Otherwise it appends the utm parameters with "&" when the
     * URL already has a query and "?" when it has none. The campaign is requestPath with every
     * slash removed, so "news/pl" becomes "newspl".
     */
    val shareLink: String?
        get() {
            val articleUrl: String =
                this.article_url ?: return null
            return ("$articleUrl${(if (articleUrl.contains("?")) "&" else "?")}" +
                    "utm_source=newsreader-mobile&utm_medium=android&utm_campaign=" +
                    requestPath.replace("/", ""))
        }

    // YYYY-MM-dd
    val formattedDate: String
        get() {
            // Empty or null date text yields an empty string before any parsing.
            if (TextUtils.isEmpty(dateString)) {
                return ""
            }

            try {
                // The source format has no seconds field. DateFormat.parse may stop before the end
                // of the text, so trailing seconds are left unread and only the date part is
                // written out.
                return DATE_FORMAT_FEED_DISPLAY.format(DATE_FORMAT_FEED_WWW.parse(dateString))
            } catch (e: java.lang.Exception) {
                e.logError()
                return ""
            }
        }

    val shortDate: String
        get() {
            return try {
                // The zoned instant is turned into epoch milliseconds and formatted as day and
                // month names. DATE_FORMAT_SHORT has no explicit locale, so it uses the default
                // locale at the time the class loads. Any parse failure gives "".
                DATE_FORMAT_SHORT.format(zonedTime.toEpochSecond() * 1000)
            } catch (e: Exception) {
                ""
            }
        }

    fun showShare(): Boolean {
        return !article_url.isNullOrEmpty()
    }

    /**
     * A higher priority sorts first, and equal priorities compare as 0. For example, priorities 5
     * and 2 order the feed with 5 before the one with 2, and the list keeps no other tie-breaker.
     */
    override fun compareTo(other: Feed): Int {
        if (priority == other.priority) {
            return 0
        } else if (priority > other.priority) {
            return -1
        }

        return 1
    }

    // parsed in the Warsaw zone, returned in the device zone
    private val zonedTime: ZonedDateTime
        get() {
            val dateFormatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern(PATTERN).withZone(ZoneId.of("Europe/Warsaw"))
            // Parses with the seconds pattern, so a date string without seconds, or a null one,
            // throws here and not in formattedDate's catch; shortDate and the relative date catch
            // it and give an empty string.
            var date: ZonedDateTime = ZonedDateTime.parse(dateString, dateFormatter)
            // Moves the same instant into the device zone, so the day and year shown follow local
            // time.
            date = date.withZoneSameInstant(ZoneId.systemDefault())
            return date
        }

    fun getRelativeDateString(): String {
        // Feeds whose path contains the Ukrainian language code skip relative wording and show the
        // plain yyyy-MM-dd date.
        if (requestPath.contains(AppLanguage.UKRAINIAN.code)) return formattedDate

        return try {
            // Relative wording uses day resolution and is lowercased, so "Yesterday" becomes
            // "yesterday". Dates further away fall back to a shown date because of
            // FORMAT_SHOW_DATE.
            DateUtils.getRelativeTimeSpanString(
                zonedTime.toEpochSecond() * 1000,
                System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_SHOW_DATE
            ).toString().lowercase()
        } catch (e: Exception) {
            ""
        }
    }

    fun getDateWithDurationString(): String {
        val dateStr = shortDate
        val durationStr = durationStringFromUrl

        // With both parts present the result is "<day month><optional year> / <duration>". Without
        // a duration only the short date is returned, with no year. Without a date the result is
        // empty even when a duration exists.
        return if (dateStr.isNotEmpty() && durationStr.isNotEmpty()) {
            dateStr + getYear() + " / " + durationStr
        } else if (dateStr.isNotEmpty()) {
            dateStr
        } else {
            ""
        }
    }

    // return empty string if year isn't needed in date
    private fun getYear(): String {
        val feedTime = zonedTime
        val localNow = LocalDateTime.now()
        // toDays truncates toward zero, so a gap of 7 days and 23 hours counts as 7 and does not
        // pass the check.
        val daysDiff = Duration.between(localNow, feedTime).toDays()
        // The year is added only when the feed is more than 7 days from now and lies in an earlier
        // calendar year. For example, a 10-day gap across a year boundary gives " " plus the
        // feed's year, while a 3-day gap gives "".
        return if (abs(daysDiff) > 7 &&
            localNow.year > feedTime.year
        ) {
            " ${feedTime.year}"
        } else {
            ""
        }
    }

    val durationStringFromUrl: String
        get() {
            if (videoUrlValue == null) return ""

            // Takes the first media_duration query value verbatim from the video URL, and returns
            // "" when there is no video URL or the parameter is absent.
            val duration = Uri.parse(videoUrlValue)
                .getQueryParameters(PARAM_MEDIA_DURATION).firstOrNull() ?: return ""

            return duration
        }

    fun startCustomTabsIntent(context: Context, @ColorInt colorInt: Int) {
        // With no article URL nothing is opened.
        val url = article_url ?: return
        val builder = CustomTabsIntent.Builder()
        val params: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(colorInt)
            .build()
        builder.setDefaultColorSchemeParams(params)
        builder.setUrlBarHidingEnabled(true)
        val customTabsIntent: CustomTabsIntent = builder.build()

        customTabsIntent.intent.apply {
            // The referrer is given as an android-app URI built from this app's package name.
            putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${context.packageName}"))
            // The article URL becomes the intent data.
            data = Uri.parse(url)
            // The start-animation bundle from the builder is passed along so the tab opens with
            // its configured animations.
            context.startActivity(this, customTabsIntent.startAnimationBundle)
        }

    }

    class FeedData {
        companion object {
            const val MODULE_NEWS: String = "news"
            const val MODULE_MP3: String = "mp3"
            const val MODULE_CONF: String = "conferences"
            const val MODULE_CALC: String = "kalkulatory"
            const val MODULE_PEDIATRICS: String = "pediatrics"
            const val MODULE_REFRESHERS: String = "refreshers"
            const val MODULE_COVID: String = "covid"

            const val MP3_TYPE_CARDIO: String = "kardio"
            const val MP3_TYPE_OTOLAR: String = "otolar"

            /**
             * Maps kind ids to display names; findKindName returns "" for any id not in the map.
             */
            val KINDS: Map<Int, String> = mapOf(
                2276 to "Podsumowanie tygodnia",
                2277 to "Rozmowy",
                2278 to "Pytania i odpowiedzi",
                2280 to "Rozmowy kliniczne",
                2281 to "Kardiologia kobiet"
            )

            fun findKindName(id: Int): String {
                return KINDS[id] ?: ""
            }
        }

        private val SUPPORTED_URLS: List<String> = listOf(
            "https://www.publisher.example/feed/getMobileFeed/news/",
            "https://www.publisher.example/feed/getMobileFeed/mp3/pl/kardio",
            "https://www.publisher.example/feed/getMobileFeed/mp3/pl/otolar",
            "https://www.publisher.example/feed/getMobileFeed/mp3/pl/radio",
            "https://www.publisher.example/feed/getMobileFeed/mp3/pl/all",
            "https://www.publisher.example/feed/getMobileFeed/mp3/pl/kardioandradio",
            "https://www.publisher.example/feed/getMobileFeed/mp3/pl/rozmowy",
            "https://www.publisher.example/feed/getMobileFeed/mp3/pl/kurierpodcastmp3",
            "https://www.publisher.example/feed/getMobileFeed/kalkulatory/",
            "https://www.publisher.example/feed/getMobileFeed/pediatrics/",
            "https://www.publisher.example/feed/getMobileFeed/conferences/",
            "https://www.publisher.example/feed/getMobileFeed/refreshers/mcmtextbook",
            "https://www.publisher.example/feed/getMobileFeed/news/mcmtextbook",
            "https://www.publisher.example/feed/getMobileFeed/covid/"
        )

        /**
         * Matching is by substring and the first hit wins, so check order matters. A path
         * containing both "refreshers/" and "news/" resolves to refreshers, and a path with none
         * of the markers gives "".
         */
        fun getAnalyticsModule(url: String): String {
            if (url.contains("refreshers/")) {
                return MODULE_REFRESHERS
            } else if (url.contains("news/")) {
                return MODULE_NEWS
            } else if (url.contains("mp3/")) {
                return MODULE_MP3
            } else if (url.contains("conferences/")) {
                return MODULE_CONF
            } else if (url.contains("kalkulatory/")) {
                return MODULE_CALC
            } else if (url.contains("pediatrics/")) {
                return MODULE_PEDIATRICS
            } else if (url.contains("covid/")) {
                return MODULE_COVID
            }
            return ""
        }

        /**
         * Uses the same substring order as getAnalyticsModule, returning a fixed number per module
         * and 0 when nothing matches.
         */
        fun getBannerModule(url: String): Int {
            if (url.contains("refreshers/")) {
                return 14
            } else if (url.contains("news/")) {
                return 5
            } else if (url.contains("mp3/")) {
                return 7
            } else if (url.contains("conferences/")) {
                return 10
            } else if (url.contains("kalkulatory/")) {
                return 9
            } else if (url.contains("pediatrics/")) {
                return 12
            } else if (url.contains("covid/")) {
                return 15
            }
            return 0
        }

        /**
         * Only mp3 and kalkulatory paths get their own favourite type; every other path gets 0.
         */
        fun getFeedFavType(url: String): Int {
            if (url.contains("mp3/")) {
                return 9
            } else if (url.contains("kalkulatory/")) {
                return 6
            }
            return 0
        }
    }

    fun sendFeedAnalytics(ctx: Context) {
        // Logging runs only when the application object implements Analytics; otherwise the call
        // does nothing.
        if (ctx.applicationContext !is Analytics) return

        Analytics.Companion.log(ctx, "view_item", analyticsData)
    }

    private val analyticsData: Bundle
        get() {
            val module = FeedData().getAnalyticsModule(requestPath)
            var category = ""
            // A category is set only for mp3 feeds. OTOLAR is checked last, so a path containing
            // both markers is reported as otolar.
            if (module == FeedData.MODULE_MP3) {
                val isCardio = requestPath.contains(FeedData.MP3_TYPE_CARDIO)
                val isOtolar = requestPath.contains(FeedData.MP3_TYPE_OTOLAR)

                if (isCardio) {
                    category = FeedData.MP3_TYPE_CARDIO
                }
                if (isOtolar) {
                    category = FeedData.MP3_TYPE_OTOLAR
                }
            }

            val params = Bundle()
            params.putString("app_module", module)
            // The id is written as Analytics.completeWithZeros formats it, with 7 as the width
            // argument.
            params.putString(
                "item_id",
                Analytics.completeWithZeros(id.toLong(), 7)
            )
            params.putString("item_name", title)
            if (category.isNotEmpty()) {
                params.putString("item_category", category)
            }
            specs?.let {
                if (it.isNotEmpty()) {
                    // Ids are sorted and wrapped in commas on both sides, so specs [3, 1] become
                    // ",1,3,". Null or empty lists leave the key out entirely.
                    params.putString(
                        ANALYTICS_PARAM_ITEM_SPECS,
                        it.sorted().joinToString(",", ",", ",")
                    )
                }
            }
            kinds?.let {
                if (it.isNotEmpty()) {
                    params.putString(
                        ANALYTICS_PARAM_ITEM_KINDS,
                        it.sorted().joinToString(",", ",", ",")
                    )
                }
            }

            return params
        }

    companion object {
        /**
         * These formatters are created once and shared by every Feed instance.
         */
        private val DATE_FORMAT_FEED_DISPLAY =
            SimpleDateFormat("yyyy-MM-dd", Locale("pl_PL"))
        private val DATE_FORMAT_FEED_WWW =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("pl_PL"))
        private val DATE_FORMAT_SHORT =
            SimpleDateFormat("d MMMM")

        /**
         * Used only by zonedTime. Unlike DATE_FORMAT_FEED_WWW, this pattern requires seconds.
         */
        private const val PATTERN: String = "yyyy-MM-dd HH:mm:ss"

        private val PARAM_MEDIA_DURATION = "media_duration"
        private const val ANALYTICS_PARAM_ITEM_SPECS: String =
            "item_specs"
        private const val ANALYTICS_PARAM_ITEM_KINDS: String =
            "item_kinds"
    }
}
