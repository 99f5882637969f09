/*
 * Compose activity for the calculators feed, which starts a feed refresh and runs calculator deep
 * links. onCreate builds a feed repository from the local feed database and the API on the feed
 * URL. It uses that repository to get the FeedViewModel and restart its refresh, gets the banners
 * model and sets the back-handling content. An intent whose data ends in a whole number opens that
 * feed through Calculators2FeedContinuation, both on first start and when the running activity
 * gets a new intent. Banners are shown from onResume and stopped in onPause with the same display
 * configuration.
 */
package pl.mp.empendium.feed

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import common.AppBackHandler
import app.feed.BaseViewModel
import app.feeds.FeedItemView
import app.feeds.FeedViewModel
import app.feeds.FeedViewModelFactory
import app.feed.Calculators2FeedContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import pl.mp.empendium.R
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.ComposeBaseActivity
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.data.FeedConfig
import pl.mp.library.feeds.data.FeedUiConfig
import pl.mp.library.feeds.data.FeedsRepositoryImpl
import pl.mp.library.feeds.db.FeedsDb
import pl.mp.library.feeds.network.ApiFeed

class Calculators2Activity : ComposeBaseActivity(), FeedItemView.Listener {
    lateinit var bannerViewModel: BannersViewModel

    private val viewModel: BaseViewModel by viewModels()

    @Composable
    override fun FeedItem(shadow: Feed) {
        // A fresh FeedConfig is built on every composition of an item.
        FeedItemView(shadow, getFeedConfig())
    }

    @Composable
    fun renderNavigation() {
        AppBackHandler(false) {
            // The block given to AppBackHandler closes the activity.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getFeedConfig always sets a URL, so the empty-string fallback is not reached here.
        val feedRepository = FeedsRepositoryImpl(FeedsDb.get(this).dao(), ApiFeed(getFeedConfig().url ?: ""))
        // The factory is used only when no FeedViewModel exists yet for this activity. After a
        // recreation the existing model is returned, and restartRefresh still runs on it.
        ViewModelProvider(
            this,
            FeedViewModelFactory(feedRepository, getFeedConfig())
        )[FeedViewModel::class.java].restartRefresh()

        // Must be assigned here because onResume and onPause use this lateinit field, and onCreate
        // always runs before them.
        bannerViewModel = ViewModelProvider(
            this,
            BannersViewModel.factory
        )[BannersViewModel::class.java]

        setContent {
            renderNavigation()
        }

        // The same feed-opening runs here and in onNewIntent, so a cold start and a relaunch of a
        // running instance act alike. A value that is not a whole number is ignored.
        intent.data?.lastPathSegment?.toIntOrNull()?.let {
            // lifecycleScope cancels the open if the activity is destroyed first.
            lifecycleScope.launch {
                openFeed(it)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // For data ending in "42", openFeed(42) runs. With no data or a last segment such as
        // "abc", nothing happens.
        intent.data?.lastPathSegment?.toIntOrNull()?.let {
            lifecycleScope.launch {
                openFeed(it)
            }
        }
    }

    override fun onPause() {
        // Banners are stopped before super.onPause, mirroring onResume, which shows them only
        // after super.onResume.
        bannerViewModel.stopShowingBanners()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        bannerViewModel.displayBanner(bannerDisplayConf)
    }

    /**
     * A calculator deep link: opens the details of the stored feed with this id, if there is one.
     */
    suspend fun openFeed(feedId: Int) = coroutineScope {
        // Handing this scope to the continuation means openFeed returns only after every coroutine
        // launched in it has finished.
        Calculators2FeedContinuation(this@Calculators2Activity, feedId).invoke(this)
    }

    fun getFeedConfig(): FeedConfig {
        // Built anew on each call. With localeForFeeds "pl" the URL is "kalkulatory/pl".
        return FeedConfig(
            url = "kalkulatory/" + AppLanguageProvider.localeForFeeds,
            title = getString(R.string.title_calculators),
            uiConfig = FeedUiConfig(
                itemLayout = R.layout.item_calcs,
                showSearch = true,
                showSpecializations = true,
                showFavorites = true
            )
        )
    }

    /**
     * Created once per activity instance and reused on every onResume.
     */
    val bannerDisplayConf = BannersViewModel.BannerDisplayConf(9)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
