/*
 * Shows a list of substances as an expandable RecyclerView grouped by substance, with a popup
 * filter menu, a sort dialog and a promo strip above the list. onViewCreated subscribes to three
 * view model streams (list, itemPosition, promoData), builds the RecyclerView, and passes the
 * fragment arguments to the view model's query exactly once. Each list update rebuilds the
 * RecyclerView and its wrapped adapter through displayItems. An itemPosition update expands
 * matching groups and scrolls once, then stops listening. The fields popupWindow, layoutManager
 * and expandableItemManager are shared by every handler, and the last two are replaced each time
 * setupRecyclerView runs.
 */
package pl.mp.library.drugs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import co.touchlab.kermit.Logger
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.DividerDecoration
import pl.mp.library.appbase.custom.toggleGroup
import pl.mp.library.appbase.kotlin.BannerDisplay
import pl.mp.library.appbase.kotlin.Highlighted
import pl.mp.library.drugs.adapter.ItemListAdapter
import pl.mp.library.drugs.databinding.FragmentItemsListBinding
import pl.mp.library.drugs.room.model.Substance
import pl.mp.library.drugs.viewmodel.ContextViewModel
import pl.mp.library.drugs.viewmodel.ItemListViewModel

class ItemsListFragment : Fragment() {
    private lateinit var binding : FragmentItemsListBinding
    private lateinit var popupWindow: PopupWindow
    private lateinit var layoutManager : RecyclerView.LayoutManager
    /**
     * Nullable and replaced by every setupRecyclerView call, so callers read it with ?. and see
     * the manager attached most recently.
     */
    private var expandableItemManager : RecyclerViewExpandableItemManager? = null
    private val contextViewModel: ContextViewModel by activityViewModels()
    /**
     * Supplied by Koin injection, not by the fragment's ViewModel store. contextViewModel, by
     * contrast, is shared with the host activity.
     */
    private val viewModel: ItemListViewModel by inject()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        binding = FragmentItemsListBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.drugs_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they go away with the view. The
        // companion-object handlers receive the fragment explicitly as their first argument.
        viewModel.list.observe(viewLifecycleOwner) { handleItemsList(this, it) }
        viewModel.itemPosition.observe(viewLifecycleOwner) { handleItemPositions(this, it) }
        viewModel.promoData.observe(viewLifecycleOwner) { handlePromo(this, it) }
        // Runs before the query so that expandableItemManager exists when data arrives. The saved
        // bundle restores which groups were expanded.
        setupRecyclerView(savedInstanceState)

        if(arguments != null) {
            viewModel.query(requireActivity(), requireArguments())
            // Clearing the arguments means that recreating the view, for example when returning
            // from the back stack, does not run the query again.
            arguments = null
        }

        // Setup popup filter menu
        val popupView = LayoutInflater.from(context).inflate(R.layout.fragment_filter, binding.promoItemAdLayout, false)
        popupWindow = PopupWindow(popupView, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Elevation comes from a dimension resource and falls back to 0 when the fragment has no
        // context.
        popupWindow.elevation = context?.resources?.getDimension(R.dimen.small_margin) ?: 0f
    }

