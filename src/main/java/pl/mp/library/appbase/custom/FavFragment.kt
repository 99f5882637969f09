/*
 * Shows the stored favourites of one type, taken from the "type" argument, in a list where a tap
 * opens an entry and a long press offers deletion. Each onResume reloads the rows from the DAO and
 * builds a new adapter over the favs list. Taps and the delete menu both index into that same
 * list, so its order must match the adapter's positions.
 */
package pl.mp.library.appbase.custom

import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.runBlocking

import org.koin.android.ext.android.inject

import pl.mp.library.appbase.R
import pl.mp.library.appbase.databinding.ViewRecyclerviewRefreshBinding
import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.local.Fav

class FavFragment : Fragment(), SimpleRecyclerViewAdapter.SimpleAdapterClickHandler {

    val dao: AppDbDao by inject()
    var favs: MutableList<Fav> = mutableListOf()

    /**
     * Blocks the calling thread until the DAO answers. A null result becomes an empty list, and
     * sorting by name fixes the row order that later lookups by position rely on. Pull-to-refresh
     * is switched off because reloading happens on resume instead.
     */
    private fun displayAllFavs(type: Int) = with(ViewRecyclerviewRefreshBinding.bind(requireView())) {
        refreshLayout.isEnabled = false
        favs = runBlocking {
            dao.getAllFavsByType(type).orEmpty().sortedBy { it.name }.toMutableList()
        }
        if (favs.isEmpty()) {
            tvText.setText(R.string.no_bookmarks)
            tvText.visibility = View.VISIBLE
        }
        val adapter = SimpleRecyclerViewAdapter(favs, this@FavFragment, R.layout.item_simple)
        // Registering the list lets a long press reach onCreateContextMenu. The adapter's
        // lastItemLongClicked is read back in onContextItemSelected to find the chosen row.
        registerForContextMenu(recyclerView)
        adapter.setContextMenuEnable(true)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    override fun onClick(layoutPosition: Int) {
        // The layout position is used directly as an index into favs. The host activity must be a
        // FavActivity or the cast throws, and a null intent means nothing is launched.
        val fav = this@FavFragment.favs[layoutPosition]
        (requireActivity() as FavActivity).getFavIntent(fav)?.let {
            requireContext().startActivity(
                it
            )
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The string resource id also serves as the item id that onContextItemSelected checks for.
        menu.add(0, R.string.delete, 0, R.string.delete)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.string.delete) {
            with(ViewRecyclerviewRefreshBinding.bind(requireView())) {
                val adapter = recyclerView.adapter as SimpleRecyclerViewAdapter<*>
                val lastClicked: Int = adapter.lastItemLongClicked
                // For example, deleting row 2 of 5 takes favs[2], removes it from the list and the
                // database, then tells the adapter that position 2 is gone.
                val fav = this@FavFragment.favs[lastClicked]
                favs.remove(fav)
                runBlocking {
                    dao.delete(fav)
                }
                adapter.notifyItemRemoved(lastClicked)
            }
            return true
        }
        return super.onContextItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_recyclerview_refresh, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A missing "type" key defaults to 0. requireArguments throws if the fragment was created
        // without an arguments bundle.
        displayAllFavs(requireArguments().getInt("type", 0))
    }
}
