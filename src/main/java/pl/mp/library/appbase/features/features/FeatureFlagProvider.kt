/*
 * A ranked flag source reporting whether it covers and enables a feature.
 */
package pl.mp.library.appbase.features.features

interface FeatureFlagProvider {

    val priority: Int

    fun hasFeature(feature: Feature): Boolean

    @Throws(InterruptedException::class)
    fun isFeatureEnabled(feature: Feature): Boolean

}