    companion object {
        const val SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "ItemManagerState"

        /**
         * On a null or empty result, a long toast is shown and the current list and adapter are
         * left as they were.
         */
        private fun handleItemsList(fragment: ItemsListFragment, data : List<Substance>?) {
            if(data.isNullOrEmpty()) {
                Toast.makeText(fragment.requireActivity(), "Brak preparatów", Toast.LENGTH_LONG).show()

                return
            }

            fragment.displayItems(data)
        }

        /**
         * Each entry in data belongs to the group with the same index, and a negative value means
         * that group has no match. For example, [-1, 3] expands only group 1, shows no toast, and
         * scrolls to flat position 3 + 1 = 4.
         */
        private fun handleItemPositions(fragment: ItemsListFragment, data : List<Int>?){
            if(data != null) {
                data.forEachIndexed { index, item ->
                    if(item >= 0)
                        fragment.expandableItemManager?.expandGroup(index)
                }
                // The warning toast is shown only when more than one group contains a match.
                if(data.filter { it >= 0 }.size > 1)
                    Toast.makeText(fragment.requireActivity(), "Preparat o tej nazwie posiada różne składy. Sprawdź wszystkie rozwinięte grupy.", Toast.LENGTH_LONG).show()
                if (data.isNotEmpty())
                    fragment.binding.recyclerView.scrollToPosition(data.last() + 1)
            }
            // This is a one-shot handler. It unsubscribes first, so resetting the value to an
            // empty list does not trigger it again. A new view subscribes again in onViewCreated.
            fragment.viewModel.itemPosition.removeObservers(fragment.viewLifecycleOwner)
            fragment.viewModel.itemPosition.value = emptyList()
        }

        /**
         * The clicked view is ignored. Each toggle helper only calls toggleGroup on one ChipGroup
         * inside the popup content.
         */
        private fun toggleDosageGroup(view: View, @Suppress("UNUSED_PARAMETER") clicked: View) = view.findViewById<ChipGroup>(R.id.layout_dosage).toggleGroup()
        private fun toggleFormGroup(view: View, @Suppress("UNUSED_PARAMETER") clicked: View) = view.findViewById<ChipGroup>(R.id.layout_form).toggleGroup()

        private fun togglePackGroup(view: View, @Suppress("UNUSED_PARAMETER") clicked: View) = view.findViewById<ChipGroup>(R.id.layout_pack).toggleGroup()
        private fun toggleAvailabilityGroup(view: View, @Suppress("UNUSED_PARAMETER") clicked: View) = view.findViewById<ChipGroup>(R.id.layout_availability).toggleGroup()
        private fun resetFilters(fragment: ItemsListFragment, @Suppress("UNUSED_PARAMETER") view: View) = fragment.viewModel.reset()
        /**
         * which is the index chosen in the populateSortSpinner dialog. It is passed straight to
         * viewModel.sort.
         */
        @JvmStatic fun onSortSelected(fragment: ItemsListFragment, @Suppress("UNUSED_PARAMETER") dialog: DialogInterface, which: Int) = fragment.viewModel.sort(which)

        /**
         * A null value changes nothing. Otherwise the handler logs the item, records a display
         * event, shows the stripe name, and wires the strip's click handler.
         */
        private fun handlePromo(fragment: ItemsListFragment, data: Highlighted?) {
            if(data != null) {
                val log = GlobalContext.get().get<Logger>().withTag(fragment::class.simpleName ?: "Unknown")
                log.d("Promo item: ${data.stripeName} (${data.id}")
                data.promoAnalyticsDisplay(fragment.requireContext())
                fragment.binding.tvPromoName.text = Utils.fromHtml(data.stripeName)
                fragment.binding.promoItemAdLayout.setOnClickListener {
                    var scrollTo = fragment.calculateScrollForPromo()
                    // The first attempt returns -1 when the promo item is not reachable as a flat
                    // position, so every group is expanded and the position is looked up again.
                    if(scrollTo == -1){
                        // Promo item is hidden in a collapsed group
                        fragment.expandableItemManager?.expandAll()
                        scrollTo = fragment.calculateScrollForPromo()
                    }
                    val smoothScroller = object : LinearSmoothScroller(fragment.context){
                        override fun getVerticalSnapPreference(): Int {
                            // SNAP_TO_START makes the promo row stop at the top of the list rather
                            // than wherever it first becomes visible.
                            return SNAP_TO_START
                        }
                    }
                    smoothScroller.targetPosition = scrollTo
                    fragment.layoutManager.startSmoothScroll(smoothScroller)
                    fragment.binding.promoItemAdLayout.visibility = View.GONE
                    (fragment.requireActivity() as BannerDisplay).forceBannerHide(fragment.requireActivity())
                    data.promoAnalyticsClick(fragment.requireContext())
                }
            }
        }
    }

