/*
 * Hosts an e_2 fragment and offers two menu actions: one opens the history screen, the other opens
 * the preferences screen with an eWUŚ action string. The fragment is kept in a field so the menu
 * handler can reach it later.
 */
package pl.mp.empendium.gabinet

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import d.q_2
import pl.mp.empendium.preferences.PrefActivity
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import ub.b_2
import wb.e_2

class EwusActivity : b_2() {

    var fragment: e_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // q_2.a runs before super.onCreate, not after it.
        q_2.a(this)
        super.onCreate(savedInstanceState)
        setContentView(2131492897)
        applyEdgeToEdgeInsets()
        o()
        setTitle(2131951833)

        fragment = e_2()
        androidx.fragment.app.a_2(supportFragmentManager).apply {
            f(2131296553, checkNotNull(fragment), null)
            j()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(2131623942, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

           2131296795 -> {
               startActivity(Intent(this, EwusHistoryActivity::class.java))
           }

            2131296798 -> {
                // Only the preferences action clears the fragment's J. The safe call skips this
                // when no fragment is stored.
                fragment?.J = null
                Intent(this, PrefActivity::class.java).let {
                    it.action = "pl.mp.empendium.preferences.PreferencesEwus"
                    startActivity(it)
                }
            }

        }
        // Both actions fall through here, so the method returns whatever the superclass returns.
        return super.onOptionsItemSelected(item)
    }

}
