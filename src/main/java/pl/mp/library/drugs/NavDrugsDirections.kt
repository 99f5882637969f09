/*
 * Builds navigation requests for the drugs graph's global actions: each companion factory returns
 * a NavDirections pairing an action id with a Bundle of arguments. Argument-free actions use
 * ActionOnlyNavDirections; the others are data classes whose arguments getter writes each property
 * under a fixed key, which receiving destinations must read back by the same name.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor keeps this outer class from being instantiated; only its companion and
 * nested classes are used.
 */
class NavDrugsDirections private constructor() {
    public data class ActionGlobalAtcFragment(
        public val code: String = "",
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_atcFragment

        override val arguments: Bundle
            get() {
                // Built anew on every read, so callers never share one Bundle.
                val result = Bundle()
                result.putString("code", this.code)
                return result
            }
    }

    public data class ActionGlobalItemsListFragment(
        public val id: Int = 0,
        public val name: String = "",
        public val type: Int = 0,
        public val origin: String = "choose",
        public val oldId: Int = 0,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_itemsListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("id", this.id)
                result.putString("name", this.name)
                result.putInt("type", this.type)
                result.putString("origin", this.origin)
                result.putInt("oldId", this.oldId)
                return result
            }
    }

    public companion object {
        public fun actionGlobalSearchFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_searchFragment)

        public fun actionGlobalTradenameListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_tradenameListFragment)

        public fun actionGlobalAtcFragment(code: String = ""): NavDirections =
            ActionGlobalAtcFragment(code)

        /**
         * The defaults match the data class, so actionGlobalItemsListFragment(id = 5) yields id 5,
         * name "", type 0, origin "choose", oldId 0.
         */
        public fun actionGlobalItemsListFragment(
            id: Int = 0,
            name: String = "",
            type: Int = 0,
            origin: String = "choose",
            oldId: Int = 0,
        ): NavDirections = ActionGlobalItemsListFragment(id, name, type, origin, oldId)
    }
}
