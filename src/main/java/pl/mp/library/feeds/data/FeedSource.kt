/*
 * Holds one feed source's id, optional sort settings and a limit, listed in FeedConfig.sources.
 */
package pl.mp.library.feeds.data

/**
 * Only id is required; the sort fields default to null and limit defaults to 0.
 */
data class FeedSource(
    val id: Int,
    val sortBy: String? = null,
    val sortOrder: String? = null,
    val limit: Int = 0
)
