package pl.mp.library.drugs

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment

/**
 * Test host of the drugs screens while SearchActivity stays out of the build: the same
 * DrugsActivity, layout and nav_drugs graph, the A-Z tab's start screen and the deep-link
 * following that SearchActivity does (its tabs, menu and database check are left out).
 */
class DrugsHostActivity : DrugsActivity() {
    val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(pl.mp.empendium.R.style.Theme_Empendium)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The A-Z tab's graph (SearchFragment is not built yet)
        val graph = navController.navInflater.inflate(R.navigation.nav_drugs)
        graph.setStartDestination(R.id.tradenameListFragment)
        navController.setGraph(graph, null)
        intent.data?.let { navController.navigate(NavDeepLinkRequest(it, Intent.ACTION_VIEW, null)) }
    }
}
