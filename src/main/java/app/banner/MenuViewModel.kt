/*
 * Routes menu launches through an optional login step and then shows a popup banner for the target
 * screen, while holding drawer, count, badge and selection state for the menu UI. launchIntent
 * stores the intent as pendingIntent. For book and drug screens when the user is not logged in, it
 * starts the authorisation activity via resultLauncher, and a RESULT_OK reply replays the stored
 * intent into showBanner; otherwise showBanner runs at once.
 */
package app.banner

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.book.ui.EditionType
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.context.GlobalContext
import app.licence.LicenceType
import pl.mp.empendium.main.MenuModernActivity
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.custom.AppLanguage
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.getAccount
import co.touchlab.kermit.Logger
import menu.AUTHORISATION_ACTIVITY
import menu.BOOK_ACTIVITY
import menu.CALCULATORS_ACTIVITY
import menu.DRUGS_ACTIVITY
import menu.INTERVIEWS_ACTIVITY
import menu.OFFICE_ACTIVITY
import menu.TNM_ACTIVITY

/**
 * The activity is used only during construction, to register resultLauncher, so the view model
 * must be created before that activity is started, as AndroidX requires for
 * registerForActivityResult.
 */
internal class MenuViewModel(
  activity: MenuModernActivity,
  val bannersViewModel: BannersViewModel,
) : ViewModel() {

  internal var menuItems: List<NewMenuItem> = emptyList()

  val drawerState = mutableStateOf(ExpandState.Default)
  val collapsedState = MutableStateFlow(false)
  val collapsedFlow: StateFlow<Boolean> = collapsedState.asStateFlow()
  val visibleState = MutableStateFlow(false)
  val visibleFlow: StateFlow<Boolean> = visibleState.asStateFlow()
  val countState = MutableStateFlow(0)
  val countFlow: StateFlow<Int> = countState.asStateFlow()
  val badgeCountState = MutableStateFlow(0)
  val badgeCountFlow: StateFlow<Int> = badgeCountState.asStateFlow()
  val selectedItemState = MutableStateFlow<NewMenuItem?>(null)

  fun setDrawerState(state: ExpandState) {
    drawerState.value = state
    // collapsedState is true only for ExpandState.Collapsed, so every other drawer state reads as
    // not collapsed to collectors of collapsedFlow.
    collapsedState.value = (state == ExpandState.Collapsed)
  }

  /**
   * Intent waiting to be opened after the login result.
   */
  var pendingIntent: Intent? = null

  /**
   * The launcher for a intent from activity for login.
   */
  val resultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
    when (result.resultCode) {
      // Any other result code leaves pendingIntent in place until the next launchIntent call
      // replaces it.
      Activity.RESULT_OK -> {
        pendingIntent?.let { showBanner(activity, it) }
        pendingIntent = null
      }
    }
  }

  /**
   * Launch intent from the menu.
   *
   * @param context     The context.
   * @param intent      The intent to launch after authorization.
   * @param auth        Check if authorized and when not show authorisation activity.
   */
  fun launchIntent(context: Context, intent: Intent, auth: Boolean) {
    this.pendingIntent = intent

    if (auth) {
      // Only book and drug screens map to a licence; for any other target with auth set, the
      // method returns here without calling showBanner.
      val licenceType = when (intent.component?.className) {
        BOOK_ACTIVITY -> {
          when (AppLanguageProvider.CURRENT_LANGUAGE) {
            AppLanguage.SPANISH -> LicenceType.SZCZEKLIK_ES
            else -> LicenceType.SZCZEKLIK_PL
          }
        }

        DRUGS_ACTIVITY -> LicenceType.LEKI_PL

        else -> return
      }

      val account = getAccount(context)
      if (!account.isLoggedIn()) {
        GlobalContext.get().get<Logger>().withTag(MenuViewModel::class.simpleName ?: "Unknown")
          .i("Wyswietlenie ekranu logowania")
        val authIntent = Intent().setClassName(context, AUTHORISATION_ACTIVITY)
        // The licence id travels to the authorisation screen as a string extra.
        authIntent.putExtra("", licenceType.id.toString())
        resultLauncher.launch(authIntent)
        return
      }

      GlobalContext.get().get<Logger>().withTag(MenuViewModel::class.simpleName ?: "Unknown").i("Zalogowany")
    }
    showBanner(context, intent)
  }

  /**
   * Show the popup banner for the screen the intent opens.
   */
  fun showBanner(context: Context, intent: Intent) {
    // Unlisted target classes, or an intent with no component, fall through to type 0.
    val type = when (intent.component?.className) {
      CALCULATORS_ACTIVITY -> 9
      INTERVIEWS_ACTIVITY -> 7
      TNM_ACTIVITY -> 6
      OFFICE_ACTIVITY -> 4
      BOOK_ACTIVITY -> {
        // Example: a book intent whose name extra equals the EditionType.C value as a string gives
        // type 16; any other book intent gives 3.
        if (intent.getStringExtra("name") == EditionType.C.value.toString()) 16 else 3
      }

      DRUGS_ACTIVITY -> 2
      else -> 0
    }
    bannersViewModel.showPopupBannerForIntent(context, intent, type)
  }

}
