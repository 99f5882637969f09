/*
 * Mirrors a remote banner list into the local banner database. update reads the banner file name
 * and path from the app config into BannerApi.Factory, then starts a background coroutine. That
 * coroutine skips the fetch if a check ran less than an hour ago, unless forced. Otherwise it runs
 * saveBanners on the IO dispatcher. saveBanners keeps only the banners that apply here, reuses
 * stored image bytes or downloads them, and writes each banner with its image. It then deletes
 * stored rows absent from this response and records the response date in AppData.
 */
package pl.mp.library.appbase.banners

import android.content.Context
import co.touchlab.kermit.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import app.book.FileDownloads
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.AppConfigProvider
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.AppData
import pl.mp.library.appbase.kotlin.Banner
import pl.mp.library.appbase.kotlin.BannerApi
import pl.mp.library.appbase.kotlin.BannerDao
import pl.mp.library.appbase.kotlin.BannerResponse
import pl.mp.library.appbase.kotlin.BannersDb
import pl.mp.library.appbase.kotlin.Image

object BannersUpdate : KoinComponent {

    private val dao: BannerDao by inject()

    /**
     * SupervisorJob keeps the scope usable for later update calls after a launched job fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var isCoroutineStarted = false

    /**
     * Returns null when the URL is missing (an empty string is requested), the download throws or
     * yields null, or the bytes are too large.
     */
    private suspend fun downloadImage(image: Image): ByteArray? {
        GlobalContext.get().get<Logger>().withTag(BannersUpdate::class.simpleName ?: "Unknown")
            .d("banners.download: %s".format(image.url?.substringAfter("app/shared")))

        try {
            // images of 900 KiB or more are not kept
            return FileDownloads.downloadBytes(image.url ?: "").takeIf { it != null && it.size < 921600 }
        } catch (e: Exception) {
            GlobalContext.get().get<Logger>().e("", e)
        }

        return null
    }

    private fun resetDisplayLimits(dao: BannerDao) {
        // Compared with the stored week. For example, stored 12 and current 13 resets all display
        // counts and stores 13. Later calls that same week do nothing. A year wrap from 52 to 1
        // also resets.
        val currentWeekOfYear = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)

