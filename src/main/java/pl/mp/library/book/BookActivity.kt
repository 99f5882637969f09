/*
 * Runs a book reader: on creation it picks the book to open from saved state, the intent's "name"
 * extra or the first stored collection entry, then drops the shared database instance and builds
 * the layout binding. Navigation is set up only once the book reports ready; otherwise an update
 * dialog is shown. Links with the hosts chapter, table, image or property arrive through
 * onNewIntent or search suggestions, and buildArgsFromIntent turns them into destination
 * arguments. The banner display contract is handed to BannerUtils, and findContext picks the
 * banner context from the view model's current state.
 */
package pl.mp.library.book

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.BaseColumns
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.cursoradapter.widget.CursorAdapter
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import databinding.ActivityBookBinding
import org.koin.core.context.GlobalContext
import pl.mp.empendium.R
import pl.mp.library.appbase.billing.BillingProvider
import pl.mp.library.appbase.custom.FavItem
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import pl.mp.library.appbase.custom.disableHide
import pl.mp.library.appbase.custom.enableHide
import pl.mp.library.appbase.kotlin.Banner
import pl.mp.library.appbase.kotlin.BannerDisplay
import pl.mp.library.appbase.kotlin.BannerUtils
import pl.mp.library.appbase.network.DownloadFragment
import pl.mp.library.book.data.BookPref
import pl.mp.library.book.network.BookWorker
import pl.mp.library.book.room.BookDatabase
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import app.book.WorkStateObserver
import app.book.ui.ReadingProgress
import app.book.BookActivityCallback
import app.book.ui.BookSectionsFragment
import app.book.ui.StateViewModel
import book.BookSettings
import viewmodel.searchIndex
import app.book.PageFragmentArgs
import book.checkEmptyResume

