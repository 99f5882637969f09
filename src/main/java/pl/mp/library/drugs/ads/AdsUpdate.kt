/*
 * Refreshes the locally stored highlighted promo items from a remote feed, at most once an hour
 * unless forced. update reads the feed path from the application config, then on a background
 * coroutine checks the last-download time in MedsPref, fetches through BannerApi and passes the
 * response to savePromoItems, which filters it and writes to the injected DAO on the IO
 * dispatcher. The finally block cancels the instance's scope after every launched run, so a later
 * update on the same instance launches nothing.
 */
package pl.mp.library.drugs.ads

import android.content.Context
import co.touchlab.kermit.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.time.Clock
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

class AdsUpdate(val context: Context) : KoinComponent {

    private val db: HighlightedDao by inject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun savePromoItems(items: HighlightedResponse) {
        val premium = context.getAccount().isLoggedIn()
        val savedIds: MutableList<Int> = mutableListOf()
        // Keeps only items listing the Android platform whose end date, read as UTC, is still in
        // the future.
        items.highlighted.filter { it.platformsList.contains(Banner.APP_ANDROID) && it.endDate.toInstant(TimeZone.UTC) > Clock.System.now()  }.forEach {
            // Items restricted to group 1 only are skipped for accounts without access
            if (premium || it.restrictionList.contains(0) || !it.restrictionList.contains(1)) {
                db.insert(it)
                savedIds.add(it.id)
            }
        }
        // Rows whose ids were not inserted in this pass are deleted, so the table follows the
        // filtered feed.
        db.deletePromoItemsNotIn(savedIds)
        BannersDb.destroyInstance()
    }

    /** Logs an info message tagged with the receiver's class name. */
    private fun Any.logInfo(message: String) {
        GlobalContext.get().get<Logger>().withTag(this::class.simpleName ?: "Unknown").i(message)
    }

    fun update(forced: Boolean = false) {
        // BANNER_LINK is assigned before the empty check, so it is set even when update returns
        // early.
        BannerApi.BANNER_LINK = (context.applicationContext as AppConfigProvider).appConfig.bannerPath

        if (BannerApi.BANNER_LINK.isEmpty()) {
            GlobalContext.get().get<Logger>().w("No JSON address")
            return
        }

        scope.launch {
            try {
                // A null parse result falls back to 0, which makes the elapsed time exceed the
                // threshold and triggers a download.
                val oldHighlightedDate = BannerApi().formatter.parse(MedsPref.lastHighlightedDate)?.time ?: 0L
                // 1000 * 60 * 60 * 1 is 3,600,000 ms; a download 30 minutes ago gives 1,800,000
                // and is skipped unless forced.
                if (Date().time - oldHighlightedDate >= 1000 * 60 * 60 * 1 || forced) {
                    logInfo("banners.download.highlighted: Pobieranie JSONA")
                    val items = BannerApi().getHighlightedAsync()
                    logInfo("banners.download.highlighted: Zapisywanie, data banerow: ${items.updated}")
                    withContext(Dispatchers.IO) {
                        savePromoItems(items)
                    }
                    // Written only after saving completes, so a failed run is retried on the next
                    // call.
                    MedsPref.lastHighlightedDate = BannerApi().formatter.format(Date())
                    logInfo("banners.download.highlighted: Koniec, ilosc banerow: ${items.highlighted.size}")
                }
            } catch (e: Throwable) {
                GlobalContext.get().get<Logger>().e("Blad pobierania highlighted", e)
                FirebaseCrashlytics.getInstance().log("Nieudana aktualizacja highlighted: ${e.localizedMessage}")
            } finally {
                scope.cancel()
            }
        }
    }
}
