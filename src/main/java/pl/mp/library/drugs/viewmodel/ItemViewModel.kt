/*
 * Loads one item with its description, by the id in the fragment arguments, for the detail screen,
 * and logs a view event built from the loaded item. query must have posted a non-null item before
 * analytics runs, because analytics reads item.value with !! and throws on null.
 */
package pl.mp.library.drugs.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.drugs.ItemDetailsFragmentArgs
import pl.mp.library.drugs.room.MedsDao
import pl.mp.library.drugs.room.model.custom.CustomItem

class ItemViewModel(private val medsDao: MedsDao) : ViewModel() {

    val itemData: LiveData<CustomItem?>
        get() = item

    val item = MutableLiveData<CustomItem?>()
    var id = 0

    fun query(bundle: Bundle) {
        id = ItemDetailsFragmentArgs.fromBundle(bundle).id
        // Items opened from a VIEW intent are looked up by their old id first
        val oldId = bundle.toString().contains(Intent.ACTION_VIEW)

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                var result: CustomItem? = medsDao.getItemWithDescr(id, oldId)

                // Fall back to the other kind of id
                if (result == null) result = medsDao.getItemWithDescr(id, !oldId)

                item.postValue(result)
            }
        }
    }

    fun analytics(ctx: Context) {
        val i = item.value!!

        val itemLog = Bundle().apply {
            putString("app_module", "drugs")
            putString("item_category", "item_description")
            putString("item_id", i.oldIdx.toString())
            putString("item_name", i.name)
            putString("subst_id", i.substId.toString())
            // When the item has no ATC, atc_id is stored as null.
            putString("atc_id", i.atc?.code)
        }
        Analytics.log(ctx, "view_item", itemLog)
    }
}
