/*
 * Holds the display options for a feed screen and carries them between Android components as a
 * Parcelable. Fifteen options live in the primary constructor with defaults, and three more are
 * mutable body properties that only the four-boolean secondary constructor or a parcel restore
 * set. writeToParcel flattens all eighteen values into ints, with booleans as 1 or 0, and
 * createFromParcel reads them back in the same order, so both lists must change together.
 */
package pl.mp.library.feeds.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import pl.mp.library.feeds.R

/**
 * Generated equals, hashCode, copy and toString use only the primary constructor parameters, so
 * showEpisodeImages, showTextDescription and showAuthor are ignored by equality and reset to true
 * by copy.
 */
data class FeedUiConfig(
    @param:LayoutRes val viewId: Int = R.layout.item_news,
    val showArticleTitle: Boolean = false,
    val showOnlyWebContent: Boolean = false,
    val remoteUrl: Boolean = false,
    val showDate: Boolean = true,
    val showCategory: Boolean = false,
    val showShare: Boolean = true,
    val showDetailsInActivity: Boolean = false,
    val showSearch: Boolean = false,
    val showFav: Boolean = false,
    val combinedFeed: Boolean = false,
    val useFilter: Int = 0,
    val useCustomUserAgent: Boolean = true,
    val showAllFilters: Boolean = true,
    @param:ColorInt val customColor: Int = 0,
) : Parcelable {
    // Set by the secondary constructor (main menu news); written to the parcel after customColor.
    var showEpisodeImages: Boolean = true
    var showTextDescription: Boolean = true
    var showAuthor: Boolean = true

    /**
     * Every primary option except showCategory keeps its default, and the three body flags are
     * assigned after delegation because they are not constructor parameters.
     */
    constructor(
        showEpisodeImages: Boolean,
        showTextDescription: Boolean,
        showAuthor: Boolean,
        showCategory: Boolean,
    ) : this(showCategory = showCategory) {
        this.showEpisodeImages = showEpisodeImages
        this.showTextDescription = showTextDescription
        this.showAuthor = showAuthor
    }

    /**
     * The form the calculators screens use: item layout, search, the specialisation filter
     * (useFilter 2) and the favourite toggle.
     */
    constructor(
        itemLayout: Int,
        showSearch: Boolean,
        showSpecializations: Boolean,
        showFavorites: Boolean,
    ) : this(viewId = itemLayout, showSearch = showSearch, showFav = showFavorites, useFilter = if (showSpecializations) 2 else 0)

    companion object CREATOR : Parcelable.Creator<FeedUiConfig> {
        // Any non-zero int restores true, and the reads must match writeToParcel one for one, or
        // every later field shifts.
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            FeedUiConfig(
                viewId = readInt(),
                showArticleTitle = readInt() != 0,
                showOnlyWebContent = readInt() != 0,
                remoteUrl = readInt() != 0,
                showDate = readInt() != 0,
                showCategory = readInt() != 0,
                showShare = readInt() != 0,
                showDetailsInActivity = readInt() != 0,
                showSearch = readInt() != 0,
                showFav = readInt() != 0,
                combinedFeed = readInt() != 0,
                useFilter = readInt(),
                useCustomUserAgent = readInt() != 0,
                showAllFilters = readInt() != 0,
                customColor = readInt(),
            ).also {
                // Body properties come last in the parcel, so they are applied to the built
                // instance after construction.
                it.showEpisodeImages = readInt() != 0
                it.showTextDescription = readInt() != 0
                it.showAuthor = readInt() != 0
            }
        }

        override fun newArray(size: Int): Array<FeedUiConfig?> = arrayOfNulls(size)
    }

    // Title of the filter chosen by useFilter, or null when no filter is used
    val filterTitle: String?
        get() {
            // For example, useFilter 2, which the calculators constructor picks when
            // showSpecializations is true, yields "Specjalizacje", while 0 or any other unlisted
            // value yields null.
            return when (useFilter) {
                1 -> "Cykle"
                2 -> "Specjalizacje"
                else -> null
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(viewId)
        writeInt(if (showArticleTitle) 1 else 0)
        writeInt(if (showOnlyWebContent) 1 else 0)
        writeInt(if (remoteUrl) 1 else 0)
        writeInt(if (showDate) 1 else 0)
        writeInt(if (showCategory) 1 else 0)
        writeInt(if (showShare) 1 else 0)
        writeInt(if (showDetailsInActivity) 1 else 0)
        writeInt(if (showSearch) 1 else 0)
        writeInt(if (showFav) 1 else 0)
        writeInt(if (combinedFeed) 1 else 0)
        // useFilter and customColor are written raw rather than as 1 or 0.
        writeInt(useFilter)
        writeInt(if (useCustomUserAgent) 1 else 0)
        writeInt(if (showAllFilters) 1 else 0)
        writeInt(customColor)
        writeInt(if (showEpisodeImages) 1 else 0)
        writeInt(if (showTextDescription) 1 else 0)
        writeInt(if (showAuthor) 1 else 0)
    }
}
