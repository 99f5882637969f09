/*
 * Builds the navigation actions that lead from the tradename list screen to the items list and to
 * other drug screens. One data class carries five arguments with defaults and packs them into a
 * Bundle under fixed keys. The companion factories return plain NavDirections. The local action
 * builds that class directly, while the global actions are delegated to NavDrugsDirections.
 */
package pl.mp.library.drugs

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections

class TradenameListFragmentDirections private constructor() {
  /**
   * The defaults match those of the companion factory, so leaving out an argument gives the same
   * Bundle whichever way the action is built.
   */
  public data class ActionTradenameListFragmentToItemsListFragment(
    public val id: Int = 0,
    public val name: String = "",
    public val type: Int = 0,
    public val origin: String = "choose",
    public val oldId: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tradenameListFragment_to_itemsListFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        // A fresh Bundle is built on every read, so edits to a returned Bundle are lost. Each key
        // is spelled exactly as its property name.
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
    public fun actionTradenameListFragmentToItemsListFragment(
      id: Int = 0,
      name: String = "",
      type: Int = 0,
      origin: String = "choose",
      oldId: Int = 0,
    ): NavDirections = ActionTradenameListFragmentToItemsListFragment(id, name, type, origin,
        oldId)

    /**
     * This takes the same arguments as the local action but is resolved through
     * NavDrugsDirections, so it yields the global action's id rather than this screen's.
     */
    public fun actionGlobalItemsListFragment(
      id: Int = 0,
      name: String = "",
      type: Int = 0,
      origin: String = "choose",
      oldId: Int = 0,
    ): NavDirections = NavDrugsDirections.actionGlobalItemsListFragment(id, name, type, origin,
        oldId)

    public fun actionGlobalSearchFragment(): NavDirections =
        NavDrugsDirections.actionGlobalSearchFragment()

    public fun actionGlobalTradenameListFragment(): NavDirections =
        NavDrugsDirections.actionGlobalTradenameListFragment()

    public fun actionGlobalAtcFragment(code: String = ""): NavDirections =
        NavDrugsDirections.actionGlobalAtcFragment(code)
  }
}
