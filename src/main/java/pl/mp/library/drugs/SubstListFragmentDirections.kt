/*
 * Builds the navigation actions that leave the substance list. One local action opens the tabs
 * screen with a tab index. The global actions forward their arguments unchanged to
 * NavDrugsDirections. The private constructor leaves the companion functions as the only entry
 * points.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.navigation.NavDirections

class SubstListFragmentDirections private constructor() {
  /**
   * A data class, so two actions with the same tab compare equal.
   */
  public data class ActionSubstListFragmentToSubstTabsFragment(
    public val tab: Int = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.action_substListFragment_to_substTabsFragment

    /**
     * Rebuilt on every read, and "tab" is always written, even the default -1, so the receiving
     * side's key check always finds it.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("tab", this.tab)
        return result
      }
  }

  public companion object {
    public fun actionSubstListFragmentToSubstTabsFragment(tab: Int = -1): NavDirections =
        ActionSubstListFragmentToSubstTabsFragment(tab)

    public fun actionGlobalTradenameListFragment(): NavDirections =
        NavDrugsDirections.actionGlobalTradenameListFragment()

    public fun actionGlobalAtcFragment(code: String = "") =
        NavDrugsDirections.actionGlobalAtcFragment(code)

    /**
     * Defaults mirror those of NavDrugsDirections, so callers can pass only the fields they need.
     */
    public fun actionGlobalItemsListFragment(
      id: Int = 0,
      name: String = "",
      type: Int = 0,
      origin: String = "choose",
      oldId: Int = 0
    ) = NavDrugsDirections.actionGlobalItemsListFragment(id, name, type, origin, oldId)

    public fun actionGlobalSearchFragment(): NavDirections =
        NavDrugsDirections.actionGlobalSearchFragment()
  }
}
