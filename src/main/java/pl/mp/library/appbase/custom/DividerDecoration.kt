package pl.mp.library.appbase.custom

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The divider line drawn between the rows of a vertical list.
 */
class DividerDecoration(context: Context?) : DividerItemDecoration(context!!, VERTICAL)
