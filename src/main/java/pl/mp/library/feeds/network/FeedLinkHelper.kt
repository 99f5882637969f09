package pl.mp.library.feeds.network

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.LinkHelper
import pl.mp.library.feeds.FeedDetailsActivity
import pl.mp.library.feeds.FeedDetailsActivityArgs
import pl.mp.library.feeds.FeedDetailsFragmentDirections
import pl.mp.library.feeds.R
import pl.mp.library.feeds.data.FeedUiConfig
import pl.mp.library.feeds.db.FeedsDb

class FeedLinkHelper(val config: FeedUiConfig) : LinkHelper {

    override fun handleClick(ctx: Context, url: String): Boolean {
        // An internal link is taken here and looked up in the lifecycle scope; the default
        // handler opens it only when no stored article does.
        val handled = LinkHelper.checkIfInternalLink(url) && !config.remoteUrl
        (ctx as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO) {
            val result = handleInternal(ctx, url)
            if (handled && !result) withContext(Dispatchers.Main) { LinkHelper.handleDefault(ctx, url, false) }
        }

        if (handled) {
            return true
        }

        // Links containing news.example return false instead of going to the default handler.
        return if (url.contains("news.example")) {
            false
        } else {
            LinkHelper.handleDefault(ctx, url, false)
        }
    }

    private suspend fun handleInternal(ctx: Context, url: String): Boolean {
        // Lookup is skipped for non-internal links and when the config points at a remote URL.
        if (!LinkHelper.checkIfInternalLink(url)) {
            return false
        } else if (config.remoteUrl) {
            return false
        }

        val logger = GlobalContext.get().get<Logger>()
            .withTag(FeedLinkHelper::class.simpleName ?: "Unknown")
        logger.d("feeds.link.internal: $url")

        // Only the first emission is read; no stored article for this URL means the link is not
        // handled.
        val article = FeedsDb.get(ctx).dao().findArticleByUrl(url).firstOrNull()
        article ?: return false

        // Navigates within the current nav host, passing the config for a host that is no
        // FeedDisplay. If the activity has no such controller, findNavController throws and the
        // details activity is started instead, carrying the article and config.
        withContext(Dispatchers.Main) {
            try {
                (ctx as AppCompatActivity).findNavController(R.id.nav_host_fragment)
                    .navigate(FeedDetailsFragmentDirections.actionFeedDetailsFragmentSelf(article, config))
            } catch (e: Exception) {
                val intent = Intent(ctx, FeedDetailsActivity::class.java)
                intent.putExtras(FeedDetailsActivityArgs(article, config).toBundle())
                ctx.startActivity(intent)
            }
        }

        // Reached whichever navigation path ran.
        return true
    }
}
