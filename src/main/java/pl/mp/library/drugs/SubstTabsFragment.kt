/*
 * Shows scrollable text tabs in a TabLayout backed by a ViewPager. Tab titles come from the "type"
 * string list in the fragment arguments and page bodies from the "content" list, matched by index.
 * onViewCreated finds the pager before calling showData. showData attaches the adapter, links the
 * tabs and selects the page from the "tab" argument. The action bar title comes from the "name"
 * argument, and each page is a ScrollableTextFragment holding one content string.
 */
package pl.mp.library.drugs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import pl.mp.library.appbase.StringTools

class SubstTabsFragment : Fragment() {

    /**
     * Assigned in onViewCreated just before showData, so showData must not run earlier.
     */
    private lateinit var pager: ViewPager

    /**
     * The adapter is set before setupWithViewPager so the tabs are built from its titles. It is
     * also set before currentItem so the index is checked against the page count. For example,
     * "tab" = 2 with three types opens the third tab. A missing "tab" gives -1, which ViewPager
     * clamps to the first page.
     */
    private fun showData() {
        val sectionsPagerAdapter = SectionsPagerAdapter(requireArguments())
        pager.adapter = sectionsPagerAdapter

        val tabs = view?.findViewById<TabLayout>(R.id.tabs)
        tabs?.setTabMode(TabLayout.MODE_SCROLLABLE)
        tabs?.setupWithViewPager(pager)

        val arg = requireArguments()
        val selected = SubstTabsFragmentArgs.fromBundle(arg).tab
        pager.currentItem = selected
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_vp_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pager = view.findViewById(R.id.pager)
        showData()
        (activity as AppCompatActivity).supportActionBar?.title = requireArguments().getString("name")
    }

    /**
     * Inner so it can hand childFragmentManager to the base adapter, making the pages children of
     * this fragment.
     */
    inner class SectionsPagerAdapter(val args: Bundle) : FragmentPagerAdapter(childFragmentManager) {

        override fun getCount(): Int {
            // The page count depends only on the "type" list; a missing list gives zero pages.
            return args.getStringArrayList("type")?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            // A missing "content" list yields a page with empty text.
            return ScrollableTextFragment.newInstance(args.getStringArrayList("content")?.get(position) ?: "")
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return args.getStringArrayList("type")?.get(position) ?: ""
        }
    }

    /**
     * Each page inflates item_subst_descr_tab and passes its stored content to
     * StringTools.setTextMaybeHtmlNoLinks.
     */
    class ScrollableTextFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return (inflater.inflate(R.layout.item_subst_descr_tab, container, false) as ViewGroup).apply {
                StringTools.setTextMaybeHtmlNoLinks(findViewById<TextView>(R.id.textdesc), requireArguments().getString("content"))
            }
        }

        companion object {
            /**
             * Despite the parameter name, the string is the page body and is stored under
             * "content". Keeping it in the arguments lets it survive when the fragment is
             * recreated.
             */
            fun newInstance(title: String): Fragment {
                return ScrollableTextFragment().apply {
                    arguments = Bundle().apply {
                        putString("content", title)
                    }
                }
            }
        }
    }
}
