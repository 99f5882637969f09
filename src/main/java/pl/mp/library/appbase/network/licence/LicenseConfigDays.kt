/*
 * Serializable licence day counts, each nullable with a null default, so any of them may be
 * missing from the decoded data.
 */
package pl.mp.library.appbase.network.licence

import kotlinx.serialization.Serializable

@Serializable
data class LicenseConfigDays(
    var daysAfterStart: Int? = null,
    var daysAfterActivation: Int? = null,
    var daysToRegister: Int? = null,
    var remindToSubscribeAfterDays: Int? = null,
    var remindToSubscribeBeforeExpireDays: Int? = null)
