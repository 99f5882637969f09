/*
 * Supplies the action-bar menu of a PremiumActivity. It inflates the share menu. Choosing share
 * sends the web view's current URL as plain text through a system chooser, and choosing Up closes
 * the activity.
 */
package app.feeds

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

import pl.mp.empendium.main.PremiumActivity
import pl.mp.library.feeds.R

class ShareMenuProvider(val activity: PremiumActivity) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.share, menu)
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId

        if (itemId == R.id.share) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.webView.url))
            intent.type = "text/plain"
            activity.startActivity(Intent.createChooser(intent, null))
            return true
        }

        if (itemId == android.R.id.home) {
            activity.finish()
            return true
        }

        // Returning false marks the item as not consumed, so other menu handling can still act on
        // it.
        return false
    }

    override fun onMenuClosed(menu: Menu) {
    }
}
