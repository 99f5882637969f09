/*
 * Fixed provider with priority MIN_PRIORITY that reports every known feature as disabled.
 */
package pl.mp.library.appbase.features.features

class StoreFeatureFlagProvider() : FeatureFlagProvider {

    override val priority: Int = MIN_PRIORITY

    override fun hasFeature(feature: Feature): Boolean {
        return true
    }

    override fun isFeatureEnabled(feature: Feature): Boolean {
        // Exhaustive when over the sealed Feature types, so adding a FeatureFlag entry or a
        // Feature implementation needs a new branch here.
        return when (feature) {
            is FeatureFlag -> when (feature) {
                FeatureFlag.DARK_MODE -> false
                FeatureFlag.NEWS_FROM_WWW -> false
            }

            is TestSetting -> false
        }
    }

}
