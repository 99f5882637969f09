/*
 * Shows a table as HTML in a web view. The navigation arguments are passed whole to
 * TableViewModel.loadTable, and each non-null record emitted by its settings LiveData is stored as
 * the selection and rendered into the layout's web view.
 */
package pl.mp.library.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.book.TableFragmentArgs

import pl.mp.empendium.R
import pl.mp.library.appbase.custom.MPWebView

import web.FileStore

import viewmodel.BookViewModel
import viewmodel.TableViewModel

class TableFragment : Fragment() {
    private val tableViewModel: TableViewModel by viewModels()

    private val bookViewModel: BookViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tableViewModel.settings.observe(
            viewLifecycleOwner
        ) { record ->
            if (record != null) {
                tableViewModel.selection.value = record
                /**
                 * The web view is looked up in the current view on every emission. If it is
                 * absent, the record is still selected but not rendered, and null content renders
                 * as an empty string.
                 */
                val webView = this.view?.findViewById<MPWebView>(R.id.webview)
                if (webView != null) {
                    FileStore.loadHtml(webView, record.toHtml(record.content ?: ""))
                }
            }
        }

        arguments?.let { tableArg ->
            tableViewModel.run {
                val tableArgs = TableFragmentArgs.fromBundle(tableArg)

                viewModelScope.launch {
                    loadTable(tableArgs)
                }
            }
        }
    }
}
