/*
 * Builds navigation requests from the search screen, each pairing an action id from R.id with a
 * Bundle of arguments for the target screen. Three data classes carry the arguments for the items
 * list, ATC and substance list targets, and the companion's factories create them with defaults,
 * so callers pass only the values they need. The global action factories forward their arguments
 * to NavDrugsDirections.
 */
package pl.mp.library.drugs

import android.os.Bundle

import androidx.navigation.NavDirections

/**
 * The private constructor means no instance is ever created; the class only groups the nested
 * classes and the factories.
 */
class SearchFragmentDirections private constructor() {
    /**
     * As a data class, two requests with equal arguments compare equal; with no arguments given,
     * origin is "choose" and the numbers are 0.
     */
    data class ActionSearchFragmentToItemsListFragment(
        val id: Int = 0,
        val name: String = "",
        val type: Int = 0,
        val origin: String = "choose",
        val oldId: Int = 0,
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_itemsListFragment

        /**
         * Each read builds a new Bundle keyed by the property names, so changing one returned
         * Bundle does not affect later reads.
         */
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

    data class ActionSearchFragmentToAtcFragment(
        val code: String = "",
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_atcFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("code", this.code)
                return result
            }
    }

    data class ActionSearchFragmentToSubstListFragment(
        val id: Int = 0,
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_substListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("id", this.id)
                return result
            }
    }

    companion object {
        /**
         * Global actions pass their arguments on unchanged, with the same defaults as the local
         * actions.
         */
        fun actionGlobalAtcFragment(code: String = ""): NavDirections =
            NavDrugsDirections.actionGlobalAtcFragment(code)

        fun actionGlobalItemsListFragment(
            id: Int = 0,
            name: String = "",
            type: Int = 0,
            origin: String = "choose",
            oldId: Int = 0,
        ): NavDirections =
            NavDrugsDirections.actionGlobalItemsListFragment(id, name, type, origin, oldId)

        fun actionGlobalSearchFragment(): NavDirections =
            NavDrugsDirections.actionGlobalSearchFragment()

        fun actionGlobalTradenameListFragment(): NavDirections =
            NavDrugsDirections.actionGlobalTradenameListFragment()

        /**
         * Returns the nested class typed only as NavDirections, so callers see just the action id
         * and arguments.
         */
        fun actionSearchFragmentToItemsListFragment(
            id: Int = 0,
            name: String = "",
            type: Int = 0,
            origin: String = "choose",
            oldId: Int = 0,
        ): NavDirections =
            ActionSearchFragmentToItemsListFragment(id, name, type, origin, oldId)

        fun actionSearchFragmentToAtcFragment(code: String = ""): NavDirections =
            ActionSearchFragmentToAtcFragment(code)

        fun actionSearchFragmentToSubstListFragment(id: Int = 0): NavDirections =
            ActionSearchFragmentToSubstListFragment(id)
    }
}
