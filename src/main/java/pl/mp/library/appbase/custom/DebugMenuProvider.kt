/*
 * Holds a global DEBUG flag, false by default; setupDebugMenu passes the context to
 * DebugFlagSetter.
 */
package pl.mp.library.appbase.custom

import android.content.Context

interface DebugMenuProvider {
    companion object {
        var DEBUG: Boolean = false
    }

    fun setupDebugMenu(ctx: Context) {
        DebugFlagSetter.setDebugFromPackage(ctx)
    }

}
