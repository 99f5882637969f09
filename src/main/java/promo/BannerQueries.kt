/*
 * Promotion helpers over the banner and highlight DAOs. The DAOs select by the current UTC
 * timestamp, and these functions filter the results by role and status, attach each banner's
 * image, store images with one file row per url and delete files that no image refers to.
 */
package promo

import android.content.Context
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.asTimestamp
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.Banner
import pl.mp.library.appbase.kotlin.BannerDao
import pl.mp.library.appbase.kotlin.File
import pl.mp.library.appbase.kotlin.Highlighted
import pl.mp.library.appbase.kotlin.HighlightedDao
import pl.mp.library.appbase.kotlin.Image

fun deleteOrphanImages(dao: BannerDao) { // Usuwam wszystkie pliki, do których nie odwołuje się żaden obrazek
	// A missing url is mapped to an empty string and then dropped below, so images without a url
	// never keep a file alive.
	val imageUrls: List<String> = dao.getAllImages().map { entity: Image ->
		val url: String? = entity.url
		url ?: ""
	}
	// Duplicate urls are kept; only empty entries are removed.
	val nonEmptyList: MutableList<String> = mutableListOf()
	for (element in imageUrls) {
		val str: String = element
		if (str.isNotEmpty()) {
			nonEmptyList.add(element)
		}
	}
	// An empty list here means no image has a url; what the DAO then deletes depends on
	// deleteFilesNotIn.
	dao.deleteFilesNotIn(nonEmptyList)
}

fun getActiveBanners(dao: BannerDao, navigation: Int, role: Int, roleId: Int): List<Banner> {
	// The current UTC time as a timestamp and the navigation value go to the DAO, which decides
	// which rows they select.
	val banners: List<Banner> = dao.getAll(Utils.getUTCDate().asTimestamp(), navigation)
	// Only banners whose restriction list contains roleId are kept; role then picks the second
	// filter, where 0 keeps status -1 or 0 and any other value keeps status -1 or a matching
	// sponsorId.
	val filtered = banners.filter { it.restrictionList.contains(roleId) }
	val filtered2 = if (role == 0) {
		filtered.filter { it.matchStatus == -1 || it.matchStatus == 0 }
	} else {
		filtered.filter { it.matchStatus == -1 || it.sponsorId == role }
	}
	// Images are attached by changing each returned banner in place.
	for (banner in filtered2) {
		// A failed image read deletes that image row and logs the error, but the banner is still
		// returned, just without images.
		try {
			val image = dao.getImage(banner.imageId)
			// A null image leaves the banner's images as they were.
			image?.let { banner.images = listOf(it) }
		} catch (e: Exception) {
			dao.deleteImage(banner.imageId)
			// The error goes through the Logger registered in Koin's global context, with the tag
			// banners.
			GlobalContext.get().get<Logger>().e(Exception("Blad odczytu image: " + banner.imageId + " dla banera: " + banner.id)) { "banners" }
		}
	}
	return filtered2
}


fun getHighlightedForAccount(dao: HighlightedDao, context: Context): List<Highlighted> {
	val loggedIn = getAccount(context).isLoggedIn()
	// The role is 1 for a logged-in account and 0 otherwise; it is matched against each entry's
	// restriction list.
	val role = if (loggedIn) 1 else 0
	// Entries come from the DAO for the current UTC timestamp; only the restriction filter is
	// applied here.
	val highlighteds = dao.getAll(Utils.getUTCDate().asTimestamp())
	return highlighteds.filter {
		it.restrictionList.contains(role)
	}
}


fun saveImage(dao: BannerDao, image: Image) {
	dao.insert(image)
	val url = image.url
	// The file row is written only when no file with this url exists yet, so images sharing a url
	// share one file; the image row itself is always inserted.
	if (url != null && dao.findFile(url) == 0) {
		// The file row stores the image's data under its url.
		dao.insert(File(url, image.data))
	}
}
