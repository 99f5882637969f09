/*
 * Base screen for bookmarks that shows one tab per favourite type, with subclasses supplying the
 * per-type titles and the intents for items. The favourites list in the view model drives tab
 * creation, and choosing a tab writes its type to lastType. The lastType observer then swaps in a
 * FavFragment for that type. Tabs must be looked up before the observers are registered, because
 * setupTabs reads the lateinit field.
 */
package pl.mp.library.appbase.custom

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf

import co.touchlab.kermit.Logger

import com.google.android.material.tabs.TabLayout

import org.koin.core.context.GlobalContext

import pl.mp.library.appbase.R
import pl.mp.library.appbase.local.Fav

/**
 * This activity show modules favorite elements
 * (from FavItems to new fragment)
 */
abstract class FavActivity : BaseActivity() {
    /**
     * Scoped to the activity, so allFavs and lastType survive configuration changes.
     */
    val viewModel: FavViewModel by viewModels()

    abstract fun getFavIntent(fav: Fav): Intent?
    abstract fun getModuleTitle(): Map<Int, Int>

    lateinit var tabs: TabLayout

    /**
     * Change fragments in frame_fragment depending by tab type
     */
    private fun changeFragment(type: Int) {
        GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
            .d("Change tab: $type")
        val fragment = FavFragment()
        // FavFragment reads the type from the "type" argument.
        fragment.arguments = bundleOf("type" to type)
        supportFragmentManager.beginTransaction().apply {
            // Replacing rather than adding drops the previous fragment, and with no back-stack
            // entry, Back leaves the activity.
            replace(R.id.frame_fragment, fragment, null)
            commit()
        }
    }

    /**
     * Create a tab for each type and select the initial one
     */
    private fun setupTabs(tabsTypes: List<Int>) {
        // With no favourites the tabs stay empty and tv_text keeps showing.
        if (tabsTypes.isNotEmpty()) {
            findViewById<View>(R.id.tv_text).apply {
                visibility = View.GONE
            }

            // if only a tab hide the tabs
            if (tabsTypes.size <= 1) {
                tabs.visibility = View.GONE
            }

            // create the tabs
            tabsTypes.forEach { type ->
                val tabTitle = getModuleTitle()[Fav.getType(type)] ?: R.string.none
                val tab = tabs.newTab().apply {
                    // The tab id stores the type so tabListener can read the type back from it.
                    id = type
                    setText(tabTitle)
                }
                tabs.addTab(tab)
            }
            // handle tabs click
            tabs.addOnTabSelectedListener(tabListener)

            // If extras exist but lack SHOW_TAB, getInt returns 0 instead of falling back to the
            // first type.
            val selTabType = intent?.extras?.getInt(SHOW_TAB) ?: tabsTypes.first()
            viewModel.lastType.value = selTabType
            for (pos in 0 until tabs.tabCount) {
                val tab = tabs.getTabAt(pos) ?: continue
                if (tab.id != selTabType) continue
                // selectTab fires tabListener, which sets lastType again and replaces the fragment
                // once more; if no tab id matches, no tab is selected here.
                tabs.selectTab(tab)
                break
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so edge-to-edge applies to the window from the start.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
            .d("onCreate")
        setContentView(R.layout.activity_fav)
        applyEdgeToEdgeInsets()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setTitle(R.string.bookmarks)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must be assigned before the allFavs observer can call setupTabs.
        tabs = findViewById(R.id.tabs)

        // distinct keeps one tab per type, so favourites of types 2, 2 and 5 give two tabs.
        viewModel.allFavs.observe(this) { moduleFavList ->
            setupTabs(moduleFavList.map { it.type }.distinct())
        }
        viewModel.lastType.observe(this) { type ->
            changeFragment(type)
        }
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.apply {
                viewModel.lastType.value = id
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    companion object {
        const val SHOW_TAB = "showTab"
        const val PARAM_FAV_INTENT = "showFavIntent"
    }
}
