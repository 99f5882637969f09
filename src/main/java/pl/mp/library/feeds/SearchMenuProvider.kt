/*
 * Adds a search field to the host activity's app bar and sends each change of its text to the feed
 * list view model as a lowercased filter. installSearchMenu in FeedDisplay ties the provider to
 * the fragment's view lifecycle at RESUMED, so the menu is present only while that view is
 * resumed.
 */
package pl.mp.library.feeds

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import pl.mp.library.appbase.R

class SearchMenuProvider(private val display: FeedDisplay, private val fragment: Fragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.searchable_menu_items, menu)
        val searchView = (menu.findItem(R.id.menu_search).actionView as SearchView)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // The view model is looked up through display on every keystroke. Lowercasing here
                // means that filterFeeds receives "abc" when the user types "AbC".
                display.getViewModel(fragment.activity as AppCompatActivity).filterFeeds(newText.lowercase())
                // Returning false lets the SearchView keep its default handling of text changes.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Submit does no extra work because filtering has already happened on each change
                // of the text.
                return false
            }
        })
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if(menuItem.itemId == R.id.menu_search) {
            Toast.makeText(fragment.requireActivity(), "TEST", Toast.LENGTH_SHORT).show()
            return true
        }

        return false
    }
}
