/*
 * Shows one ICD entry from IcdViewModel's entry LiveData: a header with its code, name and
 * description, and a divider-separated list of its children. The observer is attached in onResume
 * and removed in onPause, and each resume starts a load from the navigation arguments. Each new
 * entry invalidates the options menu, so the favourite item is rebuilt with that entry's icon, and
 * tapping the item flips the entry's favourite state.
 */
package pl.mp.library.icd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.icd.IcdAdapter
import app.icd.IcdFragmentArgs
import app.icd.IcdViewModel
import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.changeIcon

class IcdFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var headerView: ViewGroup
    private val viewModel: IcdViewModel by viewModels()

    // Logger from Koin, tagged with this class name
    private val logger: Logger
        get() = GlobalContext.get().get<Logger>().withTag(IcdFragment::class.simpleName ?: "Unknown")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
        logger.i("Creating view")
        val view: View = inflater.inflate(R.layout.fragment_code, container, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        headerView = view.findViewById(R.id.header_view)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        val dividerItemDecoration = DividerItemDecoration(
            recyclerView.context,
            layoutManager.orientation
        )
        recyclerView.addItemDecoration(dividerItemDecoration)

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fav_menu, menu)
        val item = menu.findItem(R.id.fav)

        // Before an entry has loaded, the item keeps its icon and visibility from the menu XML. An
        // id of 0 hides it, so that entry offers no favourite toggle.
        viewModel.entry.value?.let {
            item.changeIcon(requireContext(), it.favIcon())
            item.isVisible = it.id != 0
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.fav -> {
                viewModel.entry.value?.let {
                    // This flips the state on the entry held by the view model, and the icon below
                    // is then read from that same entry.
                    it.changeFavState()
                }
                // The icon is only updated while an entry is present.
                viewModel.entry.value?.let { item.changeIcon(requireContext(), it.favIcon()) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Paired with observe in onResume. Each resume registers a new observer lambda, so
        // removing them here keeps a single observer active.
        viewModel.entry.removeObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.entry.observe(this) { entry ->
            if (entry != null) {
                // An entry with an empty code gets no header at all; otherwise all three text
                // fields are filled from it.
                if (entry.code.length == 0) {
                    headerView.visibility = View.GONE
                } else {
                    headerView.visibility = View.VISIBLE
                    headerView.findViewById<TextView>(R.id.tv_code).text = entry.code
                    headerView.findViewById<TextView>(R.id.tv_name).text = entry.name
                    headerView.findViewById<TextView>(R.id.tv_description).text = entry.description()
                }
                // Leaf entries keep whatever adapter was set before; only entries with children
                // replace it.
                if (!entry.isLeaf()) {
                    recyclerView.adapter = IcdAdapter(this, entry)
                }
                // Rebuilds the menu so that onCreateOptionsMenu reads this entry's favourite state
                // and id.
                requireActivity().invalidateOptionsMenu()
                logger.d("Showing code ${entry.codeId}, with children: ${entry.children.size}")
            }
        }
        arguments?.let { bundle ->
            val model = viewModel
            // Parses the navigation bundle into typed arguments and starts the load in the view
            // model's scope. The screen updates when entry changes, through the observer
            // registered above.
            val args = IcdFragmentArgs.fromBundle(bundle)
            model.scope.launch { model.load(args) }
        }
    }
}
