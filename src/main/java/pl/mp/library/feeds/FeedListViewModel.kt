/*
 * Loads and filters a feed list for a screen. refreshFromWeb collects results from the repository
 * for the configured feed in a main-thread scope, stamps each item with the config URL, posts it
 * to list and keeps a copy in _fullList. filterFeeds narrows that copy by a text query and posts
 * to the same list, so it has something to filter only after a successful load. Failures become
 * messages on error, and onCleared cancels the scope's job.
 */
package pl.mp.library.feeds

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.io.EOFException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import pl.mp.library.feeds.data.FeedConfig
import pl.mp.library.feeds.data.FeedsRepository

class FeedListViewModel(
    var repository: FeedsRepository,
    var config: FeedConfig,
) : ViewModel() {

    /**
     * Parent job of every coroutine launched here; cancelling it in onCleared stops an unfinished
     * collection.
     */
    private val _job = Job()
    private val _uiScope = CoroutineScope(Dispatchers.Main + _job)

    private val _list = MutableLiveData<List<Feed>>()
    /**
     * Unfiltered copy of the latest successful result, which filterFeeds searches.
     */
    private val _fullList = mutableListOf<Feed>()
    private val _viewId = MutableLiveData<Int?>()
    private val _error = MutableLiveData<String?>()

    val list: MutableLiveData<List<Feed>>
        get() = _list

    val viewIdLiveData: MutableLiveData<Int?>
        get() = _viewId

    /**
     * Falls back to the default news item layout while no layout id has been posted.
     */
    val viewId: Int
        get() = _viewId.value ?: R.layout.item_news

    val error: MutableLiveData<String?>
        get() = _error

    override fun onCleared() {
        super.onCleared()

        _job.cancel()
    }

    fun refreshFromWeb() {
        _uiScope.launch {
            try {
                // Failed results are skipped without a message; only thrown exceptions reach the
                // catch blocks below.
                repository.get(config).collect { result ->
                    if (result.isSuccess) {
                        val items = result.getOrThrow()

                        items.forEach {
                            // Needs a non-null config.url; otherwise the exception is caught by
                            // the generic handler, which posts its message.
                            it.requestPath = config.url!!
                        }
                        // Postujemy dane tylko jeśli różnią się od tych na ekranie lub jeśli ekran pusty
                        val currentList = _list.value
                        // Skips the post only when the screen already shows an equal list, so a
                        // second emission such as network data after cached data still updates
                        // the visible list.
                        if (currentList != items) {
                            _list.postValue(items)
                        }
                        _fullList.clear()
                        _fullList.addAll(items)
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation, such as from onCleared, is only logged, so no error is posted to a
                // cleared screen.
                loge("", e)
            } catch (e: EOFException) {
                loge("", e)
                _error.postValue("Wrong feed / corrupted data (${e.message})")
            } catch (e: Exception) {
                loge("", e)
                _error.postValue(e.message)
            }
        }
    }

    fun filterFeeds(query:String) {
        logi_d("Query: $query")
        // An empty query restores the full list; with query "kot", a feed is kept if its
        // lowercased title, brief, comma-joined keywords or author contains "kot".
        val list = if (query.isEmpty()) {
            _fullList
        } else {
            _fullList.filter { feed ->
                val title = feed.title?.lowercase() ?:""
                val brief = feed.brief?.lowercase() ?: ""
                val keywords = (feed.keywords ?: emptyList()).joinToString(",").lowercase()
                val author = feed.author?.lowercase() ?: ""

                title.contains(query)
                        || brief.contains(query)
                        || keywords.contains(query)
                        || author.contains(query)
            }
        }
        // postValue delivers the value on the main thread, so filtering may be triggered from any
        // thread.
        _list.postValue(list)
    }

    class Factory(
        private val repository: FeedsRepository,
        private val config: FeedConfig
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast: the requested modelClass is ignored and a FeedListViewModel is
            // always returned.
            return FeedListViewModel(repository,config) as T
        }
    }
}