class BookActivity : AppCompatActivity(), BannerDisplay, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener,
	NavController.OnDestinationChangedListener {

	/**
	 * Assigned in onCreate only after every required view has been found, so it must not be read
	 * before that point.
	 */
	lateinit var binding: ActivityBookBinding

	/**
	 * Lazy so the NavHostFragment is looked up on first use, after setContentView has put the
	 * layout in place.
	 */
	val navController: NavController by lazy {
		(supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
	}

	/**
	 * Created once and returned by conf; findContext toggles its moduleMainScreen flag on each
	 * call.
	 */
	private val bannerConf: BannerDisplay.BannerDisplayConf by lazy { BannerDisplay.BannerDisplayConf(3) }

	/**
	 * Set in onCreateOptionsMenu and null until then, which is why every use goes through ?.
	 */
	var searchView: SearchView? = null

	val viewModel: StateViewModel by viewModels()

	/**
	 * Builds a logger from the shared Koin logger's config, tagged with this class's simple name,
	 * and logs only when the configured minimum severity allows Debug.
	 */
	private fun logDebug(message: String) {
		val koinLogger = GlobalContext.get().get<Logger>()
		val tag = BookActivity::class.simpleName ?: "Unknown"
		val logger = Logger(koinLogger.config, tag)
		if (logger.config.minSeverity <= Severity.Debug) {
			logger.log(Severity.Debug, tag, null, message)
		}
	}

	override fun displayBanner(activity: Activity) {
		BannerUtils.startShowingBanners(this, activity)
	}

	/**
	 * The activity registers itself as a lifecycle observer, so this runs on pause and removes
	 * pending banner callbacks.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	override fun stopShowingBanners() {
		BannerUtils.removeBannerCallbacks(this)
	}

	override fun filterBottomBanners(ctx: Context, displayedItems: List<Int>): List<Banner> =
		BannerUtils.selectBannersToShow(this, ctx, displayedItems)

	/**
	 * No state gives [0]; the default book or the main page also gives [0] and marks the main
	 * screen; any other book gives its own id, e.g. bookId 42 gives [42] and clears the flag.
	 */
	override fun findContext() = viewModel.currentState().let {
		if (it == null)
			listOf<Int>(0)
		else if (it.isDefaultBook() || it.bookId == BookDatabase.typeConverters.mainPage)
			listOf<Int>(0).also { bannerConf.moduleMainScreen = true }
		else {
			bannerConf.moduleMainScreen = false
			listOf(it.bookId)
		}
	}

	override fun forceBannerHide(activity: Activity) {
		BannerUtils.hideBannerView(this, activity)
	}

	/**
	 * This screen adds no detailed banner context.
	 */
	override fun gatherDetailedContext(context: Banner) = emptyList<Int>()

	override val conf get() = bannerConf

	override fun getLayoutId() = R.id.coordinatorLayout

	override fun getRandomPopupBanner(contextId: Int) = BannerUtils.pickRandomPopupBanner(contextId)

	override fun loadImage(imageView: ImageView, banner: Banner, speciallyTinted: Boolean) =
		BannerUtils.loadBannerImage(imageView, banner)

	/**
	 * The system back action pops one level of the book's back stack, and closes the reader on
	 * its first page.
	 */
	@Deprecated("Deprecated in Java")
	public override fun onBackPressed() {
		super.onBackPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Edge-to-edge is enabled before super.onCreate; the insets are applied once the content
		// view is set.
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)
		// A fresh ReadingProgress replaces the shared typeConverters before a book is opened
		// below.
		BookDatabase.typeConverters = ReadingProgress()
		// close and drop the current database instance
		BookDatabase.instance?.close()
		BookDatabase.instance = null

		// The observer is registered here only when the application supplies a billing lifecycle.
		if (application is BillingProvider && (application as BillingProvider).getBillingLifecycle() != null) {
			lifecycle.addObserver(this)
		}

		// Saved state wins over the intent extra, so after recreation the book saved in
		// onSaveInstanceState is reopened.
		intent?.let { i ->
			//restore & set BookID
			if (savedInstanceState != null && savedInstanceState.containsKey("name")) {
				logDebug("BookActivity restored trying to set savedState")
				BookSettings.openBook(ReadingProgress.deserialize(savedInstanceState.getString("name") ?: ""))
			} else if (i.hasExtra("name")) {
				logDebug("Book ID from extras")
				BookSettings.openBook(ReadingProgress.deserialize(i.extras?.getString("name") ?: ""))
			} else {
				when {
					// With an empty collection only a warning is logged and no book is opened.
					BookPref.bookCollection2.isEmpty() -> {
						// something is really wrong if we reach here
						val logger = GlobalContext.get().get<Logger>()
						if (logger.config.minSeverity <= Severity.Warn) {
							logger.log(Severity.Warn, logger.tag, null, "Books collection is empty")
						}
					}

					// In this branch the intent has no "name" extra, so this case runs whenever
					// the collection is non-empty.
					i.data != null || !i.hasExtra("name") -> {
						logDebug("Book ID from collection (first)")
						BookSettings.openBook(ReadingProgress.deserialize(BookPref.bookCollection2.first()))
					}
				}
			}
		}

		// Each required view is checked in a fixed order, and the first one missing aborts
		// creation with its resource name.
		val view = layoutInflater.inflate(R.layout.activity_book, null, false)
		val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
		val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottom_navigation)
		val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.collapsing_toolbar)
		// first required view that is missing from the layout
		val missingId = when {
			appbar == null -> R.id.appbar
			bottomNavigation == null -> R.id.bottom_navigation
			collapsingToolbar == null -> R.id.collapsing_toolbar
			ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinatorLayout) == null -> R.id.coordinatorLayout
			ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment) == null -> R.id.nav_host_fragment
			ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) == null -> R.id.toolbar
			else -> null
		}
		if (missingId != null) {
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
		}
		val root = view as RelativeLayout
		// After the null check above these views are known to be present, so the !! cannot fail.
		binding = ActivityBookBinding(root, appbar!!, bottomNavigation!!, collapsingToolbar!!)
		setContentView(root)
		applyEdgeToEdgeInsets()

		// The Up arrow enabled here is handled by onSupportNavigateUp.
		setSupportActionBar(findViewById(R.id.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		lifecycle.addObserver(this)
		// The navigation graph is set only when the book is ready; otherwise navController has no
		// graph and the user is asked to download.
		lifecycleScope.launch {
			if (BookDatabase.isBookReady(this@BookActivity)) {
				setupNavigation()
			} else {
				GlobalContext.get().get<Logger>().w("Book not ready")
				showUpdateDialog()
			}
		}
	}

	/**
	 * Search shows only when there is a state; refresh shows with no state or for the default
	 * book; version shows only for the default book.
	 */
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		logDebug("createOptionsMenu")
		// Inflate the menu; this adds items to the action bar if it is present.
		menuInflater.inflate(R.menu.book_main_menu_items, menu)
		val menuItem = menu.findItem(R.id.menu_search)
		searchView = menuItem.actionView as SearchView
		searchView?.setOnQueryTextListener(this)
		searchView?.setOnSuggestionListener(this)
		// The "show_search" extra opens the search field expanded.
		val startSearch = intent?.getBooleanExtra("show_search", false) ?: false
		searchView?.isIconified = !startSearch
		menu.findItem(R.id.menu_search)?.isVisible = viewModel.currentState() != null
		menu.findItem(R.id.menu_refresh).isVisible = viewModel.currentState()?.isDefaultBook() ?: true
		menu.findItem(R.id.menu_version).isVisible =
			viewModel.currentState()?.isDefaultBook() ?: false
		// The collection entry is shown only when more than one book is stored.
		lifecycleScope.launch {
			menu.findItem(R.id.menu_bookCollection)?.isVisible = BookPref.bookCollection2.size > 1
		}
		return true
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		logDebug("New Intent")
		intent.data?.let { uri ->
			val fragment = uri.fragment
			val lastPathSegment = uri.lastPathSegment
			// A link to the currently shown page whose last segment is all digits and which carries
			// a fragment is treated as an in-page jump: only the anchor is handed to the page
			// navigator and no navigation happens, e.g. "chapter/12#sec3" scrolls to "sec3".
			if (fragment != null && lastPathSegment != null && TextUtils.isDigitsOnly(lastPathSegment) &&
				navController.currentDestination?.id == R.id.pageFragment &&
				navController.currentBackStackEntry?.arguments?.getInt("pageId") == lastPathSegment.toIntOrNull()
			) {
				viewModel.pageNavigator.setFragment(fragment)
				return
			}

			// Unknown hosts map to 0, which means no navigation.
			val fragmentRes = when (uri.host) {
				"chapter" -> R.id.pageFragment
				"table"   -> R.id.tableFragment
				"image"   -> R.id.imageFragment
				else      -> 0
			}

			if (fragmentRes != 0) {
				navController.navigate(fragmentRes, buildArgsFromIntent(intent))
			} else if (uri.host == "property") {
				// For "property" links the last path segment is passed as the reference key.
				viewModel.currentState()?.showReferenceInfo(this, uri.lastPathSegment!!)
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.menu_refresh       -> startBookUpdate()
			// The data name is the part of db after "book_data" with a trailing dot removed, e.g.
			// "book_data_abc." gives "_abc".
			R.id.menu_version       -> {
				MaterialAlertDialogBuilder(this).apply {
					setTitle(pl.mp.library.appbase.R.string.version)
					val s = BookDatabase.typeConverters
					val bookdata = getString(R.string.book_data)
					val bookversion = getString(R.string.book_version)
					val dataName = s.db.substringAfter("book_data").removeSuffix(".")
					val message = """
            $bookdata: 
            ${s.title} ${s.subtitle} 
            
            $bookversion: 
            ${s.dbVersion} (${s.bookYear} / $dataName)
        """.trimIndent()
					this.setMessage(message)
					this.setPositiveButton(android.R.string.ok, null)
				}.show()
			}
		}
		// Handled items still fall through, so the result is always super's.
		return super.onOptionsItemSelected(item)
	}

	override fun onQueryTextChange(newText: String): Boolean {
		// Each keystroke starts a new lookup; every match is a pair of label and link that becomes
		// one cursor row, with its position as _ID.
		CoroutineScope(Dispatchers.Main).launch {
			val uri = viewModel.searchIndex(newText).toTypedArray()
			val from = arrayOf(SearchManager.SUGGEST_COLUMN_TEXT_1)

			val to = intArrayOf(R.id.item_label)

			val cursor = MatrixCursor(
				arrayOf(
					BaseColumns._ID,
					SearchManager.SUGGEST_COLUMN_TEXT_1,
					"link",
				),
			)

			// With no matches the adapter is removed, so old suggestions don't stay visible.
			if (uri.isEmpty()) {
				searchView?.suggestionsAdapter = null
				return@launch
			}
			uri.forEachIndexed { pos, sc ->
				cursor.newRow()
					.add(pos)
					.add(sc.first)
					.add(sc.second)
			}

			val cursorAdapter = SimpleCursorAdapter(
				this@BookActivity, R.layout.search_list_item, cursor, from, to,
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER,
			)
			searchView?.suggestionsAdapter = cursorAdapter
		}
		return true
	}

	/**
	 * Returning false leaves submission to the SearchView's default handling.
	 */
	override fun onQueryTextSubmit(query: String) = false

	override fun onSaveInstanceState(outState: Bundle) {
		// Read back in onCreate through ReadingProgress.deserialize, which restores the same book
		// after recreation.
		outState.putString("name", BookDatabase.typeConverters.toString())
		super.onSaveInstanceState(outState)
	}

	override fun onSuggestionClick(position: Int): Boolean {
		// The clicked row's "link" column holds the URI built by searchIndex.
		val cursor = searchView?.suggestionsAdapter?.getItem(position) as Cursor
		val selection = cursor.getString(cursor.getColumnIndex("link"))
		val intent = Intent(Intent.ACTION_PICK).apply {
			data = Uri.parse(selection)
			// SearchManager.QUERY is the key "query", which buildArgsFromIntent reads back into
			// the destination arguments.
			putExtra(SearchManager.QUERY, searchView?.query.toString())
		}
		// Goes through the same routing as an external link.
		onNewIntent(intent)
		return true
	}

	override fun onSuggestionSelect(position: Int): Boolean = false

	override fun onSupportNavigateUp(): Boolean {
		// With no state the activity closes, and false is returned.
		if (viewModel.currentState() == null) {
			finish()
			return false
		}
		// When there is nothing left to pop, the default book closes the reader.
		if (!navController.navigateUp()) {
			if (viewModel.currentState()?.isDefaultBook() == true) {
				finish()
				return true
			}
			// reset the back stack and open the first launched page again
			var firstPageId: Int? = null
			// runBlocking holds the main thread until the view model returns the first launched
			// page id.
			runBlocking { firstPageId = viewModel.getFirstLaunchedPageId() }
			val chapterId = firstPageId ?: 0
			// A first page id of 0 leaves the stack as it is, and true is still returned.
			if (chapterId != 0) {
				// Pops every page destination, inclusive, so the first page becomes the only page
				// on the stack.
				navController.popBackStack(R.id.pageFragment, true)
				navController.navigate(
					R.id.action_global_pageFragment,
					Bundle().apply {
						putInt("pageId", chapterId)
						putString("pageName", null)
						putString("anchor", null)
						putString("query", null)
					},
				)
			}
		}
		return true
	}

	override fun onDestinationChanged(
		controller: NavController,
		destination: NavDestination,
		arguments: Bundle?,
	) {
		logDebug("onDestinationChanged")
		// Every destination starts with a fixed toolbar, an expanded app bar and a hidden bottom
		// bar; the cases below then adjust them.
		binding.collapsingToolbar.disableHide()

		// expand AppBarLayout so that it always start in Normal state
		binding.appbar.setExpanded(true)

		binding.bottomNavigation.visibility = View.GONE
		when (destination.id) {
			R.id.pageFragment  -> {
				arguments?.let { args ->
					// A page with content gets the bottom navigation and a hiding toolbar
					lifecycleScope.launch {
						val pageArgs = PageFragmentArgs.fromBundle(args)
						// Only pages for which checkEmptyResume returns true get the hiding
						// toolbar and the bottom navigation.
						if (BookDatabase.getDatabase().bookDao().checkEmptyResume(pageArgs.pageId, pageArgs.pageName)) {
							binding.collapsingToolbar.enableHide()
							binding.bottomNavigation.visibility = View.VISIBLE
						} else {
							binding.collapsingToolbar.disableHide()
						}
					}

					lifecycleScope.launch {
						// pageId 0 shows the start page (see PageFragment), so its bookmark is the start page's
						val p = BookDatabase.getDatabase()
							.bookDao().findNavigationPoint(args.getInt("pageId").takeIf { it != 0 } ?: BookDatabase.startPageId)
						// The bookmark icon is taken from the first navigation point found for the
						// page id.
						viewModel.bookmark.value = p[0]
					}
				}
			}
			// Images keep the toolbar fixed.
			R.id.imageFragment -> {
				binding.collapsingToolbar.disableHide()
			}
			R.id.tableFragment -> {
				binding.collapsingToolbar.enableHide()
			}
		}
	}

	/**
	 * Hides the bottom bar and puts a DownloadFragment in the nav host on the back stack, so Back
	 * returns to the reader.
	 */
	fun startBookUpdate() {
		binding.bottomNavigation.visibility = View.GONE
		val fragment = DownloadFragment()
		supportFragmentManager.beginTransaction()
			.replace(R.id.nav_host_fragment, fragment, null)
			.addToBackStack(null)
			.commit()
		// Forces an update of the current book, identified by typeConverters.id.
		val request = OneTimeWorkRequestBuilder<BookWorker>()
			.setInputData(
				workDataOf(
					"force_update" to true,
					"book_info" to BookDatabase.typeConverters.id,
				),
			)
			.build()
		WorkManager.getInstance(this).enqueue(request)
		val workInfo = WorkManager.getInstance(this).getWorkInfoByIdLiveData(request.id)
		// The observer is bound to this activity's lifecycle and receives the same LiveData it
		// watches.
		workInfo.observe(this, WorkStateObserver(this, workInfo))
	}

	fun setupNavigation() {
		// Two observers of state: one rebuilds the options menu and one runs callback 0 on each
		// change.
		viewModel.state.observe(this) { invalidateOptionsMenu() }
		// Every page change: banners, the access check of the edition and analytics
		viewModel.state.observe(this) { BookActivityCallback(this, 0).invoke(it) }
		viewModel.anchors.observe(this) { BookActivityCallback(this, 1).invoke(it) }
		viewModel.bookmark.observe(this) { item -> updateBookmarkIcon(item) }
		// The update dialog can also be raised later, whenever the view model reports an update.
		viewModel.updateAvailable.observe(this) { available -> if (available) showUpdateDialog() }
		// The listener is added before setGraph, so the start destination also passes through
		// onDestinationChanged.
		navController.addOnDestinationChangedListener(this)
		binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
			when (item.itemId) {
				R.id.home -> {
					// the first stored book, opened anew
					finish()
					startActivity(Intent(this, BookActivity::class.java).putExtra("name", BookDatabase.homeBook.toString()))
				}
				R.id.anchors -> {
					if (!viewModel.anchors.value.isNullOrEmpty()) {
						BookSectionsFragment().showNow(supportFragmentManager, "anchors")
						// Returning false keeps the anchors item from being selected while the
						// sections sheet is shown; with no anchors the item falls through to true.
						return@setOnNavigationItemSelectedListener false
					}
				}
				R.id.bookmark -> viewModel.onNavigationLinkClick(this)
			}
			true
		}
		// Arguments for the start destination come from the link only when the activity was
		// launched with data.
		val startArgs = if (intent.data == null) null else buildArgsFromIntent(intent)
		navController.setGraph(R.navigation.nav_book, startArgs)
	}

	/**
	 * Asks whether the available update should be downloaded
	 */
	fun showUpdateDialog() {
		AlertDialog.Builder(this).apply {
			setTitle(pl.mp.library.appbase.R.string.download)
			setMessage(pl.mp.library.appbase.R.string.update_available)
			@Suppress("deprecation")
			setPositiveButton(android.R.string.yes) { _, _ -> startBookUpdate() }
			setNegativeButton(pl.mp.library.appbase.R.string.cancel) { dialog, _ -> dialog.dismiss() }
			this.setCancelable(false)
		}.show()
	}

	override fun sendBannerClick(contextId: Context, banner: Banner) {
		BannerUtils.logBannerClick(this, contextId, banner)
	}

	override fun sendBannerShow(contextId: Context, banner: Banner) {
		BannerUtils.logBannerDisplay(this, contextId, banner)
	}

	override fun setupClick(imageView: ImageView, banner: Banner) {
		BannerUtils.setBannerClickListener(this, imageView, banner)
	}

	override fun showPopupBannerForIntent(ctx: FragmentActivity, intent: Intent, bannerContext: Int) {
		BannerUtils.showPopupBannerForIntent(this, ctx, intent, bannerContext)
	}

	/**
	 * The bottom bar's bookmark icon follows isFav of the item from viewModel.bookmark.
	 */
	fun updateBookmarkIcon(item: FavItem) {
		val m = binding.bottomNavigation.menu.findItem(R.id.bookmark)
		if (item.isFav()) {
			m?.setIcon(R.drawable.ic_bookmarked)
		} else {
			m?.setIcon(R.drawable.ic_bookmark)
		}
	}

	companion object {
		const val NO_ID = 0

		/**
		 * Needs a data URI with a last path segment. An all-digit segment becomes the id with an
		 * empty name, and any other becomes the name with id 0. For example "chapter/12#sec3"
		 * gives pageId 12 and anchor "sec3", while "table/t5" gives tableName "t5" and tableId 0.
		 */
		fun buildArgsFromIntent(intent: Intent): Bundle {
			val uri = intent.data!!
			val segment = uri.lastPathSegment!!
			// for search
			val query = intent.extras?.getString("query")
			val id: Int
			val name: String
			if (TextUtils.isDigitsOnly(segment)) {
				id = segment.toInt()
				name = ""
			} else {
				id = 0
				name = segment
			}

			return when (uri.host) {
				"chapter" -> {
					val anchor = uri.fragment
					Bundle().apply {
						putInt("pageId", id)
						putString("pageName", name)
						putString("anchor", anchor)
						putString("query", query)
					}
				}
				"table"   -> {
					Bundle().apply {
						putString("tableName", name)
						putInt("tableId", id)
						putString("query", query)
					}
				}
				"image"   -> {
					Bundle().apply {
						putString("imageName", name)
						putString("query", query)
					}
				}
				else      -> {
					// Other hosts get no arguments.
					Bundle.EMPTY
				}
			}
		}
	}
}
