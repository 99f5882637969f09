/*
 * Shows the details of one CustomItem: name and firm, a properties list, an HTML description, an
 * expandable list of substances, HTML refund prices and a favourite toggle in the options menu.
 * onViewCreated sets up both recycler views, observes itemViewModel.item and then asks the view
 * model to query using the fragment arguments. Each non-null item goes to displayItems, which
 * stores it, updates the activity-scoped context, refreshes the menu, writes a History row and
 * fills the views. The inflated root is cached in detailsView and returned again on view
 * recreation, so a fragment that already shows an item only reruns beforeDisplay.
 */
package pl.mp.library.drugs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import co.touchlab.kermit.Logger

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

import pl.mp.library.appbase.custom.DividerDecoration
import pl.mp.library.appbase.custom.changeIcon
import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.local.History
import pl.mp.library.drugs.adapter.ItemPropertiesAdapter
import pl.mp.library.drugs.adapter.SubstIngredientsAdapter
import pl.mp.library.drugs.databinding.FragmentItemBinding
import pl.mp.library.drugs.room.model.custom.CustomItem
import pl.mp.library.drugs.viewmodel.ContextViewModel
import pl.mp.library.drugs.viewmodel.ItemViewModel

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager

@Suppress("WeakerAccess")
class ItemDetailsFragment : Fragment(), RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener  {

	private lateinit var binding: FragmentItemBinding
	private var detailsView: View? = null
	/**
	 * Set by displayItems and read by beforeDisplay, saveHistory and the favourite menu item; null
	 * until the first item arrives.
	 */
	private var displayedItem: CustomItem? = null
	/**
	 * Created in setupRecyclerView and used by displayItems to wrap the substances adapter so its
	 * groups can expand and collapse.
	 */
	private var expandableItemManager: RecyclerViewExpandableItemManager? = null

	val dao: AppDbDao by inject()

	// scoped to the activity
	private val contextViewModel : ContextViewModel by activityViewModels()
	private val itemViewModel: ItemViewModel by inject()

	/**
	 * Pushes the item's oldIdx into the shared context view model and sends analytics; does
	 * nothing while no item is shown.
	 */
	private fun beforeDisplay() {
		val item = displayedItem
		if ( item != null ) {
			contextViewModel.setItemContext(item.oldIdx)
			itemViewModel.analytics(requireContext())
		}
	}

	@SuppressLint("SetTextI18n")
	private fun displayItems(item: CustomItem) {
		displayedItem = item
		beforeDisplay()

		// log function
		GlobalContext.get().get<Logger>()
			.withTag(ItemDetailsFragment::class.simpleName ?: "Unknown")
			.d("Display Item")

		// Rebuilds the options menu so onCreateOptionsMenu picks the favourite icon for the item
		// just stored.
		requireActivity().invalidateOptionsMenu()

		saveHistory()

		context?.let {
			binding.listviewProperties.adapter = ItemPropertiesAdapter(it, item.getAllProperties(it))

			// An empty description hides its header, and the web view is not loaded.
			if (item.htmlFullDescription(it).isEmpty()) {
				binding.itemDescDetailHeader.visibility = View.GONE
			} else {
				binding.webviewDescription.loadData(item.htmlFullDescription(it), "text/html; charset=utf-8", null)
			}
		}
		binding.tvName.text = item.name + " " + item.nameSuffix
		binding.tvFirm.text = item.firm

		if (item.substances.isNotEmpty()) { // substances section
			// The substances adapter is set only when none is attached, so a later call keeps the
			// existing adapter.
			if (binding.substRecyclerView.adapter == null) {
				val expItmAdapter = SubstIngredientsAdapter(item.substances)
				binding.substRecyclerView.adapter = expandableItemManager?.createWrappedAdapter(expItmAdapter)
			}
		}

		val currency = getString(R.string.currency)
		val refundsHtml = item.getHtmlFullRefunds(currency)

		// With no refund HTML both the refund view and the price header are hidden.
		if (refundsHtml.isNotEmpty()) {
			binding.layoutRefunds.loadData(refundsHtml, "text/html; charset=utf-8", null)
		} else {
			binding.layoutRefunds.visibility = View.GONE
			binding.tvPriceHeader.visibility = View.GONE
		}
	}

	@OptIn(DelicateCoroutinesApi::class)
	private fun saveHistory() {
		val item = displayedItem
		if ( item != null ) {
			// The insert runs in a GlobalScope coroutine, so it is not tied to this fragment's
			// lifecycle.
			val itemHistory = History(item.id, 1, item.getNameWithSuffix(), item.substName)

			GlobalScope.launch {
				dao.insert(itemHistory)
			}
		}
	}

	private fun setupRecyclerView() {
		val linearLayoutManager = LinearLayoutManager(context)

		// Expand and collapse callbacks come back to this fragment, whose handlers do nothing.
		expandableItemManager = RecyclerViewExpandableItemManager(null)

		expandableItemManager?.setOnGroupExpandListener(this)
		expandableItemManager?.setOnGroupCollapseListener(this)

		val animator = RefactoredDefaultItemAnimator()
		// Change animations are disabled on the substances list's item animator.
		animator.supportsChangeAnimations = false

		// Recycler view
		binding.substRecyclerView.layoutManager = linearLayoutManager
		binding.substRecyclerView.itemAnimator = animator

		// additional decorations
		binding.substRecyclerView.setHasFixedSize(false)

		binding.substRecyclerView.addItemDecoration(DividerDecoration(context)) // dividers

		expandableItemManager?.attachRecyclerView(binding.substRecyclerView)

		binding.listviewProperties.layoutManager = LinearLayoutManager(context)
		binding.listviewProperties.addItemDecoration(DividerItemDecoration(context,
			LinearLayoutManager.VERTICAL))

		// The properties list is declared fixed-size, unlike the substances list whose groups
		// expand and collapse.
		binding.listviewProperties.setHasFixedSize(true)
	}
	//============[ Menu Items ]========================================================================================
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.fav_menu, menu)

		val favItem = menu.findItem(R.id.fav)
		// Falls back to 0 as the icon when no item is displayed yet.
		favItem.changeIcon(requireContext(), displayedItem?.favIcon() ?: 0)

		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?): View {
		setHasOptionsMenu(true)

		// A cached root is returned as is, keeping the earlier binding and the content it already
		// shows.
		detailsView?.let { return it }
		binding = FragmentItemBinding.inflate(inflater, container, false)
		detailsView = binding.root

		return detailsView!!
	}

	override fun onGroupCollapse(groupPosition: Int, fromUser: Boolean, payload: Any?) = Unit

	override fun onGroupExpand(groupPosition: Int, fromUser: Boolean, payload: Any?) = Unit

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.fav) {
			// Toggles the item's favourite state, redraws the icon from the new state and consumes
			// the click.
			displayedItem?.changeFavState()
			item.changeIcon(requireContext(), displayedItem?.favIcon() ?: 0)
			return true
		}

		return super.onOptionsItemSelected(item)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// With an item already shown the cached view still holds it, so recycler setup and the
		// query are skipped.
		if ( displayedItem != null ) {
			beforeDisplay()
			return
		}

		setupRecyclerView()

		itemViewModel.item.observe(viewLifecycleOwner) { item ->
			if (item != null) {
				displayItems(item)
			}
		}

		// The observer above is registered first, so the queried item reaches displayItems through
		// it.
		itemViewModel.query(requireArguments())
	}
}
