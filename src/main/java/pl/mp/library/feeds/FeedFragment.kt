/*
 * Shows a list of feeds in a recycler view with pull-to-refresh and a progress bar. The view model
 * comes from the activity's ViewModelProvider, so it is shared with anything else scoped to that
 * activity. Each emission of its list goes to onFeedsLoaded, which hides the progress bar, stops
 * the refresh spinner and installs a new adapter. A swipe calls refresh, which shows progress,
 * hides the list and asks the view model to reload from the web; the next emission restores the
 * list. A positive showId extra on the activity's intent opens the matching feed once.
 */
package pl.mp.library.feeds

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.R
import pl.mp.library.appbase.custom.DividerDecoration
import androidx.navigation.fragment.findNavController

/**
 * Displays a list of Feeds.
 */
open class FeedFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var viewModel: FeedListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.view_recyclerview_refresh, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tag is the runtime class name, so subclasses log under their own name; a class
        // without a simple name logs as "Unknown".
        val log = GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
        log.d("onViewCreated")
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        progressBar = view.findViewById(R.id.progressBar)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerDecoration(context))

        refreshLayout.setOnRefreshListener {
            refresh()
        }

        // The view model is scoped to the activity, so it and its loaded list outlive this
        // fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get<FeedListViewModel>()
        viewModel.list.observe(viewLifecycleOwner) { feeds ->
            onFeedsLoaded(feeds)
        }

        // The host activity must implement FeedDisplay, or this cast throws ClassCastException.
        val feedDisplay = requireActivity() as FeedDisplay
        if (feedDisplay.config.ui.showSearch) {
            feedDisplay.setupSearch(this)
        }
    }

    private fun onFeedsLoaded(feeds: List<Feed>) {
        progressBar.visibility = View.GONE
        refreshLayout.isRefreshing = false
        // On an empty list the spinners are cleared but the recycler keeps its old visibility and
        // adapter, so after a refresh it stays hidden.
        if (feeds.isEmpty()) {
            return
        }
        recyclerView.visibility = View.VISIBLE
        // A missing extra reads as 0, which skips navigation; for example, showId 7 with a loaded
        // feed of id 7 opens that feed.
        val showId = requireActivity().intent.getIntExtra("showId", 0)
        if (showId > 0) {
            // The extra is removed before lookup, so later emissions of the list never navigate
            // again, even when no feed matched.
            requireActivity().intent.removeExtra("showId")
            // firstOrNull yields null when no loaded feed has this id; the list is
            // known non-empty here, but the id may still be absent.
            val feed = feeds.firstOrNull { it.id == showId }
            if (feed != null) {
                // The config flag picks the details activity, which also receives the UI config,
                // or the in-graph details destination, which receives only the feed.
                val direction =
                    if (viewModel.config.ui.showDetailsInActivity)
                        FeedFragmentDirections.actionFeedFragmentToFeedDetailsActivity(
                            feed = feed,
                            config = viewModel.config.ui
                        )
                    else
                        FeedFragmentDirections.actionFeedFragmentToFeedDetails(feed = feed)

                findNavController().navigate(direction)
            }
        }
        // The adapter is still installed after navigating, so the list is ready when the user
        // returns.
        setupRecyclerView(requireActivity(), feeds, viewModel.viewId)
    }

    private fun refresh() {
        progressBar.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        viewModel.refreshFromWeb()
    }

    /**
     * Subclasses may override this to supply a different adapter; it runs on every non-empty
     * emission and replaces the previous adapter.
     */
    open fun setupRecyclerView(context: Context, list: List<Feed>, view: Int) {
        val config = viewModel.config.ui
        recyclerView.adapter = FeedAdapter(context, list, config)
    }
}
