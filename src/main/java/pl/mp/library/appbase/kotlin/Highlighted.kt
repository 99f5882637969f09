/*
 * Holds one promotional stripe entry, decoded from JSON under the keys given by SerialName, with
 * both dates parsed by LocalDateTimeSerializer. stripeName picks the label to show, and the two
 * analytics methods send the same three fields under different event names.
 */
package pl.mp.library.appbase.kotlin

import android.content.Context
import android.os.Bundle
import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.appbase.network.LocalDateTimeSerializer

/**
 * Defaults let an absent key decode. restrictionList alone defaults to a one-element list holding
 * 0, and both dates default to the construction time in UTC, so two default objects made at
 * different instants are not equal.
 */
@Serializable
data class Highlighted(
        @SerialName("item_idx") var id: Int = 0,
        @SerialName("stripe_name") var name: String = "",
        @SerialName("stripe_altname") var altName: String? = "",
        @SerialName("highlight_restrictions_list") var restrictionList: List<Int> = listOf(0),
        @SerialName("highlight_platforms_list") var platformsList: List<Int> = listOf(),
        @SerialName("highlight_match_firm_list") var companyList: List<Int> = listOf(),
        @SerialName("highlight_match_idx") var matchId: Int = 0,
        @SerialName("moveto_idx") var moveToId: Int = 0,
        @SerialName("highlight_startdate")
        @Serializable(with = LocalDateTimeSerializer::class) var startDate: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.UTC),
        @SerialName("highlight_enddate")
        @Serializable(with = LocalDateTimeSerializer::class) var endDate: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.UTC),
        @SerialName("created_on") var createdOn: String = "",
        @SerialName("updated_on") var updatedOn: String = ""
) {

    /**
     * Falls back to name when altName is null or empty. The elvis is needed because altName is a
     * mutable property, so it cannot be smart-cast after the check.
     */
    val stripeName: String get() = if (!altName.isNullOrEmpty()) altName ?: "" else name

    /**
     * Logs item_name from name, not stripeName, so the reported label can differ from the
     * shown one when altName is set.
     */
    fun promoAnalyticsClick(ctx: Context) {
        val bundle = Bundle()
        bundle.putString("app_module", "drugs")
        bundle.putString("item_id", "$id")
        bundle.putString("item_name", name)
        Analytics.log(ctx, "stripe_click", bundle)
    }

    /**
     * Builds the same bundle as promoAnalyticsClick, with id sent as text, but logs it under
     * stripe_display.
     */
    fun promoAnalyticsDisplay(ctx: Context) {
        val bundle = Bundle()
        bundle.putString("app_module", "drugs")
        bundle.putString("item_id", "$id")
        bundle.putString("item_name", name)
        Analytics.log(ctx, "stripe_display", bundle)
    }

    companion object {
        const val MATCH_FIRST_WORD = 1
        const val MATCH_WHOLE_WORD = 2
        const val MATCH_WITH_SUFFIX = 3
        const val MATCH_BY_ID = 4
    }
}
