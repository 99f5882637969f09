/*
 * Tracks which screen and which item ids the UI shows, through LiveData set with postValue so the
 * setters can run from any thread. Each setter posts all three values together, and a null ATC
 * falls back to the main screen, whose context is the single id 0.
 */
package pl.mp.library.drugs.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pl.mp.library.drugs.room.model.Atc

class ContextViewModel : ViewModel() {
    val mainScreen = MutableLiveData<Boolean>()
    val context = MutableLiveData<List<Int>>()
    private val atcList = MutableLiveData(false)

    fun setItemContext(id: Int) {
        atcList.postValue(false)
        mainScreen.postValue(false)
        context.postValue(listOf(id))
    }

    fun setItemListContext(items: List<Int>) {
        atcList.postValue(false)
        mainScreen.postValue(false)
        context.postValue(items)
    }

    fun setAtcContext(atc: Atc?) {
        if (atc == null) {
            atcList.postValue(false)
            setMainScreen()
            return
        }

        atcList.postValue(true)
        mainScreen.postValue(false)
        context.postValue(listOf(atc.oldIdx))
    }

    fun setMainScreen() {
        atcList.postValue(false)
        mainScreen.postValue(true)
        context.postValue(listOf(0))
    }

    /**
     * Reads the current value, so a postValue that has not been applied yet is not seen here.
     */
    fun getAtcListDisplay(): Int = if (atcList.value == true) 1 else 0
}
