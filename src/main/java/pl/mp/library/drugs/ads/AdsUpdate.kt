package pl.mp.library.drugs.ads

import android.content.Context
import cd.c_2
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import mk.f_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.custom.AppConfigProvider
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.Banner
import pl.mp.library.appbase.kotlin.BannerApi
import pl.mp.library.appbase.kotlin.BannersDb
import pl.mp.library.appbase.kotlin.HighlightedDao
import pl.mp.library.appbase.kotlin.HighlightedResponse
import pl.mp.library.drugs.data.MedsPref
import q8.i_2
import q8.k

class AdsUpdate(val context: Context) : KoinComponent {

    private val db: HighlightedDao by inject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun savePromoItems(items: HighlightedResponse) {
        val premium = context.getAccount().f()
        val savedIds: MutableList<Int> = mutableListOf()
        // Keeps only Android items whose end date, read as UTC, is still in the future.
        items.highlighted.filter { it.platformsList.contains(Banner.APP_ANDROID) && it.endDate.toInstant(TimeZone.UTC) > f_2.a.b()  }.forEach {
            // Items restricted to group 1 only are skipped for accounts without access
            if (premium || it.restrictionList.contains(0) || !it.restrictionList.contains(1)) {
                db.insert(it)
                savedIds.add(it.id)
            }
        }
        // Rows not inserted in this pass are removed, so expired, non-Android and restricted items
        // disappear; an empty list leaves only what was just saved.
        db.deletePromoItemsNotIn(savedIds)
        BannersDb.destroyInstance()
    }

    /** Logs an info message tagged with the receiver's class name. */
    private fun Any.logInfo(message: String) {
        val tag = this::class.simpleName ?: "Unknown"
        val config = GlobalContext.get().get<i_2>().a
        val logger = i_2(config, tag)
        if (config.a() <= k.Info) {
            logger.b(tag, message, null, k.Info)
        }
    }

    fun update(forced: Boolean = false) {
        BannerApi.BANNER_LINK = (context.applicationContext as AppConfigProvider).getAppConfig().getBannerPath()

        // With no banner path configured there is nothing to fetch, so stored items are left
        // untouched.
        if (BannerApi.BANNER_LINK.isEmpty()) {
            val logger = GlobalContext.get().get<i_2>()
            if (logger.a.a() <= k.Warn) {
                logger.b(logger.a(), "No JSON address", null, k.Warn)
            }
            return
        }

        scope.launch {
            try {
                val oldHighlightedDate = BannerApi().formatter.parse(MedsPref.lastHighlightedDate)?.time ?: 0L
                // Downloads at most once per hour (3,600,000 ms) unless forced; an unparseable or
                // missing stored date counts as 0, so the first run always downloads.
                if (Date().time - oldHighlightedDate >= 1000 * 60 * 60 * 1 || forced) {
                    logInfo("banners.download.highlighted: Pobieranie JSONA")
                    val items = BannerApi().getHighlightedAsync()
                    logInfo("banners.download.highlighted: Zapisywanie, data banerow: ${items.updated}")
                    // Database writes run on the IO dispatcher rather than the default pool.
                    withContext(Dispatchers.IO) {
                        savePromoItems(items)
                    }
                    // The timestamp is written only after saving succeeds, so a failed download is
                    // retried on the next call instead of waiting an hour.
                    MedsPref.lastHighlightedDate = BannerApi().formatter.format(Date())
                    logInfo("banners.download.highlighted: Koniec, ilosc banerow: ${items.highlighted.size}")
                }
            } catch (e: Throwable) {
                val logger = GlobalContext.get().get<i_2>()
                if (logger.a.a() <= k.Error) {
                    logger.b(logger.a(), "Blad pobierania highlighted", e, k.Error)
                }
                c_2.a().b("Nieudana aktualizacja highlighted: ${e.localizedMessage}")
            } finally {
                // Cancelling the scope in finally makes this instance single-use: any later
                // update() call launches into a cancelled scope and never runs.
                scope.cancel()
            }
        }
    }
}
