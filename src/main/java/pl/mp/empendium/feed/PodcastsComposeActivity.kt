/*
 * Shows a podcast feed screen inside the bottom-menu shell: a top bar, a horizontal strip of feed
 * configuration cards, a vertical list of feed entries, and a banner overlay. onCreate wires a
 * FeedViewModel to a repository built from the local feeds database and the network API, seeds it
 * with the feed chosen by FeedConfigViewModel, and then sets the Compose content. The feed items,
 * loading flag, config list and title all arrive as state flows collected during composition, so
 * view model updates recompose the screen. System back and the toolbar arrow both go through
 * selectFeedConfig, which either closes the screen or resets the feed and reloads it. Banners are
 * shown on resume, stopped on pause and hidden once the user scrolls.
 */
package pl.mp.empendium.feed

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider

import components.FeedLoadingIndicator
import components.MpTopBar

import feedlist.FeedListItem
import feedlist.FeedRenderer

import pl.mp.empendium.R
import pl.mp.empendium.main.FeedViewModel
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.banners.MpBannerScreen
import pl.mp.library.appbase.custom.ComposeBaseActivity
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.data.FeedConfig
import pl.mp.library.feeds.data.FeedsRepositoryImpl
import pl.mp.library.feeds.db.FeedsDb
import pl.mp.library.feeds.network.ApiFeed

import podcasts.CategorySelection
import podcasts.FeedConfigViewModel

import theme.CardBackground
import theme.CardDescriptionColor
import theme.TopBarBackground

import ui.BottomMenuItem
import ui.CardDescriptionStyle
import ui.MpBottomMenuScreenHolder

/**
 * Acts as its own FeedRenderer, so the list rows are drawn by renderFeed below.
 */
class PodcastsComposeActivity : ComposeBaseActivity(), FeedRenderer {

    /**
     * Both are assigned in onCreate before setContent, so the composables and the onResume/onPause
     * callbacks can read them; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var feedViewModel: FeedViewModel
    lateinit var bannerViewModel: BannersViewModel

    /**
     * Created lazily on first read, which happens in onCreate after super.onCreate, and kept
     * across configuration changes by the activity's ViewModelStore.
     */
    val configViewModel: FeedConfigViewModel by viewModels()

    /**
     * One display configuration per activity instance, passed to displayBanner on every resume.
     */
    val bannerDisplayConf = BannersViewModel.BannerDisplayConf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = FeedsDb.get(this)
        val repo = FeedsRepositoryImpl(db.dao(), ApiFeed.get(this))
        // The factory, and so the initial feed from currentFeed(), is used only when no
        // FeedViewModel is stored yet; after a rotation the stored instance is returned and the
        // repository built above goes unused.
        feedViewModel = ViewModelProvider(
            this,
            FeedViewModel.FeedViewModelFactory(repo, configViewModel.currentFeed()),
        )[FeedViewModel::class.java]

        bannerViewModel = ViewModelProvider(
            this,
            BannersViewModel.getFactory(),
        )[BannersViewModel::class.java]

