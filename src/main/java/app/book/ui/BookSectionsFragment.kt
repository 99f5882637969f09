/*
 * Shows the book's sections in a titled, rounded list. It reads the section list from the
 * activity-scoped StateViewModel and hands it to an IcdAdapter on a vertical RecyclerView.
 */
package app.book.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.icd.IcdAdapter
import pl.mp.library.appbase.R

class BookSectionsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_recyclerview_title, container, false)
        view.background = resources.getDrawable(R.drawable.bg_rounded, null)

        // Scoped to the activity rather than the fragment, so it shares the sections that the
        // activity and its other fragments see.
        val viewModel: StateViewModel = ViewModelProvider(requireActivity())[StateViewModel::class.java]
        // The current value is read once, when the view is created. A null value gives an empty
        // list, and later changes are not picked up by this view.
        val icd = viewModel.sections.value ?: emptyList()
        val adapter = IcdAdapter(this, icd)

        val listView = view.findViewById<RecyclerView>(pl.mp.empendium.R.id.recycler_view)
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        listView.setHasFixedSize(true)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter

        view.findViewById<TextView>(R.id.tv_text).setText(pl.mp.empendium.R.string.book_sections)
        return view
    }
}
