/*
 * Reads the TNM favourites synchronously; Java callers reach it as TnmFavorites.loadFavorites.
 */
@file:JvmName("TnmFavorites")

package pl.mp.library.tnm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.local.Fav

/**
 * The saved TNM favourites (type 7), read with the screen's lazily created DAO on the IO dispatcher
 * while the caller waits.
 */
@Suppress("UNCHECKED_CAST")
fun loadFavorites(activity: ActivityMain): List<Fav> = runBlocking {
    withContext(Dispatchers.IO) {
        // Reading the Lazy's value creates the DAO on first use, here on an IO thread. runBlocking
        // still blocks the caller until the query ends.
        val dao = ((activity.lock as Lazy<*>).value as AppDbDao)
        // Asks only for favourites of type 7; the list becomes the result.
        dao.getAllFavsByType(7) as List<Fav>
    }
}