        if (currentWeekOfYear != AppData.bannerDisplayLimitResetPeriod) {
            dao.resetDisplayCount()
            AppData.bannerDisplayLimitResetPeriod = currentWeekOfYear
        }
    }

    private suspend fun saveBanners(context: Context, webResponse: BannerResponse) {
        GlobalContext.get().get<Logger>().withTag(BannersUpdate::class.simpleName ?: "Unknown")
            .i("banners.download: ${webResponse.banners.size} date: ${webResponse.updated}")

        // Ids of banners kept in this pass. Anything stored but not listed here is deleted after
        // the loop.
        val knownBannerIds = mutableListOf<Int>()
        val knownImageIds = mutableListOf<Int>()

        // Needs both the mobile app and Android platform markers and an end date after now, read
        // as UTC. A guest then passes only if restrictionList has 0 or lacks 1. For example, [1]
        // is skipped and [0, 1] is kept.
        webResponse.banners.filter {
            it.applicationsList.contains(Banner.APP_MOBILE) && it.platformsList.contains(Banner.APP_ANDROID) && it.endDate.toInstant(TimeZone.UTC) > Clock.System.now()
        }.forEach { banner ->
            // banners restricted to logged-in users are skipped for guests
            if (context.getAccount().isLoggedIn() || banner.restrictionList.contains(0) || !banner.restrictionList.contains(1)) {
                // A banner with no images is skipped and left out of the known ids, so the
                // clean-up below removes any stored copy of it.
                val image = banner.images.firstOrNull() ?: return@forEach
                banner.imageId = image.id
                val localBanner = dao.getBanner(banner.id)
                // Carries over the stored display count so that re-inserting a known banner does
                // not restart its count.
                localBanner?.let { banner.displayCount = localBanner.displayCount }

                val imageInDb = dao.getImage(banner.imageId)
                val fileInDb = dao.getFile(image.url ?: "")

                // jeśli mamy zdjęcie w bazie i jego data jes taka sama nie stahujemy plika, tylko przypisujemy do niego isitniejąy plik
                if (imageInDb != null && imageInDb.updatedOn == image.updatedOn) {
                    // If no file row matches the URL, data stays null and the download below runs.
                    image.data = fileInDb?.data
                }

                // jeśli nie ma zdjęcia w db a plik zdjecia istnieje? przypisujemy plik do zdjeciai nie pobiermay go z serwera
                if (imageInDb == null && fileInDb != null) {
                    image.data = fileInDb.data
                }

                // jeśli z żadnego z powyzszych powodów nie ma bajtów obrazka próbujemy go pobrać z serwera
                if (image.data == null) {
                    image.data = downloadImage(image)
                }

                // A failed insert is only logged. The ids are still recorded, so any older stored
                // copy survives the clean-up.
                try {
                    dao.insertImage(image)
                    dao.insert(banner)
                } catch (e: Exception) {
                    GlobalContext.get().get<Logger>().e("bannners.download.db: ", e)
                }

                knownBannerIds.add(banner.id)
                knownImageIds.add(banner.imageId)
            }
        }

        // Runs only after the loop has collected every kept id, so rows are removed only when
        // absent from this filtered response.
        dao.deleteBannersNotIn(knownBannerIds)
        dao.deleteImagesNotIn(knownImageIds)
        dao.deleteOrphanedFiles()

        resetDisplayLimits(dao)

        AppData.bannerJsonDate = webResponse.updated
        BannersDb.destroyInstance()
    }

    fun update(context: Context, forced: Boolean = false) {
        // Both statics must be set before the coroutine creates a BannerApi. The cast throws if
        // the application does not implement AppConfigProvider.
        BannerApi.Factory.BANNER_FILE = (context.applicationContext as AppConfigProvider).appConfig.bannerName
        BannerApi.Factory.BANNER_LINK = (context.applicationContext as AppConfigProvider).appConfig.bannerPath

        if (BannerApi.Factory.BANNER_LINK.isEmpty()) {
            GlobalContext.get().get<Logger>().w("No JSON address")
            return
        }

        scope.launch {
            try {
                // A null parse result counts as time 0, which makes the check due. For example, a
                // check 40 minutes ago gives 2,400,000 ms, below 3,600,000, so nothing is fetched.
                val lastCheck = BannerApi().formatter.parse(AppData.bannerLastCheck)?.time ?: 0L
                // check at most once an hour unless forced
                if (Date().time - lastCheck >= 3600000L || forced) {
                    GlobalContext.get().get<Logger>().withTag(BannersUpdate::class.simpleName ?: "Unknown")
                        .i("banners.download: Pobieranie JSONA")
                    val bannersResponse = BannerApi().getBannersAsync()
                    GlobalContext.get().get<Logger>().withTag(BannersUpdate::class.simpleName ?: "Unknown")
                        .i("banners.download: Zapisywanie")
                    withContext(Dispatchers.IO) { saveBanners(context, bannersResponse) }
                    // Written only after saveBanners returns, so a failed run leaves the old time
                    // and the next call retries.
                    AppData.bannerLastCheck = BannerApi().formatter.format(Date())
                    GlobalContext.get().get<Logger>().withTag(BannersUpdate::class.simpleName ?: "Unknown")
                        .i("banners.download: Koniec")
                }
            } catch (e: Throwable) {
                // Every Throwable ends here. The caller has already returned, so failures reach
                // only this log.
                FirebaseCrashlytics.getInstance().log("Nieudana aktualizacja banerów: ${e.localizedMessage}")
            } finally {
                isCoroutineStarted = false
            }
        }
    }
}
