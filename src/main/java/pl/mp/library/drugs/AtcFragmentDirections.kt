/*
 * Builds navigation directions out of the ATC screen. Each of the two data classes implements
 * NavDirections by pairing a fixed action id with a Bundle of its fields, stored under string
 * keys. The companion factories build those classes with default values. The global-action
 * factories instead forward the same arguments to NavDrugsDirections.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion object as the only entry point.
 */
class AtcFragmentDirections private constructor() {
  data class ActionAtcFragmentToItemsListFragment(
    val id: Int = 0,
    val name: String = "",
    val type: Int = 0,
    val origin: String = "choose",
    val oldId: Int = 0,
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_atcFragment_to_itemsListFragment

    /**
     * A new Bundle is built on every read. Its keys must match the names the destination reads;
     * with all defaults it holds id=0, name="", type=0, origin="choose", oldId=0.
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

  data class ActionAtcFragmentSelf(
    val code: String = "",
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_atcFragment_self

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("code", this.code)
        return result
      }
  }

  companion object {
    fun actionAtcFragmentToItemsListFragment(
      id: Int = 0,
      name: String = "",
      type: Int = 0,
      origin: String = "choose",
      oldId: Int = 0,
    ): NavDirections =
        ActionAtcFragmentToItemsListFragment(id, name, type, origin, oldId)

    fun actionAtcFragmentSelf(code: String = ""): NavDirections = ActionAtcFragmentSelf(code)

    /**
     * These reuse the argument shapes but route through NavDrugsDirections, so the action id comes
     * from there rather than from this class.
     */
    fun actionGlobalAtcFragment(code: String = ""): NavDirections =
        NavDrugsDirections.actionGlobalAtcFragment(code)

    fun actionGlobalSearchFragment(): NavDirections =
        NavDrugsDirections.actionGlobalSearchFragment()

    fun actionGlobalTradenameListFragment(): NavDirections =
        NavDrugsDirections.actionGlobalTradenameListFragment()

    fun actionGlobalItemsListFragment(
      id: Int = 0,
      name: String = "",
      type: Int = 0,
      origin: String = "choose",
      oldId: Int = 0,
    ): NavDirections =
        NavDrugsDirections.actionGlobalItemsListFragment(id, name, type, origin, oldId)
  }
}
