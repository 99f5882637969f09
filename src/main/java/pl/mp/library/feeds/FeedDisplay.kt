package pl.mp.library.feeds

import androidx.fragment.app.Fragment
import app.ContextHolder
import navigation.NavController
import pl.mp.library.feeds.data.FeedConfig

/**
 * Default hooks a feed screen uses to obtain its view model, navigation controller, toolbar and
 * search menu; an implementation supplies only config.
 */
public interface FeedDisplay {
  public val config: FeedConfig

  public fun getViewModel(activity: ContextHolder): FeedListViewModel =
      obtainFeedListViewModel(activity)

  /**
   * Builds a new view model from the given config, while getViewModel obtains one through
   * obtainFeedListViewModel.
   */
  public fun recreateViewModel(activity: ContextHolder, config: FeedConfig): FeedListViewModel =
      createFeedListViewModel(activity, config)

  public fun findFeedNavigation(a: ContextHolder): NavController =
      findNavController(a)

  public fun setupDefaultActivity(a: ContextHolder) {
    setupToolbar(a)
  }

  public fun setupGraph(a: ContextHolder, id: Int) {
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
