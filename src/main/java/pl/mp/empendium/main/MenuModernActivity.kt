/*
 * Main menu screen that shows a news feed, banners and menu entries built from the menu_items
 * integer array in resources. onCreate builds the feed repository and FeedViewModel from
 * buildFeedConfig, maps each array value to a NewMenuItem, and passes all three view models to
 * NewsFeedLayout. It also opens a language picker when no app language is saved; the picker's
 * result recreates the activity, so everything is built again. Each onResume refreshes app data,
 * checks for an app update, rebuilds the feed config from the current language and account tags,
 * and shows banners, which onPause stops.
 */
package pl.mp.empendium.main

import android.app.Activity
import android.os.Build
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider

import co.touchlab.kermit.Logger

import app.feeds.FeedItemView
import app.feeds.FeedViewModel
import app.feeds.FeedViewModelFactory
import feedui.NewsFeedItem

import app.banner.MenuViewModel
import app.banner.NewMenuItem
import menu.openAbout
import menu.openBook
import menu.openCalculators
import menu.openCovid
import menu.openDebug
import menu.openDrugs
import menu.openERegistration
import menu.openGuidelines
import menu.openLicenses
import menu.openOffice
import menu.openPediatrics
import menu.openPodcasts
import menu.openPremium
import menu.openSettings
import menu.openTnm

import org.koin.core.context.GlobalContext

import pl.mp.empendium.EmpendiumApp
import pl.mp.empendium.R
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.ComposeBaseActivity
import pl.mp.library.appbase.custom.UpdatableApp
import pl.mp.library.appbase.custom.UpdateUtils
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.custom.appName
import pl.mp.library.appbase.kotlin.AppData
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.data.FeedConfig
import pl.mp.library.feeds.data.FeedUiConfig
import pl.mp.library.feeds.data.FeedsRepositoryImpl
import pl.mp.library.feeds.db.FeedsDb
import pl.mp.library.feeds.network.ApiFeed

/**
 * Jetpack Compose
 */
