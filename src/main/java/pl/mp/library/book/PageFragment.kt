/*
 * Shows one book page, either as a list or in a web view, and keeps the activity's shared
 * BookViewModel pointed at it. PageViewModel holds the loaded page. Observers registered in
 * onCreate against the fragment's own lifecycle refresh the menu, render the page and jump to
 * anchors. Because the inflated view is cached for the fragment's lifetime, those observers keep
 * working after the view is detached and reattached. onViewCreated either republishes a page that
 * is already loaded or starts loading one chosen from the arguments.
 */
package pl.mp.library.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.touchlab.kermit.Logger

import java.util.Objects

import kotlinx.coroutines.launch

import app.book.PageFragmentArgs

import org.koin.core.context.GlobalContext

import pl.mp.empendium.R
import pl.mp.library.appbase.custom.FullScreenVideoWebChromeClient
import pl.mp.library.appbase.custom.MPWebView
import pl.mp.library.book.room.BookDatabase

import app.book.PageFragmentObserver
import app.book.ui.BookLinkHelper

import viewmodel.BookViewModel
import viewmodel.PageViewModel

class PageFragment : Fragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var webView: MPWebView
    var dividerItemDecoration: DividerItemDecoration? = null
    /**
     * Inflated once per fragment instance and returned by every later onCreateView, so the same
     * web view, with its loaded content, is reused when the fragment returns from the back stack.
     */
    private var cachedView: View? = null

    private val pageViewModel: PageViewModel by viewModels()
    val bookViewModel: BookViewModel by activityViewModels()

    private val pageState get() = pageViewModel.state.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilding the options menu on each new page reruns onCreateOptionsMenu, which shows or
        // hides the info item and recolours the toolbar.
        pageViewModel.state.observe(this) {
            requireActivity().invalidateOptionsMenu()
        }
        // Shows each loaded page in the list or the web view.
        pageViewModel.state.observe(this, PageFragmentObserver(this, 0))
        // LiveData delivers values only once this fragment is started, which is after
        // onCreateView, so webView is already initialised here; the anchor text is then
        // highlighted as a find-in-page match.
        bookViewModel.anchor.observe(this) { anchor ->
            webView.findAllAsync(anchor)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        GlobalContext.get().get<Logger>()
            .withTag(PageFragment::class.simpleName ?: "Unknown")
            .d("createOptionsMenu")
        inflater.inflate(R.menu.book_page_menu, menu)
        val info = menu.findItem(R.id.info)
        // Without a loaded page, the menu keeps its layout defaults. With a page, the info item is
        // visible only if some reference has type HEADER, so null or empty references hide it.
        pageState?.let { page ->
            info?.let { menuInfo ->
                menuInfo.isVisible =
                    (page.references?.filter { it.type == "HEADER" } ?: emptyList()).isNotEmpty()
            }
            page.applyToolbarColor(requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        GlobalContext.get().get<Logger>()
            .withTag(PageFragment::class.simpleName ?: "Unknown")
            .d("onCreateView")
        setHasOptionsMenu(true)

        if (cachedView == null) {
            GlobalContext.get().get<Logger>()
                .withTag(PageFragment::class.simpleName ?: "Unknown")
                .i("Creating view")
            cachedView = inflater.inflate(R.layout.fragment_page, container, false).apply {
                recyclerView = findViewById(R.id.recycler_view)
                recyclerView.setHasFixedSize(true)
                val layoutManager = LinearLayoutManager(this@PageFragment.context)
                recyclerView.layoutManager = layoutManager
                dividerItemDecoration = DividerItemDecoration(recyclerView.context, layoutManager.orientation)

                webView = findViewById(R.id.webview)
                webView.linkHelper = BookLinkHelper()
                webView.webChromeClient =
                    FullScreenVideoWebChromeClient(Objects.requireNonNull(requireActivity()))
            }
        }
        return cachedView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val knifeStateValue = pageState ?: return false
        when (item.itemId) {
            R.id.info -> {
                knifeStateValue.showReferenceInfo(requireActivity(), "HEADER")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A page already in this fragment's view model is only republished to the shared
        // BookViewModel, and the early return skips reloading from the arguments.
        pageState?.let {
            bookViewModel.setPage(it)
            bookViewModel.chapter.value = it.chapter
            bookViewModel.lastPage.value = it
            return@onViewCreated
        }

        arguments?.let { bookArgs ->
            val pageId = PageFragmentArgs.fromBundle(bookArgs).pageId
            val pageExtra = PageFragmentArgs.fromBundle(bookArgs).pageName.orEmpty()
            PageFragmentArgs.fromBundle(bookArgs).anchor.orEmpty().let {
                // Only a non-empty anchor is posted, and posting it makes the observer in onCreate
                // search the page for that text.
                if (it.isNotEmpty()) {
                    bookViewModel.anchor.value = it
                }
            }
            webView.searchQuery = PageFragmentArgs.fromBundle(bookArgs).query

            pageViewModel.run {
                // Load priority is a non-zero pageId, then a non-empty page name, then
                // BookDatabase.startPageId; for example, a pageId of 0 with name "" opens the
                // start page.
                when {
                    pageId != 0 -> scope.launch { loadPage(pageId) }
                    pageExtra.isNotEmpty() -> scope.launch { loadPage(pageExtra) }

                    else -> scope.launch { loadPage(BookDatabase.startPageId) }
                }
            }
        }
    }
}
