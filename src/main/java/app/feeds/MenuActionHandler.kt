/*
 * Handles a g.b_2 callback for MenuModernActivity, with the branch fixed by kind at construction.
 * Kind 0 makes sure an app language is saved and then reloads feeds for a rebuilt config. Any
 * other kind passes data.s to handleUpdateResult.
 */
package app.feeds

import co.touchlab.kermit.Logger

import org.koin.core.context.GlobalContext

import pl.mp.empendium.main.MenuModernActivity
import pl.mp.library.appbase.custom.AppLanguage
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.handleUpdateResult

class MenuActionHandler(
    private val activity: MenuModernActivity,
    private val kind: Int
) : g.b_2<g.a_2> {

    override fun b(data: g.a_2) {
        when (kind) {
            0 -> {
                GlobalContext.get().get<Logger>()
                    .withTag(MenuModernActivity::class.simpleName ?: "Unknown")
                    .d { "settings.locale.change" }
                if (AppLanguageProvider.CURRENT_LANGUAGE == AppLanguage.NONE) {
                    // Requires the application object to implement AppLanguageProvider; otherwise
                    // the cast throws ClassCastException.
                    val provider = activity.applicationContext as AppLanguageProvider
                    provider.saveAppLanguage(activity, provider.DEFAULT_LANGUAGE.code)
                }

                val feedViewModel = activity.feedViewModel
                val config = activity.buildFeedConfig()
                // updateConfig clears the current feeds and filters and refetches with the rebuilt
                // config.
                feedViewModel.updateConfig(config)
            }

            else -> {
                GlobalContext.get().get<Logger>()
                    .withTag(MenuModernActivity::class.simpleName ?: "Unknown")
                    .d { "play.update" }
                handleUpdateResult(activity, data.s)
            }
        }
    }
}
