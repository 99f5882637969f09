/*
 * Shows a substance's list of description entries in a RecyclerView and opens a tab screen when an
 * entry is tapped. When the view is created it asks SubstViewModel to query using the host
 * activity and the fragment arguments, then collects two of its flows. The subst flow sets the
 * action-bar title, logs analytics and passes the substance's old ids to the activity-shared
 * ContextViewModel. The definitions flow rebuilds the list through displayItems. The inflated view
 * is kept in a field, so later onCreateView calls return that same view.
 */
package pl.mp.library.drugs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.DividerDecoration
import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter
import pl.mp.library.drugs.adapter.SubstListAdapter
import pl.mp.library.drugs.room.model.DescriptionDefinition
import pl.mp.library.drugs.viewmodel.ContextViewModel
import pl.mp.library.drugs.viewmodel.SubstViewModel

class SubstListFragment : Fragment(), SimpleRecyclerViewAdapter.SimpleAdapterClickHandler {

    /**
     * Resolved lazily through Koin rather than the fragment's ViewModel store, whereas
     * contextViewModel is scoped to the host activity and so shared with that activity's other
     * fragments.
     */
    private val substViewModel: SubstViewModel by inject()
    private val contextViewModel: ContextViewModel by activityViewModels()
    /**
     * Holds the last list passed to displayItems and stays null until definitions first emits a
     * non-null list.
     */
    private var items: List<DescriptionDefinition>? = null
    private var detailsView: View? = null

    fun displayItems(menuItems: List<DescriptionDefinition>) {
        this.items = menuItems
        menuItems.all { it.enabled() }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        view?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            this.layoutManager = layoutManager
            addItemDecoration(DividerDecoration(context))
            // The adapter gets this fragment as its click handler, so a tapped row comes back to
            // onClick with its position.
            adapter = SubstListAdapter(context, this@SubstListFragment.items ?: emptyList(), this@SubstListFragment)
        }
    }

    /**
     * The arguments are the generated directions bundle holding layoutPosition, merged with the
     * view model's data bundle; for example, tapping the third row passes 2.
     */
    override fun onClick(layoutPosition: Int) {
        findNavController().navigate(
            R.id.substTabsFragment,
            SubstListFragmentDirections.actionSubstListFragmentToSubstTabsFragment(layoutPosition)
                .arguments.apply {
                    putAll(substViewModel.generateDataBundle(requireContext()))
                },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // Returns the cached view when one exists, so the recycler setup done on it is kept when
        // the fragment view is recreated.
        return detailsView
            ?: inflater.inflate(R.layout.fragment_recycler_view, container, false)
                .also { detailsView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts loading from the fragment arguments, and the results arrive through the subst and
        // definitions flows collected below.
        substViewModel.query(requireActivity(), requireArguments())

        // Collection runs only while the view lifecycle is at least STARTED, and collectLatest
        // cancels an unfinished block when a newer value arrives.
        lifecycleScope.launch {
            substViewModel.subst
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    // Null emissions are ignored, which leaves the title and the shared context
                    // unchanged.
                    it?.let {
                        val logger = GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
                        logger.d("Collecting substance: ${it.name}")

                        requireContext().apply {
                            substViewModel.analytics(this)

                            contextViewModel.setItemListContext(it.getAllOldIds())
                        }

                        // The host must be an AppCompatActivity, or this cast throws.
                        with(activity as AppCompatActivity) {
                            supportActionBar?.setTitle(it.name)
                        }
                    }
                }
        }

        lifecycleScope.launch {
            substViewModel.definitions
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    val logger = GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
                    logger.d { "Collecting substance definitions" }
                    // A null list leaves the current adapter in place.
                    it?.let { displayItems(it) }
                }
        }
    }
}
