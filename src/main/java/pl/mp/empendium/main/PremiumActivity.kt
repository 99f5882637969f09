/*
 * Shows a premium-offer web page in an MPWebView, under a toolbar with an up arrow and a share
 * menu. onCreate wires up the views and starts a coroutine in lifecycleScope. That coroutine
 * fetches the page address from Firebase Remote Config, stores it in AppConfig and loads it. The
 * pause, resume and destroy callbacks pass the activity's lifecycle on to the web view. Back steps
 * through the web history before it closes the screen.
 */
package pl.mp.empendium.main

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feeds.ShareMenuProvider
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.MPWebView
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import pl.mp.library.appbase.kotlin.AppConfig

class PremiumActivity : AppCompatActivity() {
    companion object {
        const val PO_ID = 0
    }

    lateinit var webView: MPWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        applyEdgeToEdgeInsets()
        // Menu items from ShareMenuProvider are shown only while this activity is at least
        // RESUMED and are removed automatically when its lifecycle ends.
        addMenuProvider(ShareMenuProvider(this), this, Lifecycle.State.RESUMED)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            show()
            setDisplayHomeAsUpEnabled(true)
        }

        webView = findViewById(R.id.webview)
        webView.setVideoPlaybackEnabled()
        webView.progressBar = findViewById(R.id.progress_bar)
        // Back goes back through the web page history, and closes the screen on its first page.
        onBackPressedDispatcher.addCallback(this) { if (webView.canGoBack()) webView.goBack() else finish() }
        // The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed before the address arrives.
        lifecycleScope.launch { loadPage() }
    }

    private suspend fun loadPage() {
        try {
            // Only the remote config read runs on Dispatchers.Default. When withContext returns,
            // execution is back on lifecycleScope's main dispatcher, which is where loadUrl has to
            // be called.
            AppConfig.setRemoteURL(withContext(Dispatchers.Default) {
                Firebase.remoteConfig.getString("PremiumActivityURL")
            })
            // The address is read back from AppConfig and gets the current app language and
            // force_light=true as query parameters.
            webView.loadUrl("${AppConfig.getRemoteURL()}?lang=${AppLanguageProvider.CURRENT_LANGUAGE}&force_light=true")
        } catch (e: Exception) {
            // the page stays empty when the address is unavailable
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }
}
