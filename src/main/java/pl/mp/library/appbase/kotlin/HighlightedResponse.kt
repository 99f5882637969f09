/*
 * Serializable holder pairing an `updated` string with a list of `Highlighted` items.
 */
package pl.mp.library.appbase.kotlin

import kotlinx.serialization.Serializable

@Serializable
data class HighlightedResponse(
    var updated: String,
    var highlighted: List<Highlighted>,
)
