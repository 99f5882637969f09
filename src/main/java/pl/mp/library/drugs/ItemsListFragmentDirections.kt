/*
 * Builds navigation requests that leave the items list screen. The global actions in the companion
 * pass their arguments unchanged to NavDrugsDirections. The one local action carries an item id to
 * the details screen in a bundle that is built each time it is read.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.navigation.NavDirections

class ItemsListFragmentDirections private constructor() {
  data class ActionItemsListFragmentToItemDetailsFragment(
    public val id: Int = 0
  ) : NavDirections {
    /**
     * The action id comes from the navigation resources; the graph must declare this action for
     * navigate to accept it.
     */
    public override val actionId: Int = R.id.action_itemsListFragment_to_itemDetailsFragment

    /**
     * A new Bundle is built on every read, holding only "id"; an id left at its default of 0 is
     * still written.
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

    public fun actionItemsListFragmentToItemDetailsFragment(id: Int = 0): NavDirections =
        ActionItemsListFragmentToItemDetailsFragment(id)
  }
}
