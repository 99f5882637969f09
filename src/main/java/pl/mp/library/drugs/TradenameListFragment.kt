/*
 * Shows the trade-name list from an injected UniViewModel in a RecyclerView with dividers and a
 * fast scroller, and opens the items list for a tapped row. The inflated view is cached in
 * listView and returned by later onCreateView calls. onViewCreated builds the list and starts the
 * query only while the view model's list is still null. Every resume marks the main screen in the
 * activity-wide ContextViewModel.
 */
package pl.mp.library.drugs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import org.koin.android.ext.android.inject
import pl.mp.library.appbase.custom.DividerDecoration
import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter
import pl.mp.library.drugs.adapter.UniListAdapter
import pl.mp.library.drugs.viewmodel.ContextViewModel
import pl.mp.library.drugs.viewmodel.UniViewModel

class TradenameListFragment : Fragment(), LifecycleObserver,
    SimpleRecyclerViewAdapter.SimpleAdapterClickHandler {
    /**
     * Obtained through Koin rather than the fragment's ViewModel store, so the Koin module decides
     * how long this instance and its list live.
     */
    private val tradenamesViewModel: UniViewModel by inject()
    /**
     * Scoped to the activity, so the state set here is shared with the activity's other fragments.
     */
    private val contextViewModel: ContextViewModel by activityViewModels()
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Outlives view destruction, so coming back to this screen reuses the same hierarchy and the
     * adapter it already holds.
     */
    private var listView: View? = null
    /**
     * The position indexes the currently loaded list. Rows exist only after the observer has built
     * an adapter from that list. The navigation passes id, name, type and oldId, leaving origin at
     * its default.
     */
    override fun onClick(layoutPosition: Int) {
        val uni = tradenamesViewModel.list.value!![layoutPosition]
        val id = uni.id
        val oldId = uni.oldId
        findNavController().navigate(TradenameListFragmentDirections.actionTradenameListFragmentToItemsListFragment(id, uni.name, uni.type, oldId = oldId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lifecycle.addObserver(this)
        // A cached view is returned as is, keeping its scroll position and adapter.
        if (listView != null) return listView
        listView = inflater.inflate(R.layout.fragment_recycler_view, container, false)
        return listView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from screens opened from here.
        contextViewModel.setMainScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the list holds a value, setup and the query are skipped, and the reused recycler
        // keeps the adapter set earlier.
        if (tradenamesViewModel.list.value != null) return

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // False tells the RecyclerView that its size may change with content changes.
        recyclerView.setHasFixedSize(false)

        val divider = DividerDecoration(context)
        recyclerView.addItemDecoration(divider)

        // Each new list replaces the adapter and attaches a fresh FastScroller, whose popup text
        // comes from the new adapter.
        tradenamesViewModel.list.observe(viewLifecycleOwner, { list ->
            list?.let {
                recyclerView.adapter = UniListAdapter(context, list, this)
                FastScrollerBuilder(recyclerView).build()
            }
        })
        // Starts loading; the result reaches the list through the observer registered just above.
        tradenamesViewModel.query()
    }
}
