/*
 * Serializable payload pairing an update stamp string with a list of banners.
 */
package pl.mp.library.appbase.kotlin

import kotlinx.serialization.Serializable

@Serializable
data class BannerResponse(
    var updated: String,
    var banners: List<Banner>
)
