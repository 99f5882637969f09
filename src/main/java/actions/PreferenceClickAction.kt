package actions

import android.content.Context
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import pl.mp.empendium.R

/**
 * Preference click handlers chosen by kind: 19 shows the book licence (licences list, target is
 * the fragment).
 */
class PreferenceClickAction(val kind: Int, val target: Any) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            19 -> showLicenceText((target as Fragment).requireContext(), preference.title, target.getString(R.string.book_licence))
        }
        return true
    }
}

/** Shows a licence text from the assets in a dialog titled by the licence entry. */
fun showLicenceText(context: Context, title: CharSequence?, asset: String) {
    val webView = WebView(context)
    webView.loadUrl("file:///android_asset/$asset")
    AlertDialog.Builder(context)
        .setTitle(title)
        .setView(webView)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
