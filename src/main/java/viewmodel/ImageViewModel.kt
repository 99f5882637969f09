/*
 * Looks up one image record by name in the book database and publishes it through state.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import book.ImageRecord
import pl.mp.library.book.room.BookDatabase

/** Loads an image (gallery) of the open book by name. */
class ImageViewModel(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<ImageRecord>()
    val selection = MutableLiveData<ImageRecord?>()

    suspend fun loadImage(name: String) {
        // An unknown name leaves state unchanged. The LiveData setter needs the main thread, so
        // the caller must resume there.
        BookDatabase.getDatabase(getApplication()).bookDao().getImageByName(name)?.let { state.value = it }
    }
}
