/*
 * When a fragment it observes is destroyed, it unregisters itself from ctx's support fragment
 * manager, so it fires only once, and then starts intent from ctx.
 */
package pl.mp.library.appbase.kotlin

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class PopupBannerFragmentCallbacks(private val ctx: FragmentActivity, private val intent: Intent) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        ctx.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
        ctx.startActivity(intent)
    }
}
