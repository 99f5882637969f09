/*
 * Exposes the two data-access objects of the given BannersDb, forwarding each call straight to db.
 */
package pl.mp.library.appbase.banners

import pl.mp.library.appbase.kotlin.BannerDao
import pl.mp.library.appbase.kotlin.BannersDb
import pl.mp.library.appbase.kotlin.HighlightedDao

class BannersRepo(
	private val db: BannersDb,
) {
	fun dao(): BannerDao {
		return db.dao()
	}

	fun promo(): HighlightedDao {
		return db.promoDao()
	}
}
