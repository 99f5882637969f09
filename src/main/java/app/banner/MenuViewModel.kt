package app.banner

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.e1_2
import androidx.lifecycle.ViewModel
import app.flow2.MutableStateFlow
import app.flow2.StateFlow
import app.flow2.asStateFlow
import di.KoinHolder
import app.licence.LicenceType
import licence.isLoggedIn
import pl.mp.empendium.feed.CalculatorsActivity
import pl.mp.empendium.feed.InterviewsActivity
import pl.mp.empendium.gabinet.GabinetMenuActivity
import pl.mp.empendium.main.MenuModernActivity
import pl.mp.empendium.ui.EmpendiumAuthorisationActivity
import pl.mp.library.appbase.banners.BannersViewModel
import pl.mp.library.appbase.custom.AppLanguage
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.book.BookActivity
import pl.mp.library.drugs.SearchActivity
import pl.mp.library.tnm.ActivityMain
import logging.LogLevel
import logging.Logger
import app.book.ui.EditionType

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
  val selectedItemState = MutableStateFlow<MenuItem?>(null)

  fun setDrawerState(state: ExpandState) {
    drawerState.value = state
    collapsedState.value = (state == ExpandState.Collapsed)
  }

  /**
   * Intent waiting to be opened after the login result.
   */
  var pendingIntent: Intent? = null

  /**
   * The launcher for a intent from activity for login.
   */
  val resultLauncher = activity.registerForActivityResult(e1_2(3)) { result: ActivityResult ->
    when (result.resultCode) {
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
      val licenceType = when (intent.component?.className) {
        BookActivity::class.java.name -> {
          when (AppLanguageProvider.CURRENT_LANGUAGE) {
            AppLanguage.SPANISH -> LicenceType.SZCZEKLIK_ES
            else -> LicenceType.SZCZEKLIK_PL
          }
        }

        SearchActivity::class.java.name -> LicenceType.LEKI_PL

        else -> return
      }

      val account = getAccount(context)
      if (!account.isLoggedIn()) {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        val rootLogger = koin.scopeRegistry.rootScope.get(Logger::class, null, null)
        val tag = MenuViewModel::class.simpleName ?: "Unknown"
        val config = rootLogger.config
        val logger = Logger(config, tag)
        if (config.minLevel <= LogLevel.Info) {
          logger.log(tag, "Wyswietlenie ekranu logowania", null, LogLevel.Info)
        }
        val authIntent = Intent(context, EmpendiumAuthorisationActivity::class.java)
        authIntent.putExtra("", licenceType.value.toString())
        resultLauncher.launch(authIntent)
        return
      }

      val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
      val rootLogger = koin.scopeRegistry.rootScope.get(Logger::class, null, null)
      val tag = MenuViewModel::class.simpleName ?: "Unknown"
      val config = rootLogger.config
      val logger = Logger(config, tag)
      if (config.minLevel <= LogLevel.Info) {
        logger.log(tag, "Zalogowany", null, LogLevel.Info)
      }
    }
    showBanner(context, intent)
  }

  /**
   * Show the popup banner for the screen the intent opens.
   */
  fun showBanner(context: Context, intent: Intent) {
    val type = when (intent.component?.className) {
      CalculatorsActivity::class.java.name -> 9
      InterviewsActivity::class.java.name -> 7
      ActivityMain::class.java.name -> 6
      GabinetMenuActivity::class.java.name -> 4
      BookActivity::class.java.name -> {
        if (intent.getStringExtra("name") == EditionType.C.value.toString()) 16 else 3
      }

      SearchActivity::class.java.name -> 2
      else -> 0
    }
    bannersViewModel.showPopupBannerForIntent(context, intent, type)
  }

}
