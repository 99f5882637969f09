/*
 * Loads a file from the app's assets folder into the web view by its relative name.
 */
package web

import android.webkit.WebView

/** Shows an HTML page of the app's assets (e.g. a licence text) in a web view. */
fun WebView.loadAsset(name: String) {
    loadUrl("file:///android_asset/$name")
}
