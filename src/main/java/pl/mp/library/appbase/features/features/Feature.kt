/*
 * Describes a toggleable setting: storage key, display text and fallback value.
 */
package pl.mp.library.appbase.features.features

sealed interface Feature {

    val key: String

    val title: String

    val explanation: String

    val defaultValue: Boolean

}
