/*
 * Contract for lifecycle-owning screens that show banners, exposing a BannerDisplayConf with a
 * fixed module id and mutable main-screen, display-mode and context-id settings.
 */
package pl.mp.library.appbase.kotlin

import androidx.lifecycle.LifecycleOwner

interface ComposeBannerDisplay : LifecycleOwner{
    val bannerConfig: BannerDisplayConf

    class BannerDisplayConf(val module: Int){
        var moduleMainScreen: Boolean = false
        var specialDisplay: Int = DEFAULT_DISPLAY
        var screenContext: List<Int> = emptyList()

        companion object{
            const val DEFAULT_DISPLAY = 0
            const val ATC_LIST = 1
        }
    }
}
