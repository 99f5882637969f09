package pl.mp.library.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import databinding.FragmentBookImageBinding

import kotlinx.coroutines.launch

import navigation.ImageFragmentArgs

import viewmodel.BookViewModel
import viewmodel.ImageViewModel

/**
 * Shows one image as HTML in a web view; the image name comes from the navigation arguments.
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
        // Observed with viewLifecycleOwner so a result arriving after the view is destroyed never
        // touches a stale binding.
        imageViewModel.state.observe(viewLifecycleOwner) { lm ->
            binding.webview.let { webView ->
                webView.loadDataWithBaseURL("", lm.content, "text/html", "UTF-8", "")
            }
        }
        // With no arguments nothing is loaded and the web view stays empty.
        arguments?.let { imageFragmentArgs ->
            imageViewModel.run {

                val imageName = ImageFragmentArgs.fromBundle(imageFragmentArgs).imageName

                // Launched in the view model's scope, so the load survives a configuration change
                // and is not started from the view.
                viewModelScope.launch {
                    loadImage(imageName)
                }
            }
        }
    }
}
