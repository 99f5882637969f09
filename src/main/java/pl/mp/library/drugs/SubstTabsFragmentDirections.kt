/*
 * Exposes only global actions for the tabs screen, each passing its arguments unchanged to
 * NavDrugsDirections. There is no local action here. The private constructor leaves the companion
 * functions as the only way in.
 */
package pl.mp.library.drugs

import androidx.navigation.NavDirections

class SubstTabsFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalTradenameListFragment(): NavDirections =
        NavDrugsDirections.actionGlobalTradenameListFragment()

    public fun actionGlobalAtcFragment(code: String = "") =
        NavDrugsDirections.actionGlobalAtcFragment(code)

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
