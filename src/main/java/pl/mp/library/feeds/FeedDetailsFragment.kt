/*
 * Shows one feed item in a web view and wires up its options menu, back handling and web view
 * lifecycle. onViewCreated reads the feed from navigation arguments and takes the UI config from
 * the host activity if it is a FeedDisplay, else from the arguments. It then loads the page in one
 * of three ways: a URL rewritten by RemoteUrlProvider, the feed's own HTML, or its online URL. The
 * menu provider and the back callback read the same feed and config fields, so both must be set
 * before any menu is built.
 */
package pl.mp.library.feeds

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.MPWebView
import pl.mp.library.appbase.custom.changeIcon
import pl.mp.library.appbase.network.RemoteUrlProvider
import pl.mp.library.feeds.data.FeedUiConfig
import pl.mp.library.feeds.network.FeedLinkHelper

class FeedDetailsFragment : Fragment() {

    /**
     * Assigned in onViewCreated; onPause, onResume and onDestroy all reach webView, so they rely
     * on that having run.
     */
    private lateinit var config: FeedUiConfig
    private lateinit var feed: Feed
    private lateinit var webView: MPWebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(pl.mp.library.appbase.R.layout.fragment_webview, container, false)

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentFeed = FeedDetailsFragmentArgs.fromBundle(requireArguments())
        feed = currentFeed.feed
        // An activity that is a FeedDisplay wins; otherwise the config argument must be non-null
        // or the !! throws.
        config = if (requireActivity() is FeedDisplay) {
            (requireActivity() as FeedDisplay).config.ui
        } else {
            FeedDetailsFragmentArgs.fromBundle(requireArguments()).config!!
        }
        setupMenu()
        webView = view.findViewById(pl.mp.library.appbase.R.id.webview)
        webView.linkHelper = FeedLinkHelper(config)
        if (config.useCustomUserAgent) {
            webView.settings.userAgentString = getString(pl.mp.library.appbase.R.string.user_agent_mp)
        }
        // A null playlist leaves the player setting as it was, while an empty list passes false.
        currentFeed.playlist?.apply {
            webView.setPlaylistPlayer(this.isNotEmpty())
        }
        webView.settings.apply {
            builtInZoomControls = true
            useWideViewPort = false
            loadWithOverviewMode = false
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        webView.setVideoPlaybackEnabled()
        // Branch order matters: remoteUrl beats everything, and showOnlyWebContent forces the URL
        // branch even for feeds without online content. For example, remoteUrl false,
        // showOnlyWebContent false and no online content picks the HTML branch.
        when {
            config.remoteUrl -> {
                GlobalContext.get().get<Logger>()
                    .withTag(FeedDetailsFragment::class.simpleName ?: "Unknown")
                    .d("webview.remote")
                remoteUrl(feed.onlineContentUrl)
            }

            // Feeds without online content are rendered from their own HTML
            !config.showOnlyWebContent && !feed.hasOnlineContent() -> {
                GlobalContext.get().get<Logger>()
                    .withTag(FeedDetailsFragment::class.simpleName ?: "Unknown")
                    .d("webview.html")
                // A null content loads an empty page, and the base URL lets relative links in the
                // HTML resolve.
                webView.loadDataWithBaseURL(
                    feed.baseUrlForHtml, feed.content ?: "",
                    "text/html", "UTF-8", null
                )
            }

            else -> {
                GlobalContext.get().get<Logger>()
                    .withTag(FeedDetailsFragment::class.simpleName ?: "Unknown")
                    .d("webview.url")
                webView.loadUrl(feed.onlineContentUrl)
            }
        }
        feed.sendFeedAnalytics(requireContext())
        // Bound to this fragment's lifecycle, so it stops once the fragment is destroyed. Web
        // history is walked back first, and only then is the whole activity finished rather than
        // the navigation stack popped.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this) {
                GlobalContext.get().get<Logger>()
                    .withTag(requireActivity()::class.simpleName ?: "Unknown")
                    .d("OnBack")
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    requireActivity().finish()
                }
            }
    }

    private fun remoteUrl(sourceUrl: String) {
        // Runs in lifecycleScope, so it is cancelled with the fragment; a null result from
        // getAlteredUrl falls back to the original URL, and loadUrl is forced onto the main
        // thread.
        lifecycleScope.launch {
            val newUrl = RemoteUrlProvider().getAlteredUrl(requireActivity(), sourceUrl) ?: sourceUrl
            withContext(Dispatchers.Main) {
                webView.loadUrl(newUrl)
            }
        }
    }

    /**
     * Tied to viewLifecycleOwner at RESUMED, so the items exist only while the view is resumed.
     */
    private fun setupMenu() = requireActivity().addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.share, menu)
            // Share is offered only when showShare and useCustomUserAgent are both true.
            menu.findItem(R.id.share).isVisible =
                (config.showShare && config.useCustomUserAgent)
            if (config.showFav) {
                menu.findItem(R.id.fav).apply {
                    isVisible = true
                    changeIcon(requireContext(), feed.favIcon())
                }
            }
        }

        override fun onMenuItemSelected(item: MenuItem): Boolean {
            return when (item.itemId) {
                android.R.id.home -> {
                    findNavController().popBackStack()
                    true
                }
                R.id.share -> {
                    val link = feed.shareLink
                    // The logged value is shareLink, while the shared text is built from
                    // buildShareLink().
                    GlobalContext.get().get<Logger>().i(link.toString())
                    val shareIntent = Intent().apply {
                        this.action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, feed.buildShareLink()))
                        type = "text/plain"
                    }
                    startActivity(Intent.createChooser(shareIntent, null))
                    true
                }
                R.id.fav -> {
                    // The icon is read after toggling, so it shows the new favourite state.
                    feed.changeFavState()
                    item.changeIcon(requireContext(), feed.favIcon())
                    true
                }
                else -> false
            }
        }
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // The web view pauses before the fragment and resumes after it, in mirror order.
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }
}
