/*
 * Lets a caller ask a provider to reload its feature flags.
 */
package pl.mp.library.appbase.features.features

interface RemoteFeatureFlagProvider {
    fun refreshFeatureFlags()
}
