/*
 * Fills a home-screen widget with the titles of one news feed. provideGlance fetches the feed
 * once, before provideContent, and the list is then drawn from that fetched copy. The feed path
 * joins "news/" with the feed language from AppLanguageProvider, so the widget follows the app's
 * language setting.
 */
package newswidget

import android.content.Context
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.feeds.Feed
import pl.mp.library.feeds.network.ApiFeed

/**
 * Home-screen widget (NewsWidgetReceiver): the titles of the news feed the main menu shows
 * ("news/<feed language>"), read from the feed API when the widget is updated.
 */
class NewsWidget(errorUiLayout: Int) : GlanceAppWidget(errorUiLayout) {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Any failure of the fetch is caught and gives an empty list, so the widget then shows no
        // rows instead of failing to render.
        val feeds = runCatching {
            ApiFeed("news/" + AppLanguageProvider.localeForFeeds).getFeeds(spec = null)
        }.getOrDefault(emptyList())
        provideContent {
            LazyColumn(modifier = GlanceModifier.fillMaxSize().padding(8.dp)) {
                // A feed with a null title still gets a row, with empty text.
                items(feeds) { feed: Feed ->
                    Text(text = feed.title.orEmpty(), modifier = GlanceModifier.padding(vertical = 4.dp))
                }
            }
        }
    }
}
