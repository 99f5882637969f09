/*
 * Holds one feed category's display and query settings, and builds its request URL from a module
 * URL.
 */
package pl.mp.library.feeds.data

import kf.o_2

data class FeedCategory(
    val id: Int,
    val order: Int,
    val url: String? = null,
    val title: String,
    val description: String? = null,
    val sortBy: String? = null,
    val sortOrder: String? = null,
    val color: Long = 0xff5151a3.toLong(),
    val sources: List<FeedSource>? = null,
    val filterBy: String? = null,
    val isHome: Boolean = false
) {
    fun getUrl(moduleUrl: String): String {
        // A null url gives back moduleUrl unchanged; otherwise the value o_2.i1 returns for url
        // and moduleUrl is appended to moduleUrl.
        return moduleUrl + (url?.let { o_2.i1(it, moduleUrl) } ?: "")
    }
}
