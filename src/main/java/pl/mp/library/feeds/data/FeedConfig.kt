package pl.mp.library.feeds.data

data class FeedConfig(
    val id: Int = 0,
    val order: Int = 0,
    val url: String? = null,
    val specs: String? = null,
    val title: String,
    val kind: Int = 0,
    val description: String? = null,
    val sortBy: String? = null,
    val sortOrder: String? = null,
    val color: Long = 0xFF5151A3,
    val sources: List<FeedSource>? = null,
    val filterBy: String? = null,
    val isHome: Boolean = false,
    val background: Int? = 0,
    var requiredLogin: Boolean = false,
    var ui: FeedUiConfig = FeedUiConfig()
) {
    /**
     * The form the main menu news uses: tag is the feed path (e.g. "news/pl"), keywords the
     * account's tags joined as ",a,b," (or null), appName the title.
     */
    constructor(tag: String, keywords: String?, appName: String, feedUiConfig: FeedUiConfig) :
        this(url = tag, title = appName, ui = feedUiConfig) {
        this.keywords = keywords
    }

    /** The form the calculators screens use: url, title and the ui config as uiConfig. */
    constructor(url: String?, title: String, uiConfig: FeedUiConfig) : this(url = url, title = title, ui = uiConfig)

    val tag: String? get() = url
    val appName: String get() = title
    val feedUiConfig: FeedUiConfig get() = ui
    var keywords: String? = null

    companion object {
        /**
         * filterBy values recognised by filter.
         */
        const val KINDS = "kinds"
        const val SPECS = "specs"
    }

    /**
     * Strips everything up to moduleUrl so the prefix is never doubled. A url not containing
     * moduleUrl is appended whole, and a null url yields moduleUrl alone.
     */
    fun getUrl(moduleUrl: String): String {
        val feedUrl = url?.substringAfter(moduleUrl)
        return moduleUrl + (feedUrl ?: "")
    }

    // 2 for specs, 1 for kinds, 0 otherwise
    val filter: Int
        get() = when (filterBy) {
            SPECS -> 2
            KINDS -> 1
            else -> 0
        }
}
