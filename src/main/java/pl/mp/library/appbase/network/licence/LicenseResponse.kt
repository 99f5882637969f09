/*
 * Serializable reply giving days left until the licence ends, null when the field is absent.
 */
package pl.mp.library.appbase.network.licence

import kotlinx.serialization.Serializable

@Serializable
data class LicenseResponse(
    var daysToEndLicenseActive: Int? = null)
