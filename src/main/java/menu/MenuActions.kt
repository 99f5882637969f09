/*
 * Extension functions on MenuModernActivity that build intents by class name and start them. Most
 * go through open(), which passes the intent to menuAdapter.launchIntent with the auth flag, or
 * starts it directly when there is no menuAdapter. Settings, licences and debug always start
 * directly.
 */
package menu

import android.content.Intent
import app.book.ui.EditionType
import helpers.LinkOpener
import pl.mp.empendium.R
import pl.mp.empendium.main.MenuModernActivity

/**
 * Main menu actions: each opens the screen of its menu item. Screens are named by class so the
 * menu does not link them; drugs and book go through MenuViewModel.launchIntent, which keeps the
 * login/licence gate and shows the popup banner for the screen.
 */
private const val APP = "pl.mp.empendium"

/**
 * setClassName resolves these names at runtime, so a wrong name fails with
 * ActivityNotFoundException when that item is opened.
 */
const val PREMIUM_ACTIVITY = "$APP.main.PremiumActivity"
const val DRUGS_ACTIVITY = "pl.mp.library.drugs.SearchActivity"
const val BOOK_ACTIVITY = "pl.mp.library.book.BookActivity"
const val OFFICE_ACTIVITY = "$APP.gabinet.GabinetMenuActivity"
const val CALCULATORS_ACTIVITY = "$APP.feed.CalculatorsActivity"
const val INTERVIEWS_ACTIVITY = "$APP.feed.InterviewsActivity"
const val TNM_ACTIVITY = "pl.mp.library.tnm.ActivityMain"
const val PREF_ACTIVITY = "$APP.preferences.PrefActivity"
const val ABOUT_ACTIVITY = "$APP.preferences.AboutAppActivity"
const val DEBUG_ACTIVITY = "$APP.preferences.DebugActivity"
const val COVID_ACTIVITY = "$APP.feed.CovidNewsActivity"
const val PEDIATRICS_ACTIVITY = "$APP.feed.PediatricsNewsActivity"
const val AUTHORISATION_ACTIVITY = "$APP.ui.EmpendiumAuthorisationActivity"
const val FAV_ACTIVITY = "$APP.ui.EmpendiumFavActivity"

private fun MenuModernActivity.intentFor(className: String) = Intent().setClassName(this, className)

/**
 * auth defaults to false; among open() callers, only drugs and book pass true.
 */
private fun MenuModernActivity.open(className: String, auth: Boolean = false) {
    val intent = intentFor(className)
    val menu = menuAdapter
    if (menu != null) menu.launchIntent(this, intent, auth) else startActivity(intent)
}

fun MenuModernActivity.openPremium() = open(PREMIUM_ACTIVITY)

fun MenuModernActivity.openDrugs() = open(DRUGS_ACTIVITY, auth = true)

fun MenuModernActivity.openBook() = open(BOOK_ACTIVITY, auth = true)

fun MenuModernActivity.openOffice() = open(OFFICE_ACTIVITY)

fun MenuModernActivity.openGuidelines() {
    // the guidelines book's stored record, as the favourites of type 8 pass it
    val intent = intentFor(BOOK_ACTIVITY).putExtra("name", EditionType.C.value.toString())
    // With no menuAdapter the intent starts directly, as in open(). Otherwise it goes through
    // launchIntent with auth true, as the book does.
    menuAdapter?.launchIntent(this, intent, true) ?: startActivity(intent)
}

fun MenuModernActivity.openCalculators() = open(CALCULATORS_ACTIVITY)

/**
 * Opens the eRegistration address from resources in the browser rather than an app screen.
 */
fun MenuModernActivity.openERegistration() = LinkOpener.open(getString(R.string.url_eregistration), this)

fun MenuModernActivity.openPodcasts() = open(INTERVIEWS_ACTIVITY)

fun MenuModernActivity.openTnm() = open(TNM_ACTIVITY)

fun MenuModernActivity.openSettings() =
    startActivity(intentFor(PREF_ACTIVITY).setAction("$APP.preferences.PreferencesMain"))

fun MenuModernActivity.openAbout() = open(ABOUT_ACTIVITY)

fun MenuModernActivity.openLicenses() =
    startActivity(intentFor(PREF_ACTIVITY).setAction("$APP.preferences.PreferencesLicenses"))

fun MenuModernActivity.openDebug() = startActivity(intentFor(DEBUG_ACTIVITY))

fun MenuModernActivity.openCovid() = open(COVID_ACTIVITY)

fun MenuModernActivity.openPediatrics() = open(PEDIATRICS_ACTIVITY)
