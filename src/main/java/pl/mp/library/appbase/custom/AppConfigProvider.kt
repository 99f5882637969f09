/*
 * Gives implementers an appConfig that defaults to the shared AppConfig.CONFIG.
 */
package pl.mp.library.appbase.custom

import pl.mp.library.appbase.kotlin.AppConfig

interface AppConfigProvider {
    val appConfig: AppConfig
        get() = AppConfig.CONFIG
}
