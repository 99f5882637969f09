/*
 * Application base that passes its base context through LocaleManager.setLocaleContext when
 * attached, and re-runs AppConfig.parseFirebaseRemoteConfig with a locale-adjusted context after
 * every configuration change.
 */
package pl.mp.library.appbase.custom

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import pl.mp.library.appbase.LocaleManager
import pl.mp.library.appbase.kotlin.AppConfig

open class CustomLocaleApplication : Application() {
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.setLocaleContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppConfig.parseFirebaseRemoteConfig(LocaleManager.setLocaleContext(this))
    }
}
