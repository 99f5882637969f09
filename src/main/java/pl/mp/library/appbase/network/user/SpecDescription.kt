/*
 * Serializable record of an id and name, with an optional description.
 */
package pl.mp.library.appbase.network.user

import kotlinx.serialization.Serializable

@Serializable
data class SpecDescription(
    var id: Int,
    var name: String,
    var description: String? = null
)
