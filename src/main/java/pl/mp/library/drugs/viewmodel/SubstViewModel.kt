/*
 * Holds the description screen state for one substance. query resolves the id from fragment
 * arguments, first translating an old-style id if needed, then loads the substance, its
 * description definitions and its entries off the main thread into state flows. generateDataBundle
 * and analytics read whatever those flows hold when they are called. Before a query finishes, they
 * see the initial empty lists and a null substance.
 */
package pl.mp.library.drugs.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.context.GlobalContext

import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.drugs.R
import pl.mp.library.drugs.SubstListFragmentArgs
import pl.mp.library.drugs.room.MedsDao
import pl.mp.library.drugs.room.model.DescriptionDefinition
import pl.mp.library.drugs.room.model.DescriptionEntry
import pl.mp.library.drugs.room.model.Substance

import co.touchlab.kermit.Logger

internal class SubstViewModel(private val medsDao: MedsDao) : ViewModel() {
  companion object {
    const val PARAM_TYPE = "type"

    const val PARAM_CONTENT = "content"

    const val PARAM_NAME = "name"
  }

  private val _definitions = MutableStateFlow<List<DescriptionDefinition>?>(value = emptyList())

  private val _entries = MutableStateFlow<List<DescriptionEntry>?>(value = emptyList())

  private val _subst = MutableStateFlow<Substance?>(value = null)

  val subst: StateFlow<Substance?> = _subst

  val entries: StateFlow<List<DescriptionEntry>?> = _entries

  val definitions: StateFlow<List<DescriptionDefinition>?> = _definitions

  fun analytics(ctx: Context) {
    val b = Bundle().apply {
      putString("app_module", "drugs")
      putString("item_category", "subst_description")
      // When no substance is loaded, the safe call gives null and toString turns it into the text
      // "null".
      putString("item_id", _subst.value?.oldIdx.toString())
      putString("item_name", _subst.value?.name)
    }

    Analytics.log(ctx, "view_item", b)
  }

  fun generateDataBundle(ctx: Context): Bundle {
    val b = Bundle()

    val defList = _definitions.value

    // Builds one content string per definition, in definition order, using the first entry with
    // the same entry kind or the "none" resource text. For example, definitions with kinds 1 and 2
    // and a single entry of kind 2 holding "x" give ["none", "x"].
    val definitions = ArrayList(
      (_definitions.value ?: emptyList()).map { definitionItem ->
        _entries.value
          ?.find { it.entryKindId == definitionItem.entryKindId }
          ?.content
          ?: ctx.getString(R.string.none)
      },
    )

    // Type names are written at the same indexes as the contents from the list above, so a reader
    // can pair PARAM_TYPE and PARAM_CONTENT by position.
    b.putStringArrayList(PARAM_TYPE, ArrayList(defList?.map { it.name4App }))
    b.putStringArrayList(PARAM_CONTENT, definitions)
    b.putString(PARAM_NAME, _subst.value?.name)

    return b
  }

  fun query(activity: Activity, bundle: Bundle) {
    // A VIEW intent in the arguments means the id is an old-style one
    val oldId = bundle.toString().contains(Intent.ACTION_VIEW)
    var id = SubstListFragmentArgs.fromBundle(bundle).id

    // The method returns right away; observers get the results later, through the flows.
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        if (oldId) {
          id = medsDao.getSubstIdByOldId(id)
        }

        val substKind = activity.resources.getInteger(R.integer.meds_subst_kind)

        // Debug log of the resolved id, tagged with the caller's class name
        GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown")
          .d(id.toString())

        // The three flows are set one after another, so an observer can see the new entries before
        // the definitions and the substance that belong to them.
        _entries.value = medsDao.getSubstDescr(substId = id, substKind = substKind)
        _definitions.value = medsDao.getDescriptionDefinition(substKind = substKind)
        _subst.value = medsDao.getSubstWithOldIdxItems(id = id)
      }
    }
  }
}
