/*
 * Builds navigation requests that leave the item details screen. The global actions in the
 * companion pass their arguments unchanged to NavDrugsDirections. The one local action wraps an id
 * in a NavDirections whose arguments bundle is built each time it is read.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.navigation.NavDirections

class ItemDetailsFragmentDirections private constructor() {
  data class ActionItemDetailsFragmentToSubstListFragment(
    public val id: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.action_itemDetailsFragment_to_substListFragment

    /**
     * A new Bundle is built on every read, so a caller that changes the returned bundle does not
     * change this object or later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("id", this.id)
        return result
      }
  }

  public companion object {
    public fun actionGlobalAtcFragment(code: String = ""): NavDirections =
        NavDrugsDirections.actionGlobalAtcFragment(code)

    /**
     * These defaults are the same as ItemsListFragmentArgs uses, so leaving out a parameter gives
     * the value the list screen would use for a missing key.
     */
    public fun actionGlobalItemsListFragment(
      id: Int = 0,
      name: String = "",
      type: Int = 0,
      origin: String = "choose",
      oldId: Int = 0
    ): NavDirections = NavDrugsDirections.actionGlobalItemsListFragment(id, name, type, origin,
        oldId)

    public fun actionGlobalSearchFragment(): NavDirections =
        NavDrugsDirections.actionGlobalSearchFragment()

    public fun actionGlobalTradenameListFragment(): NavDirections =
        NavDrugsDirections.actionGlobalTradenameListFragment()

    public fun actionItemDetailsFragmentToSubstListFragment(id: Int = 0): NavDirections =
        ActionItemDetailsFragmentToSubstListFragment(id)
  }
}
