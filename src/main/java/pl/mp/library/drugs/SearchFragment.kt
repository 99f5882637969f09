/*
 * Runs the drug search screen: text typed into the SearchView, once at least two characters long,
 * queries MedsDao on the IO dispatcher, and the results become a cursor-backed suggestion list.
 * Tapping a suggestion reads that cursor row and navigates to the items list. Below the search
 * box, a RecyclerView shows a FavHistoryAdapter wrapped by an expandable item manager.
 * onViewCreated calls setupSearchView before anything else, because searchView is lateinit and
 * only assigned there. Touching the list drops focus from the search box.
 */
package pl.mp.library.drugs

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.DividerDecoration
import pl.mp.library.appbase.kotlin.BannerDisplay
import pl.mp.library.drugs.adapter.FavHistoryAdapter
import pl.mp.library.drugs.adapter.MedsSuggestionsAdapter
import pl.mp.library.drugs.room.MedsDao
import pl.mp.library.drugs.viewmodel.ContextViewModel
import co.touchlab.kermit.Logger

class SearchFragment : Fragment(), SearchView.OnSuggestionListener {
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var searchView: SearchView

    /**
     * search meds
     */
    private val medsDao: MedsDao by inject()

    private val contextViewModel: ContextViewModel by activityViewModels()

    /**
     * Text shorter than two characters returns early, so the previous suggestions stay on screen.
     * The DAO gets two patterns: for "ibu" they are "ibu%" and "%ibu%".
     */
    private fun query(searchText: String) {
        if(searchText.length < 2) {
            return
        }

        // debug log through the Koin-provided logger, tagged with this class name
        GlobalContext.get().get<Logger>().withTag(SearchFragment::class.simpleName ?: "Unknown").d("query: %s".format(searchText))

        // The DAO call runs on IO, but the adapter swap happens on Main because SearchView must be
        // changed on the UI thread. Each accepted keystroke builds a new adapter.
        lifecycleScope.launch(Dispatchers.Main) {
            val queryJob = async(Dispatchers.IO) {
                val suggestions = medsDao.getSuggestions(
                    searchText + "%",
                    "%" + searchText + "%"
                )

                return@async suggestions
            }

            val list = queryJob.await()
            searchView.suggestionsAdapter =
                MedsSuggestionsAdapter(requireContext(), MedsSuggestionsAdapter.getCursorFromData(list), false)

            // The listener is set again after every query, alongside the new adapter.
            searchView.setOnSuggestionListener(this@SearchFragment)
        }
    }

    private fun setupSearchView() {
        searchView = requireView().findViewById(R.id.searchView)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A detached fragment has no activity, so the change is reported as unhandled and
                // no query runs.
                val activity = activity ?: return false
                // The host activity is cast to BannerDisplay so the banner is hidden while the
                // user types.
                with (activity) {
                    (this as BannerDisplay).forceBannerHide(this)
                }
                if(newText != null) {
                    query(newText)
                } else {
                    return false
                }
                return true
            }
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onResume() {
        super.onResume()

        contextViewModel.setMainScreen()
    }

    /**
     * The Range lint warning is suppressed because getColumnIndex can return -1. The code expects
     * the columns "_id", "oldId", "name" and "type" in the cursor built by getCursorFromData.
     */
    @SuppressLint("Range")
    override fun onSuggestionClick(position: Int): Boolean {
        val cursor = searchView.suggestionsAdapter?.cursor
        // A missing cursor, or a position that moveToPosition rejects, makes the click count as
        // not handled.
        if(cursor != null && cursor.moveToPosition(position)) {
            val drugId = cursor.getInt(cursor.getColumnIndex("_id"))
            val oldId = cursor.getInt(cursor.getColumnIndex("oldId"))
            val nameInLang = cursor.getString(cursor.getColumnIndex("name"))
            val drugType = cursor.getInt(cursor.getColumnIndex("type"))

            // The navigation arguments are, in order: the drug id, the name, the type, the literal
            // "suggestion" and oldId.
            val action = SearchFragmentDirections.actionSearchFragmentToItemsListFragment(
                drugId, nameInLang, drugType, "suggestion", oldId)
            searchView.clearFocus()
            findNavController().navigate(action)
        } else {
            return false
        }
        return true
    }

    /**
     * Returning true consumes the selection, so SearchView does not rewrite the query text from
     * the highlighted row.
     */
    override fun onSuggestionSelect(position: Int): Boolean {
        GlobalContext.get().get<Logger>().withTag(SearchFragment::class.simpleName ?: "Unknown").d("")
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSearchView()

        // define a RecyclerView with an adapter that will show the data and other components
        layoutManager = LinearLayoutManager(this.context)

        val recyclerAnimator: SimpleItemAnimator = RefactoredDefaultItemAnimator()
        // With change animations off, a changed item is rebound in place instead of being
        // cross-faded.
        recyclerAnimator.supportsChangeAnimations = false

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = recyclerAnimator
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(DividerDecoration(context))
        recyclerView.addOnItemTouchListener(object: RecyclerView.OnItemTouchListener {
            // This always returns false, so the touch is never stolen and the list still scrolls
            // and clicks. It only takes focus away from the search box.
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                if(searchView.hasFocus()) {
                    searchView.clearFocus()
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })

        // Restores the expand and collapse state stored under "ItemManagerState". When nothing was
        // saved, the value is null and the manager starts fresh.
        val savedState = savedInstanceState?.getParcelable<Parcelable>("ItemManagerState")
        val itemManager = RecyclerViewExpandableItemManager(savedState)
        itemManager.setOnGroupExpandListener(null)
        itemManager.setOnGroupCollapseListener(null)
        itemManager.attachRecyclerView(recyclerView)

        // When the fragment has no context, this block is skipped and the list gets no adapter.
        context?.also {
            val adapter: FavHistoryAdapter =
                FavHistoryAdapter(it, itemManager)
            // Stable ids have to be set before the adapter is attached, because RecyclerView
            // rejects this change once observers are registered.
            adapter.setHasStableIds(true)

            // The wrapped adapter converts the group and child positions of the expandable manager
            // into flat list positions.
            recyclerView.adapter = itemManager.createWrappedAdapter(adapter)

            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
