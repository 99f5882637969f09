/*
 * Handles one of three callbacks, chosen by the mode fixed at construction. Mode 0 reacts to a
 * newly selected page: it stops banners and logs the page, then navigates up when the page is
 * null. Otherwise it shows a banner, gates access by the current edition's expiry codes, and logs
 * a view_item event or shows a paid-content prompt. Mode 1 shows the bottom-navigation anchors
 * item only when the anchor list is non-empty, and any other mode passes a FavItem to the bookmark
 * icon update.
 */
package app.book

import android.os.Bundle
import checks.AccessCheck
import co.touchlab.kermit.Logger
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.book.ui.BookPageBase
import model.Page
import app.book.ui.EditionRegistry
import app.book.ui.EditionType
import items.RestrictedPage
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import pl.mp.empendium.R
import pl.mp.library.appbase.billing.BillingProvider
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.appbase.custom.FavItem
import pl.mp.library.book.BookActivity
import pl.mp.library.book.room.BookDatabase

class BookActivityCallback : Function1<Any?, Any?> {
    val mode: Int

    val activity: BookActivity

    override operator fun invoke(raw: Any?): Any? {
        return when (mode) {
            0 -> {
                val page = raw as Page?
                activity.stopShowingBanners()
                activity.searchView?.clearFocus()
                GlobalContext.get().get<Logger>()
                    .withTag(BookActivity::class.simpleName ?: "Unknown")
                    .i("New Page: ${page?.id}, name: ${page?.name}")
                // A null page only navigates up; banners, access checks and analytics are skipped.
                if (page == null) {
                    activity.navController.navigateUp()
                } else {
                    activity.displayBanner(activity)
                    page.onSelected(activity)
                    // Only pages that are not the default book drop the show_search extra from the
                    // intent; the default book keeps it.
                    if (
                        !page.isDefaultBook()
                    ) {
                        activity.intent?.removeExtra("show_search")
                    }
                    activity.invalidateOptionsMenu()
                    val book = EditionRegistry.currentEdition(EditionType.registry).expiry
                    val toShow = book.w()
                    // Mode 2 unlocks while the book's first run plus the trial length is still
                    // later than now, e.g. a start of 1000 and period 500 stay unlocked until 1500.
                    var unlocked: Boolean = toShow.contains(2) && BookDatabase.typeConverters.bookFirstRun + book.x() > Date().getTime()
                    // Code 1 overwrites the code-2 trial result with billing eligibility; when the
                    // application is not a BillingProvider the elvis makes the page unlocked, and
                    // code 3 turns a refusal into an unlock after notifying.
                    if (toShow.contains(1)) {
                        unlocked =
                            (activity.application as? BillingProvider)?.userEligible(BookDatabase.typeConverters.id.toString()) ?: true
                        if (!unlocked && toShow.contains(3)) {
                            BookPageBase.notifyTagIfEnabled()
                            unlocked = true
                        }
                    }
                    // Code 4 is checked last, so its AccessCheck result replaces every earlier
                    // decision; runBlocking holds the calling thread until the check returns.
                    if (toShow.contains(4)) {
                        unlocked =
                            runBlocking(EmptyCoroutineContext, AccessCheck(activity, null, 7) as suspend CoroutineScope.() -> Boolean)
                    }

                    // Code 0 opens the page whatever unlocked holds. A locked RestrictedPage with
                    // a null or empty access code gets no prompt; other locked pages get the
                    // billing UI's paid-content message when the application provides billing.
                    if (toShow.contains(0) || unlocked) {
                        if (activity.application is Analytics) {
                            val params = Bundle()
                            params.putString("app_module", "book")
                            params.putString("item_category", "chapter")
                            params.putString("item_id", page.name)
                            params.putString("item_name", page.getTitleHtml())
                            Analytics.log(activity, "view_item", params)
                        }
                    } else if (page is RestrictedPage
                        && page.accessCode?.isNotEmpty() != true
                    ) {
                        // pages without an access code get no purchase prompt
                    } else if (activity.application is BillingProvider) {
                        (activity.application as BillingProvider).getBillingUi()?.showPaidContentMsg(activity)
                    }
                }
                Unit
            }
            1 -> {
                val anchors = raw as List<*>
                activity.binding.bottomNavigation.menu
                    .findItem(R.id.anchors)
                    ?.isVisible = !anchors.isEmpty()
                Unit
            }
            else -> {
                // Every mode other than 0 and 1 expects a FavItem, so any other argument type
                // throws ClassCastException.
                val favorite = raw as FavItem
                activity.updateBookmarkIcon(favorite)
                Unit
            }
        }
    }

    constructor(activity: BookActivity, mode: Int) {
        this.activity = activity
        this.mode = mode
    }
}