class MenuModernActivity : ComposeBaseActivity(), FeedItemView.Listener, UpdatableApp {
    lateinit var feedViewModel: FeedViewModel
    /**
     * Nullable, but set in onCreate just before setContent, so the non-null assertion there cannot
     * fail.
     */
    internal var menuAdapter: MenuViewModel? = null
    lateinit var bannerViewModel: BannersViewModel
    /**
     * Both launchers are field initializers because registerForActivityResult must be called
     * before the activity reaches STARTED; the picker's result triggers recreate() whatever its
     * result code.
     */
    private val languagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { recreate() }
    /**
     * Results of the update flow arrive here and are passed to handleUpdateResult with their
     * result code.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleUpdateResult(this, result.resultCode)
        }

    @Composable
    override fun FeedItem(feed: Feed) {
        // buildFeedConfig runs on each composition of an item, so every item reads the account and
        // locale afresh.
        NewsFeedItem(feed, buildFeedConfig())
    }

    override fun checkUpdate(activity: Activity, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        UpdateUtils.checkUpdate(activity, launcher)
    }

    override fun handleUpdateResult(activity: Activity, resultCode: Int) {
        UpdateUtils.finishIfUpdateRequired(activity, resultCode)
    }

    fun buildFeedConfig(): FeedConfig {
        // The tag follows the feed locale; for example, a locale value of pl gives news/pl.
        val tag = "news/" + AppLanguageProvider.localeForFeeds
        val appName = this.appName
        val uiConfig = FeedUiConfig(
            showEpisodeImages = true,
            showTextDescription = true,
            showAuthor = false,
            showCategory = false,
        )
        val account = getAccount()
        // Separator, prefix and postfix are all commas, so tags [a, b] become ",a,b," with every
        // tag wrapped in commas; no tags gives null rather than a string.
        val keywords = if (account.tags.isEmpty()) null else account.tags.joinToString(",", ",", ",")
        return FeedConfig(
            tag = tag,
            keywords = keywords,
            appName = appName,
            feedUiConfig = uiConfig,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate; the navigation-bar contrast flag exists
        // only from API 29, hence the version check, and setDecorFitsSystemWindows(false) lets
        // content draw under the system bars.
        enableEdgeToEdge()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val _db = FeedsDb.get(this)
        // buildFeedConfig is called twice here: once for the network URL, which falls back to
        // empty when null, and once for the factory.
        val feedsRepository: FeedsRepositoryImpl =
            FeedsRepositoryImpl(_db.dao(), ApiFeed(buildFeedConfig().url ?: ""))
        val factory = FeedViewModelFactory(feedsRepository, buildFeedConfig())

        // After a configuration change the provider returns the existing instance, so the
        // factory's config only matters on first creation; onResume pushes the current config in
        // any case.
        feedViewModel = ViewModelProvider(this, factory)[FeedViewModel::class.java]
        val bannersViewModelFactory = BannersViewModel.factory
        bannerViewModel = ViewModelProvider(this, bannersViewModelFactory)[BannersViewModel::class.java]
        val menu = MenuViewModel(this, bannerViewModel)
        val newMenuItems = ArrayList<NewMenuItem?>()
        val res = resources
        // Menu order follows the order of values in this resource array.
        val menuIds = resources.getIntArray(R.array.menu_items)
        for (id in menuIds) {
            newMenuItems.add(
                when (id) {
                    res.getInteger(R.integer.main_menu_premium) ->
                        NewMenuItem(R.drawable.ic_premium, R.string.premium, false) { openPremium() }
                    res.getInteger(R.integer.main_menu_drugs) ->
                        NewMenuItem(R.drawable.mp_drugs, R.string.drugs, false) { openDrugs() }
                    res.getInteger(R.integer.main_menu_book) ->
                        NewMenuItem(R.drawable.mp_book, R.string.book, false) { openBook() }
                    res.getInteger(R.integer.main_menu_office) ->
                        NewMenuItem(R.drawable.mp_cabinet, R.string.office, false) { openOffice() }
                    res.getInteger(R.integer.main_menu_guidelines) ->
                        NewMenuItem(R.drawable.mp_algorythms, R.string.guidelines, false) { openGuidelines() }
                    res.getInteger(R.integer.main_menu_calculators) ->
                        NewMenuItem(R.drawable.mp_calculators, R.string.title_calculators, false) { openCalculators() }
                    res.getInteger(R.integer.main_menu_eregistration) ->
                        NewMenuItem(R.drawable.mp_calendar, R.string.title_eregistration, false) { openERegistration() }
                    res.getInteger(R.integer.main_menu_interviews) ->
                        NewMenuItem(R.drawable.mp_expert, R.string.podcasts, false) { openPodcasts() }
                    res.getInteger(R.integer.main_menu_tnm) ->
                        NewMenuItem(R.drawable.mp_tnm, R.string.tnm, false) { openTnm() }
                    res.getInteger(R.integer.main_menu_settings) ->
                        NewMenuItem(R.drawable.mp_settings, R.string.settings, false) { openSettings() }
                    res.getInteger(R.integer.main_menu_about) ->
                        NewMenuItem(R.drawable.mp_info, R.string.about_app, false) { openAbout() }
                    res.getInteger(R.integer.main_menu_licence) ->
                        NewMenuItem(R.drawable.mp_copyrights, R.string.licenses, false) { openLicenses() }
                    // Only this entry's third argument varies. It is read from AppData.showDebug
                    // once per onCreate, so a later change to that flag has no effect until the
                    // activity is recreated.
                    res.getInteger(R.integer.main_menu_debug) ->
                        NewMenuItem(R.drawable.mp_settings, R.string.debug, !AppData.showDebug) { openDebug() }
                    res.getInteger(R.integer.main_menu_covid) ->
                        NewMenuItem(R.drawable.ic_covid_icon, R.string.covid, false) { openCovid() }
                    res.getInteger(R.integer.main_menu_pediatrics) ->
                        NewMenuItem(R.drawable.ic_pediatrics, R.string.title_news_pediatrics, false) { openPediatrics() }
                    else -> null
                },
            )
        }
        menu.menuItems = newMenuItems.filterNotNull()
        menuAdapter = menu
        setContent {
            NewsFeedLayout(
                menuViewModel = menuAdapter!!,
                feedViewModel = feedViewModel,
                bannerViewModel = bannerViewModel,
            )
        }
        // The cast throws ClassCastException if the application does not implement
        // AppLanguageProvider. A null or empty saved language opens the picker, and because its
        // result recreates the activity, this check runs again on the new instance.
        val app = applicationContext as AppLanguageProvider
        if (app.getSavedAppLanguage(this@MenuModernActivity).isNullOrEmpty()) {
            app.showLanguagePicker(this, languagePickerLauncher)
        }
    }

    override fun onPause() {
        bannerViewModel.stopShowingBanners()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The logger is looked up from Koin on each resume and tagged with the class's simple
        // name, with Unknown used only if that name is null.
        val logger = GlobalContext.get().get<Logger>()
            .withTag(MenuModernActivity::class.simpleName ?: "Unknown")
        logger.d("menu.activity.resume")
        val app = applicationContext as EmpendiumApp
        app.updateData(false)
        // Same call as the checkUpdate override; its result reaches handleUpdateResult through
        // updateLauncher.
        UpdateUtils.checkUpdate(this, updateLauncher)
        // Rebuilt on each resume, so a change of account tags or language made elsewhere reaches
        // the feed without recreating the view model.
        feedViewModel.updateConfig(buildFeedConfig())
        val bannerConf = BannersViewModel.BannerDisplayConf(1)
        bannerConf.moduleMainScreen = true
        bannerConf.screenContext = listOf(0)
        // A new display config is built on each resume, and stopShowingBanners in onPause is its
        // counterpart.
        bannerViewModel.displayBanner(bannerConf)
    }
}
