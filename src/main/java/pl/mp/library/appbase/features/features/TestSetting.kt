/*
 * Feature entries whose defaultValue falls back to false when omitted.
 */
package pl.mp.library.appbase.features.features

enum class TestSetting(override val key: String, override val title: String, override val explanation: String, override val defaultValue: Boolean = false) : Feature {

    /**
     * RuntimeFeatureFlagProvider uses this key as its preference name, so changing it loses any
     * stored value.
     */
    DEBUG_FIREBASE(
        "androiddebug.firebase",
        "Enable Firebase remote config (DEBUG Builds)",
        "Enable reading feature flag from Firebase on debug builds",
        false,
    ),


}
