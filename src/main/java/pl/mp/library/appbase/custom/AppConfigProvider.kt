package pl.mp.library.appbase.custom

import pl.mp.library.appbase.kotlin.AppConfig

interface AppConfigProvider {
    fun getAppConfig(): AppConfig = AppConfig.CONFIG
}
