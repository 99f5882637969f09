package pl.mp.library.feeds

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import pl.mp.library.feeds.data.FeedConfig
import pl.mp.library.feeds.data.FeedsRepositoryImpl
import pl.mp.library.feeds.db.FeedsDb
import pl.mp.library.feeds.network.ApiFeed

/**
 * Default hooks a feed screen uses to obtain its view model, navigation controller, toolbar and
 * search menu; an implementation supplies only config.
 */
public interface FeedDisplay {
  public val config: FeedConfig

  public fun getViewModel(activity: AppCompatActivity): FeedListViewModel =
      obtainFeedListViewModel(activity)

  /**
   * Builds a new view model from the given config, while getViewModel obtains one through
   * obtainFeedListViewModel.
   */
  public fun recreateViewModel(activity: AppCompatActivity, config: FeedConfig): FeedListViewModel =
      createFeedListViewModel(activity, config)

  public fun findFeedNavigation(a: AppCompatActivity): NavController =
      findNavController(a)

  public fun setupDefaultActivity(a: AppCompatActivity) {
    setupToolbar(a)
  }

  public fun setupGraph(a: AppCompatActivity, id: Int = R.navigation.nav_feed) {
    navigateTo(a, id)
  }

  public fun setupSearch(f: Fragment) {
    installSearchMenu(f)
  }

  public companion object {
    /**
     * Key under which a show id is passed to a feed screen.
     */
    public const val PARAM_SHOW_ID: String = "showId"
  }
}

/**
 * Safely find the NavController for a given activity.
 */
fun findNavController(activity: AppCompatActivity): NavController {
    // The cast throws if R.id.nav_host_fragment is missing or is not a NavHostFragment.
    val navHostFragment =
        activity.supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment
        ) as NavHostFragment
    return navHostFragment.navController
}

/**
 * Obtain a shared FeedListViewModel for this FeedDisplay's feed config.
 */
fun FeedDisplay.obtainFeedListViewModel(
    activity: AppCompatActivity
): FeedListViewModel {
    // A null url becomes an empty base for ApiFeed.
    val animeURL = config.url ?: ""
    val apiService = ApiFeed(animeURL)
    val feedsDao = FeedsDb.get(activity).dao()

    val repository = FeedsRepositoryImpl(feedsDao, apiService)
    val factory = FeedListViewModel.Factory(
        repository = repository,
        config = config
    )
    // The ViewModel is scoped to the activity's store, so every caller in this activity shares
    // one instance. The factory is only used the first time, and later calls get the existing
    // instance with its original repository and config.
    return ViewModelProvider(
        activity.viewModelStore,
        factory,
        activity.defaultViewModelCreationExtras
    )[FeedListViewModel::class]
}

/**
 * Obtain a FeedListViewModel through the activity's default factory and point it
 * at the given feed config and a repository for it.
 */
fun FeedDisplay.createFeedListViewModel(
    activity: AppCompatActivity, config: FeedConfig
): FeedListViewModel {
    // Uses the config parameter rather than this.config.
    val animeURL = config.url ?: ""
    val apiService = ApiFeed(animeURL)
    val feedsDao = FeedsDb.get(activity).dao()

    val repository = FeedsRepositoryImpl(feedsDao, apiService)

    // The default factory has to be able to build a FeedListViewModel. The repository and
    // config are then set on whatever instance the store returns, including one that already
    // exists.
    return ViewModelProvider(
        activity.viewModelStore,
        activity.defaultViewModelProviderFactory,
        activity.defaultViewModelCreationExtras
    )[FeedListViewModel::class].also {
        it.config = config
        it.repository = repository
    }
}

/**
 * Setup the toolbar as an ActionBar and configure up navigation to respect top-level destinations.
 *
 */
fun FeedDisplay.setupToolbar(activity: AppCompatActivity) {
    activity.setSupportActionBar(activity.findViewById<Toolbar>(R.id.toolbar))

    val navController2: NavController = findFeedNavigation(activity)

    // An empty set of top-level destinations means every destination, including the start
    // destination, shows the Up button.
    val appBarConfiguration = AppBarConfiguration(setOf<Int>())

    NavigationUI.setupActionBarWithNavController(activity, navController2, appBarConfiguration)

    activity.title = config.title
}

/**
 * Set the navigation graph of the main NavHostFragment from a graph resource.
 *
 * @param resId The navigation graph resource.
 */
fun navigateTo(activity: AppCompatActivity,resId: Int) {
    val navHostFragment = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val navController: NavController = navHostFragment.navController
    // setGraph replaces the whole graph and its back stack rather than navigating inside the
    // current one.
    navController.setGraph(resId)
}

/**
 * Sets up the search functionality for this [FeedDisplay].
 *
 * @param feedDisplayFragment The fragment whose activity hosts the search menu.
 */
@JvmName("setupSearch")
fun FeedDisplay.installSearchMenu(feedDisplayFragment: Fragment) {
    loggerd("setupSearch")

    // The menu provider follows the fragment's view lifecycle and is active only while it is
    // RESUMED, so it is removed when the view is destroyed.
    feedDisplayFragment.requireActivity()
        .addMenuProvider(
            SearchMenuProvider(
                this,
                feedDisplayFragment
            ),
            feedDisplayFragment.viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
}

/**
 * Sets the feed screen's navigation graph (nav_feed unless another is given) through setupGraph.
 */
@JvmOverloads
fun FeedDisplay.setupNavHost(activity: AppCompatActivity, graphId: Int = R.navigation.nav_feed) {
    setupGraph(activity, graphId)
}
