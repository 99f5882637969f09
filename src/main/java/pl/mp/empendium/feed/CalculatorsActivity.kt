/*
 * View-based activity for the calculators feed, with optional tabs and deep links. onCreate sets
 * up edge-to-edge layout and the default feed screen. Only when the feed URL contains "/pl" does
 * it add two tabs, one for the A-Z list and one for the list by specialisation; otherwise the tabs
 * are hidden. It then starts a web refresh and keeps tab visibility in step with the current
 * navigation destination. ACTION_VIEW intents whose data ends in a whole number open that feed,
 * both on first start and via onNewIntent. Up navigation goes through the feed navigation
 * controller first.
 */
package pl.mp.empendium.feed

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.feed.TabSelectionListener
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.BaseActivity
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import pl.mp.library.appbase.kotlin.BannerDisplay
import pl.mp.library.feeds.FeedDisplay
import pl.mp.library.feeds.data.FeedConfig
import pl.mp.library.feeds.data.FeedUiConfig

class CalculatorsActivity : BaseActivity(), BannerDisplay, FeedDisplay {

    lateinit var tabs: TabLayout

    override fun findContext(): List<Int> {
        // Calling this also marks the shared banner configuration as a module main screen, each
        // time it is called.
        bannerDisplayConf.moduleMainScreen = true
        return listOf(0)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun stopShowingBanners() {
        super.stopShowingBanners()
    }

    override val conf: BannerDisplay.BannerDisplayConf
        get() = bannerDisplayConf

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate. The insets are applied only after
        // setContentView, so the inflated views exist.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_calc)

        applyEdgeToEdgeInsets()

        setupDefaultActivity(this)
        
        tabs = findViewById(R.id.tab_layout)
        
        // config builds a new FeedConfig on each access. "kalkulatory/pl" contains "/pl" and gets
        // the tabs; "kalkulatory/en" does not, so the tabs are hidden.
        if (config.url.orEmpty().contains("/pl")) {
            tabs.newTab()
                .apply { setText(R.string.title_a_z) }
                .also(tabs::addTab)
            tabs.newTab()
                .apply { setText(R.string.specialization) }
                .also(tabs::addTab)
            // Tab 0 shows the A-Z list (nav_feed), the other tab the list by specialisation
            // (nav_calc_spec).
            tabs.addOnTabSelectedListener(TabSelectionListener(this, 0))
        } else {
            tabs.isVisible = false
        }

        getViewModel(this).refreshFromWeb()
        // Tabs show only on feedFragmentMain with a "/pl" URL and hide on every other destination.
        // A non-"/pl" feed never shows them.
        findFeedNavigation(this).addOnDestinationChangedListener { _, destination, _ ->
            tabs.isVisible = destination.id == R.id.feedFragmentMain && config.url.orEmpty().contains("/pl")
        }

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        // Unlike Calculators2Activity, only ACTION_VIEW intents are handled; any other action is
        // ignored even if it carries data.
        if (intent.action == Intent.ACTION_VIEW) {
            intent.data?.lastPathSegment?.toIntOrNull()?.let { feedId ->
                lifecycleScope.launch {
                    openFeed(feedId)
                }
            }
        }
    }

    /**
     * Shared through conf, and findContext sets moduleMainScreen on this same instance.
     */
    val bannerDisplayConf = BannerDisplay.BannerDisplayConf(9)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val config: FeedConfig
        get() = FeedConfig(
            url = "kalkulatory/" + AppLanguageProvider.localeForFeeds,
            title = getString(R.string.title_calculators),
            uiConfig = FeedUiConfig(
                itemLayout = R.layout.item_calcs,
                showSearch = true,
                showSpecializations = true,
                showFavorites = true
            )
        )

    override fun onSupportNavigateUp(): Boolean {
        // The feed navigation graph is popped first; the superclass handles Up only when that
        // controller has nothing to go back to.
        return findFeedNavigation(this).navigateUp() || super.onSupportNavigateUp()
    }
}
