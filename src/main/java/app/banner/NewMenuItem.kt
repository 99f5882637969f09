/*
 * One menu entry: icon, text, hidden flag and click action.
 */
package app.banner

internal data class NewMenuItem(
  val icon: Int,
  val text: Int,
  val hidden: Boolean,
  val action: () -> Unit,
)