        // BackPressHandler sits at the root of the content, so system back goes to
        // selectFeedConfig; the bottom menu marks the podcasts entry as selected.
        setContent {
            BackPressHandler()
            MpBottomMenuScreenHolder(selectedItem = BottomMenuItem.PODCASTS) {
                ScreenContent()
            }
        }
    }

    /**
     * Stops banners before handing off to super.onPause; this is the counterpart of the
     * displayBanner call in onResume.
     */
    override fun onPause() {
        bannerViewModel.stopShowingBanners()
        super.onPause()
    }

    /**
     * Shows banners again each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        bannerViewModel.displayBanner(bannerDisplayConf)
    }

    /**
     * Sends the system back gesture down the same path as the toolbar arrow.
     */
    @Composable
    fun BackPressHandler() {
        BackHandler { selectFeedConfig() }
    }

    /**
     * Builds the scaffold: the top bar is a column holding the title bar, a category header and an
     * optional loading indicator, and the body is MpBannerScreen wrapping one lazy list.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ScreenContent() {
        val context = LocalContext.current
        val snackbarHostState = remember { SnackbarHostState() }

        // collectAsState subscribes during composition, and each new emission recomposes the code
        // that reads value.
        val feedConfigs = configViewModel.feedConfigs.collectAsState()
        val isLoading = feedViewModel.isLoading.collectAsState()
        val configTitle = configViewModel.title.collectAsState()

        // Hides the banner as soon as the user starts scrolling.
        val connection = remember {
            object : NestedScrollConnection {
                /**
                 * Returning Offset.Zero consumes none of the delta, so the list still scrolls the
                 * full amount; hideBanner runs on every pre-scroll event, and remember keeps one
                 * connection across recompositions.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    bannerViewModel.hideBanner()
                    return Offset.Zero
                }
            }
        }

        Scaffold(
            modifier = Modifier.nestedScroll(connection = connection),
            topBar = {
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .fillMaxWidth()
                        .background(TopBarBackground),
                ) {
                    // A null title falls back to an empty string.
                    TopAppBar(
                        title = {
                            Text(text = configTitle.value.orEmpty())
                        },
                        navigationIcon = {
                            IconButton(onClick = { selectFeedConfig() }) {
                                Icon(
                                    Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = null,
                                )
                            }
                        },
                        actions = {
                            IconButton(onClick = { onSearchRequested() }) {
                                Icon(
                                    Icons.Outlined.Search,
                                    contentDescription = context.getString(android.R.string.search_go),
                                )
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = TopBarBackground),
                    )
                    // Unlike the arrow above, this header's back callback finishes the activity
                    // directly and bypasses selectFeedConfig.
                    MpTopBar(
                        null,
                        categoryTitle = stringResource(R.string.title_section2),
                        onBackPressed = { this@PodcastsComposeActivity.finish() },
                    )
                    // The indicator exists only while isLoading is true, so the wrap-content top
                    // bar changes height as loads start and finish.
                    if (isLoading.value) {
                        FeedLoadingIndicator(feedViewModel)
                    }
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            val feeds = feedViewModel.feeds.collectAsState()
            // The scaffold padding is applied here, so the list starts below the top bar.
            MpBannerScreen(
                {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // The config cards form a single item at the top of the vertical list, so
                        // they scroll away with the feeds instead of staying pinned.
                        item {
                            LazyRow(
                                contentPadding = PaddingValues(horizontal = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                items(feedConfigs.value) { category -> FeedConfigCard(category) }
                            }
                        }
                        // Each feed goes through renderFeed; when the list is empty, only the card
                        // row is shown.
                        items(feeds.value) { feed -> renderFeed(feed) }
                    }
                },
                bannerViewModel,
                Modifier.padding(padding),
            )
        }
    }

    /**
     * Lays out configs as tabs with transparent colors, no indicator and no divider, so the look
     * comes from the cards. A click reports the tab index to selection, and selectedIndex only
     * decides which tab is flagged as selected.
     */
    @Composable
    fun CategoryTabs(
        categories: List<FeedConfig>,
        selectedIndex: Int,
        selection: CategorySelection,
        modifier: Modifier,
    ) {
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier.padding(start = 8.dp, top = 12.dp, bottom = 12.dp),
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = {},
            divider = {},
        ) {
            categories.forEachIndexed { index, category ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = { selection.onCategorySelected(index) },
                ) {
                    FeedConfigCard(category)
                }
            }
        }
    }

    /**
     * Shared by system back and the toolbar arrow.
     */
    fun selectFeedConfig() {
        // A user-set config makes back leave the screen. Otherwise the config view model resets
        // its feed and FeedViewModel reloads it, and the reset has to run before currentFeed() is
        // read so the reload gets the new value.
        if (configViewModel.isUserSet()) {
            this@PodcastsComposeActivity.finish()
        } else {
            configViewModel.resetFeed()
            feedViewModel.loadFeed(configViewModel.currentFeed())
        }
    }

    /**
     * Fulfils FeedRenderer for the items loop in ScreenContent; each row receives the config view
     * model along with its feed.
     */
    @Composable
    override fun renderFeed(feed: Feed) {
        FeedListItem(feed, configViewModel)
    }

    /**
     * Cards are 144 dp wide, and their content is measured within a 204 dp height cap.
     */
    @Composable
    fun FeedConfigCard(category: FeedConfig) {
        Surface(
            modifier = Modifier
                .width(144.dp)
                .wrapContentSize()
                .heightIn(max = 204.dp),
            shape = RoundedCornerShape(4.dp),
            color = CardBackground,
        ) {
            FeedCardContent(category)
        }
    }

    /**
     * Draws a square tile in config.color with the description below it; the arrow tint uses the
     * same color.
     */
    @Composable
    private fun FeedCardContent(config: FeedConfig) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp),
        ) {
            // aspectRatio(1f) on the full width makes the tile square; for example, a 144 dp card
            // minus 12 dp padding on each side gives a 120 dp by 120 dp tile.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(Color(config.color)),
            ) {
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .matchParentSize(),
                ) {
                    // A background of 0 draws no image, which leaves only the arrow circle in the
                    // tile.
                    if (config.background != 0) {
                        Image(
                            modifier = Modifier.padding(horizontal = 2.dp, vertical = 6.dp),
                            painter = painterResource(id = config.background!!),
                            contentDescription = "",
                        )
                    }
                    // The weighted spacer takes all the leftover height, pushing the circle to the
                    // bottom of the tile, and align(Alignment.End) moves it to the end edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .width(48.dp)
                            .height(48.dp)
                            .align(Alignment.End)
                            .background(Color(0x66FFFFFF), CircleShape)
                    ) {
                        // The arrow is tinted with the tile color, and ContentScale.Inside keeps
                        // it from being scaled up inside the 48 dp circle.
                        Image(
                            painter = painterResource(id = R.drawable.ic_arrow_drop_down_24dp),
                            colorFilter = ColorFilter.tint(color = Color(config.color)),
                            contentDescription = "",
                            contentScale = ContentScale.Inside,
                        )
                    }
                }
            }
            // A null description still leaves an empty Text below the tile.
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 8.dp),
                text = config.description ?: "",
                color = CardDescriptionColor,
                style = CardDescriptionStyle,
            )
        }
    }
}
