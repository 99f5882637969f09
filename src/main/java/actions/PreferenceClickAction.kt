/*
 * Routes preference clicks by an integer kind. Kind 18 copies the switch's checked state into
 * AppData.testBooks, and kind 19 opens a licence dialog using the fragment's context. target must
 * have the type its kind expects, or the cast throws ClassCastException. showLicenceText points a
 * new WebView at a file under the app's assets and shows it in a dialog with a single OK button.
 */
package actions

import android.content.Context
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import pl.mp.empendium.R
import pl.mp.library.appbase.kotlin.AppData

/**
 * Preference click handlers chosen by kind: 18 switches the books to their test update addresses
 * (debug settings, target is the switch), 19 shows the book licence (licences list, target is the
 * fragment).
 */
class PreferenceClickAction(val kind: Int, val target: Any) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            // the switch has already toggled when the click reaches its listener
            18 -> AppData.testBooks = (target as SwitchPreferenceCompat).isChecked
            // The dialog title comes from the clicked preference, and the asset name comes from
            // the book_licence string resource.
            19 -> showLicenceText((target as Fragment).requireContext(), preference.title, target.getString(R.string.book_licence))
        }
        // Any other kind does nothing, but the click is still reported as handled.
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
