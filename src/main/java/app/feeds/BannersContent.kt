/*
 * Fills a BannersActivity with a banner screen around a web page. JvmName gives Java callers the
 * class BannersContent. loadRemoteUrl resolves the intent's "url" extra through RemoteUrlProvider
 * on the lifecycle scope and stores the result in stateHolder. setBannersContent composes
 * MpBannerScreen with a web view that reads that holder. Scrolling down in the page calls the view
 * model's hideBanner.
 */
@file:JvmName("BannersContent")

package app.feeds

import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import app.banner.ScrollNotifyingWebView
import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.banners.MpBannerScreen
import pl.mp.library.appbase.network.RemoteUrlProvider

/**
 * The address of the intent's "url" as RemoteUrlProvider gives it (with the account's token when
 * there is one) into the activity's state, which the web view loads.
 */
fun loadRemoteUrl(activity: BannersActivity) {
    activity.lifecycleScope.launch {
        val url = RemoteUrlProvider().getAlteredUrl(activity, activity.intent.getStringExtra("url"))
        // Logs the extra as received, not the altered address.
        GlobalContext.get().get<Logger>().withTag(activity::class.simpleName ?: "Unknown").i("network.remote_url: ${activity.intent.getStringExtra("url")}")
        activity.stateHolder.value = url
    }
}

/**
 * The screen of a BannersActivity: a scaffold holding the banners screen around a web view of the
 * remote address; scrolling the page down hides the banner.
 */
fun setBannersContent(activity: BannersActivity) {
    activity.setContent {
        MaterialTheme {
            Scaffold { padding ->
                @Suppress("UNCHECKED_CAST")
                val model = (activity.lazyModel as Lazy<BannersViewModel>).value
                MpBannerScreen({ BannerWebView(activity.stateHolder.value) { model.hideBanner() } }, model, padding)
            }
        }
    }
}

@Composable
private fun BannerWebView(url: String?, onScrolledDown: () -> Unit) {
    // Remembered, so the same state object stays with the web view across recompositions.
    val scrollState = remember { mutableIntStateOf(0) }
    AndroidView(
        factory = { context ->
            ScrollNotifyingWebView(context, scrollState, onScrolledDown).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A plain WebViewClient keeps page navigation inside this view instead of handing
                // links to another app.
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { view -> url?.let(view::loadUrl) },
    )
}
