/*
 * Shows podcast feeds in a Compose screen: a row of feed cards used as tabs, a top bar and the
 * episode list, with banners shown while the screen is in front. The selected feed lives in
 * PodcastsViewModel, and feedConfig reads it from there on every access, so onCreate builds the
 * FeedViewModel and its repository from whichever feed is selected at that moment. A feed id taken
 * from the URI path of the launching intent, or of a later intent, is passed to selectFeed in a
 * coroutine. Back presses go to navigateBack, which returns to the lowest-id feed before letting
 * the activity finish.
 */
package pl.mp.empendium.feed

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import co.touchlab.kermit.Logger

import common.AppBackHandler

import app.feeds.FeedItemView
import feedui.FeedViewModel
import app.feeds.FeedViewModelFactory
import feedui.PodcastFeedItem

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.custom.ComposeBaseActivity
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.data.FeedConfig
import pl.mp.library.feeds.data.FeedsRepositoryImpl
import pl.mp.library.feeds.db.FeedsDb
import pl.mp.library.feeds.network.ApiFeed

import podcasts.PodcastCardContent
import app.feed.PodcastsContent
import podcasts.PodcastsScrollConnection
import podcasts.PodcastsTopBar
import podcasts.PodcastsViewModel
import app.feed.FeedConfigs

import theme.CardBackgroundColor

class PodcastsActivity : ComposeBaseActivity(), FeedItemView.Listener {
    /**
     * Both lateinit view models are assigned in onCreate before setContent; reading either earlier
     * throws UninitializedPropertyAccessException, so onPause, onResume and the composables rely
     * on onCreate having run.
     */
    lateinit var feedViewModel: FeedViewModel
    lateinit var bannerViewModel: BannersViewModel
    private val logger: Logger by inject()
    /**
     * Created lazily on first access, which happens through feedConfig in onCreate, and kept in
     * the activity's ViewModelStore across configuration changes.
     */
    val podcastsViewModel: PodcastsViewModel by viewModels()
    private val bannerDisplayConf = BannersViewModel.BannerDisplayConf(7)

    /**
     * Not cached: each read returns whatever podcastsViewModel.feedConfig reports at that moment.
     */
    val feedConfig: FeedConfig
        get() = podcastsViewModel.feedConfig

    @Composable
    override fun FeedItem(feed: Feed) {
        PodcastFeedItem(feed, podcastsViewModel)
    }

    @Composable
    fun FeedConfigCard(config: FeedConfig) {
        // Fixed at 144 dp wide and fills the row's height up to 204 dp; the Int given to
        // RoundedCornerShape is a percentage of the shorter side, so 4 gives about 5.8 dp corners
        // when the 144 dp width is the shorter side.
        Surface(
            modifier = Modifier.width(144.dp).fillMaxHeight().heightIn(max = 204.dp),
            shape = RoundedCornerShape(4),
            color = CardBackgroundColor,
        ) {
            PodcastCardContent(config)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty URL is passed when the selected config has none; the repository gets both the
        // feeds database DAO and that network source.
        val repository = FeedsRepositoryImpl(FeedsDb.get(this).dao(), ApiFeed(feedConfig.url ?: ""))
        feedViewModel = ViewModelProvider(
            this,
            FeedViewModelFactory(repository, feedConfig),
        )[FeedViewModel::class.java]
        // Runs on every onCreate, including after rotation, when ViewModelProvider hands back the
        // existing instance instead of building a new one.
        feedViewModel.restartRefresh()
        bannerViewModel = ViewModelProvider(this, BannersViewModel.factory)[BannersViewModel::class.java]
        setContent {
            PodcastsScreen()
        }
        // A feed id carried by the launching intent selects that feed; with no id the view model
        // keeps its current selection.
        // A value that is not a whole number is ignored.
        val feedId = intent.data?.lastPathSegment?.toIntOrNull()
        if (feedId != null) {
            lifecycleScope.launch { podcastsViewModel.selectFeed(feedId) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Same parsing as in onCreate; for example, a URI ending in /12 selects feed 12. The
        // intent returned by getIntent() is not replaced here, so code reading intent keeps seeing
        // the original one.
        val feedId = intent.data?.lastPathSegment?.toIntOrNull()
        if (feedId != null) {
            lifecycleScope.launch { podcastsViewModel.selectFeed(feedId) }
        }
    }

    override fun onPause() {
        // Banners stop before super.onPause and restart in onResume, so they are only shown while
        // the activity is resumed.
        bannerViewModel.stopShowingBanners()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bannerViewModel.displayBanner(bannerDisplayConf)
    }

    @Composable
    fun FeedTabs(feeds: List<FeedConfig>, selectedIndex: Int, onSelect: (Int) -> Unit, modifier: Modifier) {
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier.padding(start = 8.dp, top = 12.dp, bottom = 12.dp),
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = {},
            divider = {},
        ) {
            // With the indicator, divider and colours cleared, the card is the only visible part
            // of each tab; each tab reports its own position, so selectedIndex must be an index
            // into feeds.
            feeds.forEachIndexed { index, config ->
                Tab(selected = index == selectedIndex, onClick = { onSelect(index) }) {
                    FeedConfigCard(config)
                }
            }
        }
    }

    @Composable
    fun BackNavigation() {
        AppBackHandler(false) { navigateBack() }
    }

    @Composable
    fun PodcastsScreen() {
        val context = LocalContext.current
        val snackbarHostState = remember { SnackbarHostState() }
        // collectAsState subscribes on first composition and recomposes the screen whenever the
        // podcasts UI, feed or top-bar state flows emit.
        val uiState = podcastsViewModel.uiState.collectAsState()
        val feedState = feedViewModel.feedState.collectAsState()
        val topBarState = podcastsViewModel.topBarState.collectAsState()
        // remember keeps one scroll connection and one snackbar state across recompositions; the
        // connection is attached to the Scaffold, so nested scrolls from its content pass through
        // it.
        val scrollConnection = remember { PodcastsScrollConnection(this) }
        Scaffold(
            modifier = Modifier.nestedScroll(scrollConnection),
            topBar = { PodcastsTopBar(this, topBarState.value, context, feedState.value) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            PodcastsContent(this, padding, uiState.value)
        }
    }

    // Leaves the screen on the first feed, otherwise goes back to the first feed.
    fun navigateBack() {
        if (podcastsViewModel.isFirstFeedSelected()) {
            finish()
            return
        }
        val viewModel = podcastsViewModel
        // Sorting by id makes the lowest id the first feed; first() throws NoSuchElementException
        // if there are no configs.
        val config = (FeedConfigs.feedConfigs as List<FeedConfig>).sortedBy { it.id }.first()
        // Selection and title are written straight into the view model's state, and feedConfig is
        // then read again, so the feed view model gets the config the podcasts view model now
        // reports.
        viewModel.selectedFeedId.value = config.id
        viewModel.title.value = config.title
        feedViewModel.updateConfig(feedConfig)
    }
}
