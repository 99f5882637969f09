/*
 * Observes LiveData for a PageFragment in one of two modes. Mode 0 receives a Page and displays
 * it; any other mode receives an anchor string and jumps the fragment's web view to that anchor. A
 * non-null page is first pushed into the fragment's view model, as page, breadcrumbs and
 * persistent chapter id. It is then shown either as a tree list in the recycler view or as wrapped
 * HTML in the web view. A null page only clears the view model's page.
 */
package app.book

import co.touchlab.kermit.Logger
import model.Page
import org.koin.core.context.GlobalContext
import pl.mp.library.book.PageFragment
import app.book.ui.BookTreeAdapter
import app.book.ui.EditionRegistry
import app.book.ui.EditionType
import web.FileStore

class PageFragmentObserver(@JvmField val fragment: PageFragment, @JvmField val mode: Int) : androidx.lifecycle.Observer<Any?> {
  override fun onChanged(arg: Any?) {
    if (mode == 0) {
      val page = arg as Page?
      GlobalContext.get().get<Logger>().withTag(PageFragment::class.simpleName ?: "Unknown").i("ShowPage page")
      if (page != null) {
        fragment.bookViewModel.setPage(page)
        fragment.bookViewModel.setBreadcrumbs(page.breadcrumbs)
        fragment.bookViewModel.setPersistentChapterId(page)
        // Each new page passes through here, so the divider is added only while the list has no
        // decoration yet, which keeps dividers from stacking.
        if (fragment.recyclerView.itemDecorationCount == 0) {
          fragment.recyclerView.addItemDecoration(fragment.dividerItemDecoration!!)
        }
        GlobalContext.get().get<Logger>().withTag(PageFragment::class.simpleName ?: "Unknown").i("Showing page ${page.id}, (${page.name})")
        when {
          // A page with null or empty content skips the web view and is listed through
          // BookTreeAdapter.
          page.content.isNullOrEmpty() -> fragment.recyclerView.adapter = BookTreeAdapter(page)
          else -> {
            page.content.let { html ->
              // Links to the child chapters are placed in front of the page content
              val html1 = StringBuilder().run {
                if (!page.hidesChildLinks()) {
                  page.children?.let {
                    for (chapter in it) {
                      append(String.format("<a class=\"tytuly-01-tytul-1\" style=\"border-bottom: none !important; font-size: 1.3em !important; line-height: 0.8em;\" href=\"%s://chapter/%s\">%s</a>",
                        EditionRegistry.currentEdition(EditionType.BOOK).scheme,
                        chapter.chapterKey,
                        chapter.title))
                    }
                  }
                }
                append(html ?: "")
              }
              FileStore.loadHtml(fragment.webView, page.wrapHtml(html1.toString()))
            }
          }
        }
      } else {
        fragment.bookViewModel.setPage(null)
      }
    } else {
      // Any non-zero mode treats the value as an anchor, which must be set on the web view before
      // loadAnchor runs.
      val anchor = arg as String?
      fragment.webView.anchor = anchor
      fragment.webView.loadAnchor()
    }
  }
}
