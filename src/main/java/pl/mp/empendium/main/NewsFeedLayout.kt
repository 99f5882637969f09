/*
 * Builds the main screen in Compose. NewsFeedLayout wraps MenuScreen in MaterialTheme, and
 * MenuScreen lays out the top bar, the banner, the menu grid and the news list. MenuGrid draws
 * whatever visibleMenuItems picks for the drawer state held in MenuViewModel. Both the menu button
 * and the "more" item change that state through setDrawerState, and MenuGrid reads it each time it
 * composes. The news rows come from FeedViewModel's uiState, which is collected as Compose state.
 */
package pl.mp.empendium.main

import android.content.Intent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.banner.ExpandState
import app.banner.MenuViewModel
import app.banner.NewMenuItem
import app.feeds.FeedItemView
import app.feeds.FeedViewModel
import menu.DEBUG_ACTIVITY
import menu.FAV_ACTIVITY
import pl.mp.empendium.R
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.banners.MpBannerScreen
import pl.mp.library.appbase.custom.DebugMenuProvider

/**
 * Main screen: top bar, the menu grid and the news feed list.
 */
@Composable
internal fun NewsFeedLayout(
    menuViewModel: MenuViewModel,
    feedViewModel: FeedViewModel,
    bannerViewModel: BannersViewModel,
) {
    MaterialTheme {
        MenuScreen(menuViewModel, feedViewModel, bannerViewModel)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MenuScreen(
    menuViewModel: MenuViewModel,
    feedViewModel: FeedViewModel,
    bannerViewModel: BannersViewModel,
) {
    // The context is used to start activities and also, cast to FeedItemView.Listener, to draw
    // each feed row. The screen must therefore sit in an activity that implements that listener,
    // or the cast throws.
    val context = LocalContext.current
    // collectAsState reads uiState again on every emission, so a new feed list recomposes the
    // LazyColumn below.
    val feeds by feedViewModel.uiState.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                actions = {
                    if (DebugMenuProvider.DEBUG) {
                        // The debug button appears only while DebugMenuProvider.DEBUG is true.
                        // Both buttons start activities by class name within this context's
                        // package, so DEBUG_ACTIVITY and FAV_ACTIVITY must name activities of the
                        // app.
                        IconButton(onClick = { context.startActivity(Intent().setClassName(context, DEBUG_ACTIVITY)) }) {
                            Icon(Icons.Filled.Build, contentDescription = stringResource(R.string.debug))
                        }
                    }
                    IconButton(onClick = { context.startActivity(Intent().setClassName(context, FAV_ACTIVITY)) }) {
                        Icon(Icons.Filled.Star, contentDescription = stringResource(R.string.favourite))
                    }
                    IconButton(onClick = {
                        // Collapsed goes to Default; any other state, Expanded included, collapses.
                        if (menuViewModel.drawerState.value == ExpandState.Collapsed) {
                            menuViewModel.setDrawerState(ExpandState.Default)
                        } else {
                            menuViewModel.setDrawerState(ExpandState.Collapsed)
                        }
                    }) {
                        Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.menu_toggle))
                    }
                },
            )
        },
    ) { padding ->
        // The banner of the main screen is drawn under the menu and the news, as on the other
        // banner screens.
        MpBannerScreen({
            // The grid takes the height it needs, and weight(1f) gives the news list all the
            // remaining height, so the list scrolls below the menu.
            Column(Modifier.fillMaxSize()) {
                MenuGrid(menuViewModel)
                LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                    items(feeds) { feed ->
                        Box(Modifier.clickable { FeedItemView.open(feedViewModel, context, feed) }) {
                            (context as FeedItemView.Listener).FeedItem(feed)
                        }
                    }
                }
            }
        }, bannerViewModel, padding)
    }
}

/**
 * Items shown for the expand state: Default shows the first 8, the eighth becoming a "more"
 * item that expands the rest when there are more than 8; Collapsed shows none; hidden items are
 * left out after that.
 */
internal fun visibleMenuItems(menuViewModel: MenuViewModel, state: ExpandState): List<NewMenuItem> {
    val items = menuViewModel.menuItems
    val list = when (state) {
        // take(8) returns a read-only list, so it is copied into a mutable one before the eighth
        // slot is replaced.
        ExpandState.Default -> items.take(8).toMutableList().also {
            // With 12 items the first 7 are kept and slot 8 becomes "more". With exactly 8 items
            // all 8 show and there is no "more". With 5 items all 5 show.
            if (items.size > 8) {
                // Tapping "more" sets Expanded, and Expanded shows the full list.
                it[7] = NewMenuItem(R.drawable.mp_more, R.string.more, false) {
                    menuViewModel.setDrawerState(ExpandState.Expanded)
                }
            }
        }
        ExpandState.Collapsed -> emptyList()
        ExpandState.Expanded -> items
    }
    // Filtering runs after take(8), so a hidden item among the first eight still uses up a slot.
    // Default can then show fewer than eight entries even when more items exist.
    return list.filter { !it.hidden }
}

/**
 * The menu in a four-column grid whose padding depends on the expand state.
 */
@Composable
internal fun MenuGrid(menuViewModel: MenuViewModel) {
    // Collapsed drops all padding so that the empty grid takes no space. The other states use 20
    // dp at the sides and bottom and 12 dp at the top.
    val state = menuViewModel.drawerState.value
    val padding = if (state == ExpandState.Collapsed) PaddingValues(0.dp) else PaddingValues(20.dp, 12.dp, 20.dp, 20.dp)
    // animateContentSize with a 300 ms tween animates the height change as the items appear or
    // vanish between states.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.animateContentSize(tween(300)).background(MaterialTheme.colorScheme.background),
        contentPadding = padding,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(visibleMenuItems(menuViewModel, state)) { item -> MenuSection(item) }
    }
}

/**
 * A fixed-height card for one menu item that runs its action when tapped.
 */
@Composable
internal fun MenuSection(item: NewMenuItem) {
    // The whole card is the tap target and runs item.action, which is the same lambda the "more"
    // item uses to expand the menu.
    Card(
        modifier = Modifier.fillMaxWidth().height(80.dp).heightIn(min = 70.dp).clickable { item.action() },
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description, so the label below is the only text that names
            // the item.
            Image(
                painterResource(item.icon), contentDescription = null,
                modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)),
            )
            // A label longer than two lines is cut off with an ellipsis, so every card keeps the
            // same height.
            Text(
                stringResource(item.text), Modifier.padding(top = 8.dp),
                maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
