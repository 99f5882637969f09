/*
 * Hosts the drug search screens in a navigation graph under a three-tab bar, where each tab
 * restarts the graph at a different root screen. A destination listener shows the tabs and the
 * download, version and settings menu items only on those three root screens, and clears banners
 * on each move. Whenever the activity resumes, the meds database is checked, and an empty database
 * opens UpdateMedsActivity; if that screen is cancelled, search closes too. Deep-link intents are
 * followed only after the same check finds data. The context view model drives banner display and
 * supplies the values that findContext writes into conf.
 */
package pl.mp.library.drugs

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import co.touchlab.kermit.Logger
import com.google.android.material.tabs.TabLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import pl.mp.library.drugs.data.MedsPref
import pl.mp.library.drugs.room.MedsDao
import pl.mp.library.drugs.viewmodel.ContextViewModel

class SearchActivity  : DrugsActivity(), CoroutineScope  {
	/**
	 * Assigned in onCreate and combined with the main dispatcher to form coroutineContext, so
	 * reading coroutineContext before onCreate throws UninitializedPropertyAccessException. The
	 * coroutines shown here run in lifecycleScope instead.
	 */
	private lateinit var checkDbJob: Job

	private val medsDao: MedsDao by inject()
	/**
	 * Resolved on first use, which must come after setContentView because the lookup needs the
	 * inflated nav_host_fragment; the cast throws if that fragment is not a NavHostFragment.
	 */
	private val navController: NavController by lazy {
		(supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
	}
	private val contextViewModel: ContextViewModel by viewModels()


	override val coroutineContext: CoroutineContext
		get() = checkDbJob + Dispatchers.Main

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		GlobalContext.get().get<Logger>().withTag(SearchActivity::class.simpleName ?: "Unknown").d("onCreate")
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_search)
		applyEdgeToEdgeInsets()

		// With a SupervisorJob, a failing child coroutine does not cancel its siblings or the job
		// itself.
		checkDbJob = SupervisorJob()
		lifecycle.addObserver(this)

		// Every new context value re-runs displayBanner, so the banner follows the current
		// context.
		contextViewModel.context.observe(this) {
			GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown").i("Context changed")
			displayBanner(this)
		}

		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		val tabs = findViewById<TabLayout>(R.id.tabs)
		tabs.newTab().apply {
			setIcon(R.drawable.ic_search_24dp)
			tabs.addTab(this)
		}
		tabs.newTab().apply {
			setText("ATC")
			tabs.addTab(this)
		}
		tabs.newTab().apply {
			setIcon(R.drawable.ic_list_black_24dp)
			tabs.addTab(this)
		}

		tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabReselected(p0: TabLayout.Tab?) {
			}
			// Each selection inflates a fresh copy of nav_drugs and replaces the current graph,
			// which discards the back stack. Position 1 ("ATC") starts at atcFragment, 2 at
			// tradenameListFragment, and 0 or any other position at searchFragment. A null tab
			// leaves the graph unchanged.
			override fun onTabSelected(tab: TabLayout.Tab?) {
				(supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.apply {
					val graph = navInflater.inflate(R.navigation.nav_drugs)
					if (tab != null) {
						graph.setStartDestination(when (tab.position) {
							1 -> R.id.atcFragment
							2 -> R.id.tradenameListFragment
							else -> R.id.searchFragment
						})
						navController.setGraph(graph, null)
					}
				}
			}
			override fun onTabUnselected(tab: TabLayout.Tab?) {}
		})

		// The destination listener is attached here, before any intent is handled, so the first
		// screen already gets the tab and menu rules.
		setupNavigation()

		tabs.getTabAt(0)?.select()
		// Handles the launch intent; intents that arrive later come through onNewIntent.
		handleIntent(intent)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		handleIntent(intent)
	}

	private fun handleIntent(intent: Intent) {
		val url = intent.data
		if (url != null) {
			// Navigation waits for the database check with showDownload false, so a link opened on
			// an empty database is ignored. The download prompt comes only from the check in
			// onResume.
			lifecycleScope.launch {
				if (checkDb(false)) {
					val request = NavDeepLinkRequest(
							url,
							Intent.ACTION_VIEW,
							null
					)
					navController.navigate(request)
				}
			}
		}
	}

	private fun setupNavigation() {
		// Obsługa zmiany ekranów
		navController.addOnDestinationChangedListener { _, dest, _ ->
			GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
				.d("Destination: ${dest.displayName}")

			val tabs = findViewById<TabLayout>(R.id.tabs)
			val isMainScreen = MAIN_SCREENS.contains(dest.id)
			// Tabs are visible only on the three root screens listed in MAIN_SCREENS; deeper
			// screens hide the bar completely.
			tabs.visibility = if (isMainScreen) View.VISIBLE else View.GONE

			stopShowingBanners()
			forceBannerHide(this@SearchActivity)
			// Rebuilding the menu makes onCreateOptionsMenu run again, so the item visibility
			// follows the new destination.
			invalidateOptionsMenu()
			supportActionBar?.setSubtitle(null)
		}

		// No top-level destinations: the action bar shows the up button on every screen
		val appBarConfig = AppBarConfiguration(hashSetOf())

		// Nav controller setup
		setupActionBarWithNavController(navController, appBarConfig)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		GlobalContext.get().get<Logger>().withTag(SearchActivity::class.simpleName ?: "Unknown").d("onCreateOptionsMenu")
		menuInflater.inflate(R.menu.main_drugs, menu)
		// When currentDestination is null, contains(null) is false, so the items are hidden.
		if (!MAIN_SCREENS.contains(navController.currentDestination?.id))
			removeOptionsMenu(menu);

		return super.onCreateOptionsMenu(menu)
	}

	/**
	 * Each cast throws if the menu resource has no item with that id.
	 */
	private fun removeOptionsMenu(menu: Menu){
		(menu.findItem(R.id.menu_download) as MenuItem).isVisible = false
		(menu.findItem(R.id.menu_version) as MenuItem).isVisible = false
		(menu.findItem(R.id.menu_settings) as MenuItem).isVisible = false
	}

	override fun findContext() : List<Int> {
		// Copies view model state into conf before returning the context. An unset mainScreen
		// counts as true, and an unset context becomes listOf(0).
		conf.moduleMainScreen = contextViewModel.mainScreen.value ?: true
		conf.specialDisplay = contextViewModel.getAtcListDisplay()
		return (contextViewModel.context.value ?: listOf(0))
	}


	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelling the update screen started from this activity also closes the search activity.
		if (requestCode == START_UPDATE && resultCode == RESULT_CANCELED) {
			finish()
		}
	}

	private fun showDownloadFragment(): Boolean {
		startActivityForResult(Intent(this, UpdateMedsActivity::class.java), START_UPDATE)
		return true
	}

	private fun showSettings(): Boolean {
		val intent = Intent("pl.mp.empendium.preferences.PreferencesMeds")
		intent.setPackage(intent.`package`)
		startActivity(intent)
		return true
	}

	private fun showVersion(): Boolean {
		val intent = Intent(this, DrugsVersionActivity::class.java)
		startActivity(intent)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val itemId = item.itemId
		if (itemId == R.id.menu_download) {
			return showDownloadFragment()
		}
		if (itemId == R.id.menu_version) {
			return showVersion()
		}
		if (itemId == R.id.menu_settings) {
			return showSettings()
		}
		// Closes this activity and returns to the screen beneath it.
		if (itemId == R.id.menu_main_modules) {
			finish()
			return true
		}
		return super.onOptionsItemSelected(item)
	}


	override fun onResume() {
		super.onResume()
		// Runs the check with showDownload true, so every resume on an empty database opens
		// UpdateMedsActivity again. showUpdateInfo runs right away without waiting for this check.
		lifecycleScope.launch {
			checkDb()
		}
		showUpdateInfo()
	}

	/**
	 * Queries the DAO on the IO dispatcher and treats any non-null row as a populated database.
	 * The logged "result" is item == null, so "result: true" means the database is empty. The
	 * return value is true only when data exists.
	 */
	suspend fun checkDb(showDownload: Boolean = true): Boolean {
		GlobalContext.get().get<Logger>().withTag(SearchActivity::class.simpleName ?: "Unknown").d("checkDb (suspend function)")
		val item = withContext(Dispatchers.IO) {
			medsDao.lookForItems()
		}
		GlobalContext.get().get<Logger>().withTag(SearchActivity::class.simpleName ?: "Unknown").d("result: ${item==null}")
		if (item == null){
			if (showDownload) {
				showDownloadFragment()
				GlobalContext.get().get<Logger>().withTag(SearchActivity::class.simpleName ?: "Unknown").d("showFragment")
			}
		}
		return item != null
	}

	override fun onSupportNavigateUp(): Boolean {
		GlobalContext.get().get<Logger>().withTag(SearchActivity::class.simpleName ?: "Unknown").d("onSupportNavigateUp")
		val controller = navController
		// Both branches return the superclass result; when the controller has nothing to pop, the
		// activity finishes first.
		if (controller.navigateUp()) {
			return super.onSupportNavigateUp()
		} else {
			GlobalContext.get().get<Logger>().withTag(SearchActivity::class.simpleName ?: "Unknown")
				.i("No back stack: finishing")
			finish()
			return super.onSupportNavigateUp()
		}
	}


	override fun getLayoutId(): Int = R.id.coordinatorLayout

	private fun showUpdateInfo() {
		if (MedsPref.showMedsUpdated) {
			// The flag is cleared before the toast so the message appears only once per update.
			MedsPref.showMedsUpdated = false
			Toast.makeText(this, "Baza leków została zaktualizowana", Toast.LENGTH_SHORT).show()
		}
	}

	private fun setFallbackOnNavigateUp(): Boolean {
		GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown").d("setFallbackOnNavigateUpListener")
		return super.onSupportNavigateUp()
	}


	companion object {
		/**
		 * Request code that links the launch of UpdateMedsActivity to its result in
		 * onActivityResult.
		 */
		private const val START_UPDATE = 12
		/**
		 * The root screens of the three tabs; only these show the tab bar and the full options
		 * menu.
		 */
		private val MAIN_SCREENS = arrayOf(R.id.searchFragment, R.id.tradenameListFragment, R.id.atcFragment)
	}
}
