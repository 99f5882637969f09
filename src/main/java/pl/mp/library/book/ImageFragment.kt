/*
 * Displays one image record: the image name from the navigation arguments is passed to
 * ImageViewModel.loadImage, and each record that its state emits fills an image pager, a dots
 * indicator, the activity title and an HTML description. The observer is registered before the
 * load is launched, so the result is drawn whenever it arrives. Because the observer is bound to
 * viewLifecycleOwner, it stops when the view is destroyed.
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

import app.book.ImagePagerAdapter
import databinding.FragmentBookImageBinding

import kotlinx.coroutines.launch

import navigation.ImageFragmentArgs

import viewmodel.BookViewModel
import viewmodel.ImageViewModel
import web.FileStore

/**
 * Shows an image (gallery) with its description; the image name comes from the navigation
 * arguments.
 */
class ImageFragment : Fragment() {
    private val imageViewModel: ImageViewModel by viewModels()
    private val bookViewModel: BookViewModel by activityViewModels()

    private lateinit var binding: FragmentBookImageBinding

    override fun onCreateView
                (inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBookImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageViewModel.state.observe(viewLifecycleOwner) { record ->
            imageViewModel.selection.value = record
            binding.pager.adapter = ImagePagerAdapter(record)
            // With a single image there is nothing to page through, so the indicator is hidden
            // rather than attached; for example, an imageCount of 1 hides it, and 3 attaches it to
            // the pager.
            if (record.imageCount > 1) {
                binding.dotsIndicator.setViewPager(binding.pager)
            } else {
                binding.dotsIndicator.visibility = View.GONE
            }
            activity?.setTitle(record.title())
            // A record with null content is still rendered, from an empty string, rather than
            // skipped.
            FileStore.loadHtml(binding.webview, record.toHtml(record.content ?: ""))
        }
        arguments?.let { imageFragmentArgs ->
            imageViewModel.run {

                val imageName = ImageFragmentArgs.fromBundle(imageFragmentArgs).imageName

                viewModelScope.launch {
                    loadImage(imageName)
                }
            }
        }
    }
}
