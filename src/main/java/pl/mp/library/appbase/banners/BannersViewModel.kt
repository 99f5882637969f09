/*
 * Rotates bottom banners and shows short-lived popup banners for one module, using banners read
 * through the dao. displayBanner loads the module's banners once on the IO dispatcher, and
 * filterBottomBanners narrows them into `banners`. A coroutine loop then makes a weighted random
 * pick into currentBanner every 30 seconds until stopShowingBanners cancels it. Popup banners are
 * chosen separately from allModuleBanners: showPopupBannerForIntent holds back the target intent
 * until onPopupDismiss runs, either after a 3-second timer or from the UI. Compose state and a
 * StateFlow expose the results to the UI.
 */
package pl.mp.library.appbase.banners

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.Analytics
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.Banner
import pl.mp.library.appbase.kotlin.BannerDao
import pl.mp.library.appbase.kotlin.BannersDb

class BannersViewModel(private val dao: BannerDao, private val app: Application) : AndroidViewModel(app) {

    companion object {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // If the extras carry no APPLICATION_KEY, checkNotNull throws
                // IllegalStateException instead of building the model.
                val app = checkNotNull(extras[APPLICATION_KEY])
                val dao = BannersDb.getInstance(app.applicationContext).dao()
                return BannersViewModel(dao, app) as T
            }
        }
    }

    /**
     * Set while the rotation loop runs, so a second displayBanner call starts nothing;
     * stopShowingBanners clears it so a later call can start a new loop.
     */
    private var bannerDisplayJob: Job? = null
    /**
     * Holds the context of the popup being shown, or -1 when none is shown; onPopupDismiss reads a
     * negative value as already dismissed.
     */
    private val _showPopupBanner: MutableStateFlow<Int> = MutableStateFlow(-1)
    val showPopupBanner: StateFlow<Int> = _showPopupBanner.asStateFlow()

    var currentBanner: Banner? by mutableStateOf(null)
        private set
    /**
     * Set by onPopupShow and cleared by onPopupDismiss after it launches the activity.
     */
    var popupBannerIntent: Intent? by mutableStateOf(null)
        private set
    var banners: List<Banner> by mutableStateOf(emptyList())
    var allModuleBanners: List<Banner> by mutableStateOf(emptyList())

    // Logger from Koin, tagged with this class name
    private val log: Logger
        get() = GlobalContext.get().get<Logger>().withTag(BannersViewModel::class.simpleName ?: "Unknown")

    fun displayBanner(config: BannerDisplayConf) {
        if (bannerDisplayJob == null) {
            bannerDisplayJob = viewModelScope.launch {
                // Suspends the launching coroutine until the first load finishes, so the loop below
                // never draws from an empty list on its first pass.
                withContext(Dispatchers.IO) {
                    // Loading is skipped when banners are already in memory, so a restart after
                    // stopShowingBanners reuses the earlier query.
                    if (allModuleBanners.isEmpty()) {
                        load(config)
                    }
                }
                while (true) {
                    // randomBanner can return null; then currentBanner is cleared and nothing is
                    // counted or reported for that pass.
                    currentBanner = randomBanner()
                    currentBanner?.let {
                        incrementDisplayCount()
                        Analytics.sendBannerShow(getApplication(), it)
                    }
                    // 30 seconds between picks; cancelling the job ends the loop at this
                    // suspension point.
                    delay(30000L)
                }
            }
        }
    }

    /**
     * Example: a banner with contextId 9, displayMode 2 and contextsList [3, 5] matches
     * bannerContext 5 but not 4. Shuffling and then taking the first match gives a uniform pick,
     * or null when nothing matches.
     */
    fun getRandomPopupBanner(bannerContext: Int): Banner? {
        // popup banners: context 9, display mode 2
        val popupBanners = allModuleBanners
            .filter { it.contextId == 9 && it.displayMode == 2 }
            .filter { it.contextsList.contains(bannerContext) }
            .shuffled()
        return popupBanners.firstOrNull()
    }

    fun hideBanner() {
        val lastBanner = currentBanner ?: return
        // Only banners with hideStatus 1 are removed; any other banner stays on screen.
        if (isHideBanner()) {
            log.d("banners: hide ${lastBanner.id}")
            currentBanner = null
        }
    }

    /**
     * Also true when no banner is shown.
     */
    fun isHideBanner(): Boolean = currentBanner?.let { it.hideStatus == 1 } ?: true

    fun onPopupDismiss(ctx: Context) {
        if (_showPopupBanner.value < 0) return
        _showPopupBanner.value = -1
        ctx.startActivity(popupBannerIntent)
        popupBannerIntent = null
    }

    fun onPopupShow(intent: Intent, bannerCtx: Int) {
        popupBannerIntent = intent
        _showPopupBanner.value = bannerCtx
    }

    /**
     * If no popup matches, or the banner needs the network while offline, the intent starts at
     * once. Otherwise the popup shows, and after 3 seconds onPopupDismiss starts the intent. If
     * the UI dismissed it first, the timer finds -1 and returns.
     */
    fun showPopupBannerForIntent(ctx: Context, intent: Intent, bannerContext: Int) {
        val banner = getRandomPopupBanner(bannerContext)
        val shouldDisplay = banner != null && !isLegalRequired(ctx, banner)
        if (shouldDisplay) {
            onPopupShow(intent, bannerContext)
            incrementDisplayCount(banner)
            Analytics.sendBannerShow(ctx, banner)
            viewModelScope.launch {
                delay(3000L)
                onPopupDismiss(ctx)
            }
        } else {
            ctx.startActivity(intent)
        }
    }

    fun stopShowingBanners() {
        log.i("banners: stop displaying")
        bannerDisplayJob?.cancel()
        bannerDisplayJob = null
    }

    internal fun load(config: BannerDisplayConf) {
        // Blocking dao query; displayBanner calls it from Dispatchers.IO. The third argument is 1
        // when the account is logged in, otherwise 0.
        allModuleBanners = dao.getBanners(config.module, 0, if (getAccount(app).isLoggedIn()) 1 else 0)
        log.d("banners.load: module ${config.module}, size ${allModuleBanners.size}")
        // On an empty result, `banners` keeps its earlier value.
        if (allModuleBanners.isEmpty()) return
        banners = filterBottomBanners(config)
    }

    private fun randomBanner(): Banner? {
        val banners = banners
            .filter { it.images.isNotEmpty() }
            .filter { it.images.isNotEmpty() }

        // weighted pick by multiplier
        val total = banners.sumOf { it.multiplier }
        // Example: multipliers 1 and 3 give a total of 4. For a rand of 2.5, acc reaches 1 and
        // then 4, so the second banner wins; it is chosen with odds 3/4. An empty list returns
        // null.
        val rand = Math.random() * total
        var acc = 0.0
        return banners.find {
            acc += it.multiplier
            acc >= rand
        }.also {
            if (it == null) {
                log.d("banners.random: no banner")
            } else {
                log.d("banners.random: id ${it.id}")
            }
        }
    }

    private fun filterBottomBanners(config: BannerDisplayConf): List<Banner> {
        var filtered = mutableListOf<Banner>()
        // Starts at 100, so banners with priorityInt above 100 are skipped and lower values win.
        var minPriority = 100
        allModuleBanners.forEach { banner ->
            if (banner.displayMode == 2) return@forEach
            // pageList entry 0 marks the module main screen and entry 1 marks other screens.
            if (config.moduleMainScreen && !banner.pageList.contains(0)) return@forEach
            if (!config.moduleMainScreen && !banner.pageList.contains(1)) return@forEach
            if (banner.priorityInt > minPriority) return@forEach
            val bannerContext = mutableSetOf<Int>()
            // contextId 0 always passes and 8 asks the account. Types 6 and 7 collect contexts to
            // match against the screen, and every other type is rejected.
            val contextOk = when (banner.contextId) {
                0 -> true
                8 -> getAccount(app).hasAnyContext(banner.contextsList)
                6 -> {
                    bannerContext.addAll(banner.contextsList)
                    false
                }
                7 -> {
                    bannerContext.addAll(banner.contextsList)
                    false
                }
                else -> false
            }
            // Example: a contextId 6 banner with contextsList [2, 4] passes on screenContext [4].
            // With an empty contextsList it falls back to contextOk, which is false.
            val contextsOk = if (bannerContext.isNotEmpty()) {
                config.screenContext.any { bannerContext.contains(it) }
            } else {
                contextOk
            }
            if (contextsOk) {
                // Keeps only the lowest priority seen so far: priorities 5, 3, 3 leave the two
                // banners with priority 3.
                if (banner.priorityInt == minPriority) {
                    filtered.add(banner)
                } else if (banner.priorityInt < minPriority) {
                    filtered.clear()
                    filtered.add(banner)
                    minPriority = banner.priorityInt
                }
            }
        }
        // The fallback pool takes poolStatus 1 banners for the current page, without the mode,
        // priority or context checks above.
        if (filtered.isEmpty()) {
            if (config.moduleMainScreen) {
                filtered.addAll(allModuleBanners.filter {
                    it.poolStatus == 1 && it.pageList.contains(0)
                })
            } else {
                filtered.addAll(allModuleBanners.filter {
                    it.poolStatus == 1 && it.pageList.contains(1)
                })
            }
        }
        log.i("banners.list: found ${filtered.size}, priority $minPriority")
        return filtered.shuffled()
    }

    /**
     * A banner with legal 1 is not shown when the network is unavailable.
     */
    private fun isLegalRequired(ctx: Context, b: Banner): Boolean =
        b.legal == 1 && !Utils.isNetworkAvailable(ctx)

    /**
     * A displayLimit of 0 means nothing is counted; otherwise the count is raised in memory and
     * persisted through the dao.
     */
    private fun incrementDisplayCount(banner: Banner? = currentBanner) {
        if (banner != null && banner.displayLimit != 0) {
            banner.displayCount++
            dao.incrementDisplay(banner)
        }
    }

    /**
     * moduleMainScreen chooses page 0 or 1, and screenContext is matched against the contexts of
     * contextId 6 and 7 banners.
     */
    class BannerDisplayConf(val module: Int) {
        val DEFAULT_DISPLAY = 0
        val ATC_LIST = 1

        var moduleMainScreen = false
        var specialDisplay: Int = DEFAULT_DISPLAY
        var screenContext: List<Int> = listOf()
    }
}