    /**
     * Dismissing here keeps the popup from staying on screen after the fragment is paused.
     */
    override fun onPause() {
        hideFilterMenu()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The expanded and collapsed state is stored under this key and read back in
        // setupRecyclerView.
        expandableItemManager?.run { outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, savedState) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_sort -> {
                populateSortSpinner()
            }
            R.id.menu_filter -> { // Toggle filters menu
                toggleFilterMenu()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        // Returns true only for the sort and filter items. Other items fall through to the
        // superclass.
        return true
    }

    /**
     * Converts the view model's packed group and child position into an adapter position. Returns
     * 0 when there is no manager, and -1 when the manager cannot map the position.
     */
    private fun calculateScrollForPromo(): Int{
        return expandableItemManager?.let {
            val pos = viewModel.calculateScrollPositionForPromoItem()
            it.getFlatPosition(pos)
        } ?: 0
    }
    /**
     * The strip is visible only when promo data exists and no fully visible row is the promo
     * child. It is GONE in every other case.
     */
    private fun getPromoAdVisibility(): Int {
        if(viewModel.promoData.value != null) {
            val layoutManager = (this.layoutManager as LinearLayoutManager)
            val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            for(i in firstVisiblePosition..lastVisiblePosition) {
                // The !! throws if expandableItemManager is null.
                val raw = expandableItemManager?.getExpandablePosition(i)!!
                // The long packs the group index in its low 32 bits and the child index in its
                // high 32 bits. For example, (2L shl 32) or 5 decodes to group 5, child 2.
                val groupPosition = (raw and 0xffffffff).toInt()
                val childPosition = (raw ushr 32).toInt()
                // A child index of -1 marks a group header row, which can never be the promo item.
                if(childPosition == -1)
                    continue
                val list = viewModel.list.value
                if (list?.getOrNull(groupPosition)?.items?.getOrNull(childPosition)?.promo == true)
                    return View.GONE
            }
            return View.VISIBLE
        }
        return View.GONE
    }

    // Shows or hides the menu with item filters
    private fun toggleFilterMenu(hide: Boolean = true) {
        // With the default hide=true this acts as a toggle: an open popup is closed and nothing
        // else happens. displayItems passes false to refill and re-show an open popup for the new
        // list.
        if(hide && hideFilterMenu()) // Hides menu if open
            return

        // Open filter menu
        val container = popupWindow.contentView
        // Each chip group is filled from the view model with its own distinct second argument.
        viewModel.addChipViews(container.findViewById(R.id.layout_form), 1)
        viewModel.addChipViews(container.findViewById(R.id.layout_dosage), 2)
        viewModel.addChipViews(container.findViewById(R.id.layout_pack), 3)
        viewModel.addChipViews(container.findViewById(R.id.layout_availability), 4)

        // Setup clear button
        container.findViewById<ImageButton>(R.id.btn_reset_filter).setOnClickListener { resetFilters(this, it) }

        // Setup toggle buttons
        container.findViewById<ImageButton>(R.id.btn_form_all).setOnClickListener { toggleFormGroup(container, it) }
        container.findViewById<ImageButton>(R.id.btn_dosage_all).setOnClickListener { toggleDosageGroup(container, it) }
        container.findViewById<ImageButton>(R.id.btn_pack_all).setOnClickListener { togglePackGroup(container, it) }
        container.findViewById<ImageButton>(R.id.btn_availability_all).setOnClickListener { toggleAvailabilityGroup(container, it) }

        // Show anchored to the list and aligned to the end
        val anchorView = binding.recyclerView
        // The popup was built with WRAP_CONTENT, so popupWindow.height returns that constant (-2),
        // not a measured height. For a list 1200 px tall, the offset is -1202, which moves the
        // popup up to roughly the top edge of the list.
        val yOffset = -anchorView.height + popupWindow.height

        popupWindow.showAsDropDown(anchorView, 0, yOffset, Gravity.END)
    }

    // Hides filter menu
    private fun hideFilterMenu() = if(popupWindow.isShowing) popupWindow.dismiss().let { true } else false

    private fun displayItems(data: List<Substance>) {
        // Sends the old ids of every substance to the activity-scoped view model.
        contextViewModel.setItemListContext(data.flatMap {
            it.getAllOldIds()
        })

        // Clear existing view first
        if(binding.recyclerView.adapter != null)
            // Rebuilding creates a new expandable manager with no saved state, so groups expanded
            // in the previous list are not carried over.
            setupRecyclerView(null)

        expandableItemManager?.run {
            // When there is no context, the adapter is set to null.
            binding.recyclerView.adapter = context?.run adapter@ {
                // Clear the action of the launching intent
                requireActivity().intent.action = null

                // The adapter receives the context and the current expandable manager, and the
                // manager then wraps it.
                val itemsAdapter = ItemListAdapter(this@adapter, this@run, data)
                itemsAdapter.setHasStableIds(true)
                expandableItemManager?.createWrappedAdapter(itemsAdapter)
            }

            // Only the first group starts expanded.
            expandGroup(0)
        }

        if(popupWindow.isShowing) // In case filters are open
            // Passing false keeps the open popup showing and refills its chips from the new data.
            toggleFilterMenu(false)
    }

    private fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)

        val animator = RefactoredDefaultItemAnimator()
        // Change animations are turned off. Expand, collapse and other item animations still run
        // through this animator.
        animator.supportsChangeAnimations = false

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = animator
        binding.recyclerView.setHasFixedSize(false)

        // The divider is added only once, because this method runs again on every list refresh.
        if(binding.recyclerView.itemDecorationCount == 0) // Don't add the decorator twice
            binding.recyclerView.addItemDecoration(DividerDecoration(context))

        // Hides the filter menu on list touch
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener{
            // While the popup is open, touches are intercepted so they close the popup and do not
            // reach the rows.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = popupWindow.isShowing

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                hideFilterMenu()
            }

            @Suppress("EmptyMethod")
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Promo strip visibility is recalculated on every scroll, using the rows that are
                // now fully visible.
                binding.promoItemAdLayout.visibility = getPromoAdVisibility()
            }
        })
        // Setup expandable stuff
        val expState = savedInstanceState?.getParcelable<Parcelable>(SAVED_STATE_EXPANDABLE_ITEM_MANAGER)
        expandableItemManager = RecyclerViewExpandableItemManager(expState)
        expandableItemManager?.run {
            // Any group expand and collapse listeners are cleared before the manager is attached.
            setOnGroupExpandListener(null)
            setOnGroupCollapseListener(null)

            attachRecyclerView(binding.recyclerView)
        }
    }

    /**
     * The position of each label must match the value that viewModel.sort expects for that sort.
     * The dialog opens with viewModel.lastSortType preselected.
     */
    private fun populateSortSpinner() {
        val adapter = arrayOf(
            "nazwa/postać/dawka/opak.",
            "postać/dawka/opak.",
            "dawka/opak.",
            "cena/nazwa"
        )

        MaterialAlertDialogBuilder(requireContext()).run {
            setSingleChoiceItems(adapter, viewModel.lastSortType) { dialog, which ->
                onSortSelected(this@ItemsListFragment, dialog, which)
            }
            setTitle(R.string.sort_by)
            show()
        }
    }
}
