/*
 * Lets any object that exposes a Fav record check, toggle and show its favourite state. Every call
 * goes to the DAO shared through the companion and blocks until the database call finishes.
 */
package pl.mp.library.appbase.custom

import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.local.Fav

interface FavItem {
    val favItem: Fav

    fun isFav(): Boolean {
        // Only a stored row that matches both id and type counts as a favourite.
        val fav = runBlocking { dao.getFav(favItem.id, favItem.type) }
        return fav != null
    }

    fun favIcon(): Int = FavItemUtils.getFavIcon(this)

    // Removes the item from favourites when stored, otherwise stores it
    fun changeFavState() {
        if (isFav()) {
            runBlocking { dao.delete(favItem) }
        } else {
            runBlocking { dao.insert(favItem) }
        }
    }

    companion object : KoinComponent {
        val dao: AppDbDao by inject()
    }
}
