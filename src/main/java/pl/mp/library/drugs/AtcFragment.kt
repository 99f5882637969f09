/*
 * Shows one level of the ATC tree. The code argument is passed to an injected view model, and
 * three LiveData streams update the screen: groups fills the child list, atcInfo fills the header
 * and the shared activity context, and count drives the items button. Tapping a child opens this
 * same screen again with the child's code. The button opens the items list for the current node.
 */
package pl.mp.library.drugs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.touchlab.kermit.Logger
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.DividerDecoration
import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter
import pl.mp.library.drugs.adapter.AtcListAdapter
import pl.mp.library.drugs.databinding.FragmentAtcBinding
import pl.mp.library.drugs.room.model.Atc
import pl.mp.library.drugs.viewmodel.AtcViewModel
import pl.mp.library.drugs.viewmodel.ContextViewModel
import pl.mp.library.appbase.Utils

/**
 * Screen for displaying ATC codes.
 *
 * Use viewModel to store current atc code, atc children and items.
 **/
class AtcFragment : Fragment(), SimpleRecyclerViewAdapter.SimpleAdapterClickHandler {

    /**
     * This view model comes from Koin injection, while contextViewModel is scoped to the activity
     * and shared with the other fragments there.
     */
    private val viewModel: AtcViewModel by inject()
    private val contextViewModel: ContextViewModel by activityViewModels()

    private lateinit var binding: FragmentAtcBinding
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Set whenever groups delivers a list, and indexed by onClick, so clicks refer to the list
     * currently shown.
     */
    private lateinit var items: List<Atc>
    /**
     * Set only when atcInfo delivers a non-null node; handleShowItemsClick reads its id, code and
     * oldIdx.
     */
    private lateinit var parent: Atc


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = FragmentAtcBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.addItemDecoration(DividerDecoration(context))
        val atcCode = AtcFragmentArgs.fromBundle(requireArguments()).code
        // An empty code means the top level, where the items button starts hidden.
        if (atcCode.isEmpty()) {
            binding.btnShowItems.visibility = View.GONE
        }

        // A null result is ignored, so the list already on screen stays.
        viewModel.groups.observe(viewLifecycleOwner, { result ->
            // and we could update the UI
            if (result != null) {
                displayItems(result)
            }
        })

        viewModel.atcInfo.observe(viewLifecycleOwner, ::handleAtcChanged)
        viewModel.count.observe(viewLifecycleOwner, ::handleCountChanged)

        // Called after all observers are attached, so every value the view model posts for this
        // code reaches the handlers.
        viewModel.initAtc(atcCode)
    }

    private fun displayItems(atcItems: List<Atc>) {
        items = atcItems
        // A new adapter is built for each list, with this fragment as the click handler.
        val recyclerViewAdapter = AtcListAdapter(requireContext(), atcItems, this)
        binding.recyclerView.adapter = recyclerViewAdapter
        GlobalContext.get().get<Logger>()
            .withTag(AtcFragment::class.simpleName ?: "Unknown")
            .d("Atc size: ${atcItems.size}")
    }

    override fun onClick(layoutPosition: Int) {
        // The adapter position indexes the same list given to the adapter, for example position 2
        // opens the third child's code.
        val atcCode = items[layoutPosition].code
        val action = AtcFragmentDirections.actionAtcFragmentSelf(atcCode)
        findNavController().navigate(action)
    }

    private fun handleShowItemsClick(view: View) {
        val currentId = parent.id
        val oldIdx = parent.oldIdx
        val action = AtcFragmentDirections.actionAtcFragmentToItemsListFragment(currentId, parent.code, 4, oldId = oldIdx)
        findNavController().navigate(action)
    }

    private fun handleCountChanged(count: Int?) {
        // The button is shown first and then hidden or disabled below when nothing matches.
        binding.btnShowItems.visibility = View.VISIBLE
        if (count != null && count == 0) {
            val atc = viewModel.atcInfo.value?.code?.trimStart() ?: ""
            // With count 0, a code shorter than 4 characters after trimming leading spaces hides
            // the button; for example, "A01" hides it, while "A01AA" shows it disabled with the
            // no-match text.
            if (atc.length < 4) {
                binding.btnShowItems.visibility = View.GONE
            } else {
                binding.btnShowItems.isEnabled = false
                binding.btnShowItems.setText(R.string.no_matching_items)
            }
        } else {
            binding.btnShowItems.text = getString(R.string.show_drug_items, count)
            // The click listener is only attached when a count other than zero arrives.
            binding.btnShowItems.setOnClickListener(::handleShowItemsClick)
        }
    }

    private fun handleAtcChanged(atc: Atc?) {
        // The shared context is updated even for null, but the header keeps its previous contents
        // in that case.
        contextViewModel.setAtcContext(atc)
        atc?.let {
            parent = it
            binding.tvAtcCode.visibility = View.VISIBLE
            binding.tvAtcName.visibility = View.VISIBLE
            binding.tvAtcCode.text = it.code
            // The name may contain HTML markup, so it is rendered as styled text rather than raw
            // text.
            binding.tvAtcName.text = Utils.fromHtml(it.name)
        }
    }
}
