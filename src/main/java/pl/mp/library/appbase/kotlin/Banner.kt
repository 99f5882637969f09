/*
 * Models a banner record decoded from JSON with kotlinx.serialization, mapping snake_case keys
 * onto properties and falling back to the defaults when a key is absent. The companion object
 * holds the integer codes that those fields carry. priorityInt turns the context code into a rank,
 * and compareTo sorts banners by that rank alone, lowest first. The last four properties have no
 * SerialName, so their JSON keys are the property names themselves.
 */
package pl.mp.library.appbase.kotlin

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.mp.library.appbase.network.LocalDateTimeSerializer

/**
 * Start and end dates go through LocalDateTimeSerializer. Both default to the same fixed past
 * midnight, so a banner decoded without them gets a window that begins and ends at one instant.
 */
@Serializable
data class Banner(
    @SerialName("banner_id") var id: Int = 0,
    @SerialName("banner_name") var name: String = "",
    @SerialName("banner_action") var action: String? = "",
    @SerialName("banner_restriction_idx") var restrictionId: Int = TARGET_ALL,
    @SerialName("banner_restrictions_list") var restrictionList: List<Int> = listOf(TARGET_ALL),
    @SerialName("banner_pool_status_idx") var poolStatus: Int = NOT_POOLED,
    @SerialName("banner_hide_status_idx") var hideStatus: Int = NO_HIDING,
    @SerialName("banner_match_status_idx") var matchStatus: Int = 0,
    @SerialName("banner_sponsor_idx") var sponsorId: Int = 0,
    @SerialName("banner_platforms_list") var platformsList: List<Int> = listOf(),
    @SerialName("banner_applications_list") var applicationsList: List<Int> = listOf(),
    @SerialName("banner_module_idx") var moduleId: Int = PAGE_MODULE_MAIN,
    @SerialName("banner_page_list") var pageList: List<Int> = listOf(),
    @SerialName("banner_display_limit") var displayLimit: Int = UNLIMITED,
    @SerialName("banner_context_idx") var contextId: Int = CTX_NONE,
    @SerialName("banner_contexts_list") var contextsList: List<Int> = listOf(),
    @SerialName("banner_startdate") @Serializable(with = LocalDateTimeSerializer::class) var startDate: LocalDateTime = LocalDateTime(LocalDate(1999, 1, 1), LocalTime(0,0,0,0)),
    @SerialName("banner_enddate") @Serializable(with=LocalDateTimeSerializer::class) var endDate: LocalDateTime = LocalDateTime(LocalDate(1999, 1, 1), LocalTime(0,0,0,0)),
    @SerialName("created_on") var createdOn: String = "",
    @SerialName("updated_on") var updatedOn: String = "",
    @SerialName("banner_multiplier") var multiplier: Int = 0,
    @SerialName("banner_display_mode_idx") var displayMode: Int = DISPLAY_MODE_DEFAULT,
    @SerialName("banner_display_legal_idx") var legal: Int = LEGAL_DEFAULT,

    var imageId: Int = 0,
    var images: List<Image> = listOf(),
    var displayCount: Int = 0,
    var module: String? = null
) : Comparable<Banner> {
    // Codes are plain Ints from separate groups that reuse values. For example, 1 is APP_MOBILE,
    // TARGET_DOCTORS, CTX_SUBST, HOME, PAGE_DEFAULT and POOLED, so a number means something only
    // next to its field.
    companion object { // data coding dictionary
        val APP_MOBILE = 1
        val APP_ANDROID = 1
        const val TARGET_DOCTORS = 1
        const val TARGET_ALL = 0
        // context
        const val CTX_NONE = 0
        const val CTX_SUBST = 1
        const val CTX_ATC = 2
        const val CTX_FIRM = 3
        const val CTX_ITEM = 4
        const val CTX_TRADENAME = 5
        const val CTX_CHAPTER = 6
        const val CTX_ARTICLE = 7
        const val CTX_SPEC = 8
        const val CTX_HOME = 9
        // modules
        const val PAGE_MODULE_MAIN = 0
        /**
         * Module codes are listed out of numeric order, but each value from 0 to 16 appears once,
         * PAGE_MODULE_MAIN included.
         */
        const val INTERVIEWS = 7
        const val HOME = 1
        const val DRUGS = 2
        const val BOOK = 3
        const val GAB = 4
        const val INFO = 5
        const val TNM = 6
        const val OFFICE = 8
        const val ESC = 13
        const val CONFERENCES = 10
        const val PEDIATRICS = 12
        const val REFRESHERS = 14
        const val CALCULATORS = 9
        const val COVID = 15
        const val CALENDAR = 11
        const val GUIDELINES = 16

        const val PAGE_DEFAULT = 1

        // match status
        const val MATCH_ALL = -1
        const val MATCH_NO_LICENSE_SPONSOR = 0
        const val MATCH_SPONSOR = 1

        const val DISPLAY_MODE_DEFAULT = 0
        const val DISPLAY_MODE_BOTTOM = 1 // display at bottom of page
        const val DISPLAY_MODE_POPUP = 2 // display as popup

        // Pool Status
        const val NOT_POOLED = 0
        const val POOLED = 1
        // Legal
        const val LEGAL_DEFAULT = 0
        const val LEGAL_SHOW = 1
        // Visibility
        const val HIDE = 1
        const val NO_HIDING = 0
        // Display Limit
        const val UNLIMITED = 0
    }

    // Lower means earlier in a sort. CTX_ITEM ranks 1, CTX_TRADENAME 2 and CTX_SUBST 3. CTX_ATC
    // maps to 4, and CTX_HOME to 1000, after everything. CTX_NONE and any unknown code fall to
    // 100, between CTX_SPEC (8) and CTX_HOME.
    val priorityInt: Int
        get() =
            when (contextId) {
                CTX_SUBST -> 3
                CTX_ATC -> 4
                CTX_FIRM -> 5
                CTX_ITEM -> 1
                CTX_TRADENAME -> 2
                CTX_CHAPTER -> 6
                CTX_ARTICLE -> 7
                CTX_SPEC -> 8
                CTX_HOME -> 1000
                else -> 100
            }

    // Only priorityInt is compared, so two banners with the same context return 0 even when their
    // ids differ. A stable sort such as sorted() keeps such ties in their prior order.
    override fun compareTo(other: Banner): Int {
        return priorityInt.compareTo(other.priorityInt)
    }
}
