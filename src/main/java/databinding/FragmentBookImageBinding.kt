/*
 * View binding for the book image layout. inflate() builds the view tree and hands it to bind(),
 * which checks that the pager, dots indicator and web view exist and wraps them together with the
 * root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.MPWebView

/** View binding of R.layout.fragment_book_image. */
class FragmentBookImageBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val pager: ViewPager,
    @JvmField val dotsIndicator: DotsIndicator,
    @JvmField val webview: MPWebView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBookImageBinding {
            // The root is inflated unattached so the parent still supplies layout params, then
            // added by hand. With a null parent and attachToParent true, nothing is attached.
            val root = inflater.inflate(R.layout.fragment_book_image, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentBookImageBinding {
            // Views are checked in the order pager, dots_indicator, webview. Only the first
            // missing one is named in the exception.
            val missingId = when {
                rootView.findViewById<View>(R.id.pager) == null -> R.id.pager
                rootView.findViewById<View>(R.id.dots_indicator) == null -> R.id.dots_indicator
                rootView.findViewById<View>(R.id.webview) == null -> R.id.webview
                else -> null
            }
            if (missingId != null) {
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            }
            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return FragmentBookImageBinding(
                rootView as LinearLayout,
                rootView.findViewById(R.id.pager),
                rootView.findViewById(R.id.dots_indicator),
                rootView.findViewById(R.id.webview),
            )
        }
    }
}
