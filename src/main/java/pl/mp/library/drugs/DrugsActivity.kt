/*
 * Base activity that implements BannerDisplay by handing each banner operation to BannerUtils,
 * passing itself as the display. gatherDetailedContext turns a banner's context list into ids by
 * querying the injected MedsDao on the IO dispatcher. It blocks the calling thread until every
 * query returns. The conf value's specialDisplay changes how ATC-group contexts are resolved.
 */
package pl.mp.library.drugs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import pl.mp.library.appbase.kotlin.Banner
import pl.mp.library.appbase.kotlin.BannerDisplay
import pl.mp.library.appbase.kotlin.BannerDisplay.BannerDisplayConf
import pl.mp.library.appbase.kotlin.BannerUtils
import pl.mp.library.drugs.room.MedsDao

abstract class DrugsActivity :
    BannerDisplay,
    AppCompatActivity() {

    /**
     * Declared var, so subclasses may swap it; gatherDetailedContext reads its specialDisplay.
     */
    override var conf: BannerDisplayConf = BannerDisplayConf(2)

    /**
     * Always reports the single context [0].
     */
    override fun findContext(): List<Int> {
        return listOf(0)
    }

    override fun displayBanner(activity: Activity) {
        pl.mp.library.appbase.kotlin.BannerUtils.startShowingBanners(this, activity)
    }

    override fun filterBottomBanners(context: Context, bottom: List<Int>): List<Banner> {
        return pl.mp.library.appbase.kotlin.BannerUtils.selectBannersToShow(this, context, bottom)
    }

    override fun forceBannerHide(activity: Activity) {
        BannerUtils.hideBannerView(this, activity)
    }

    override fun sendBannerShow(context: Context, banner: Banner) {
        BannerUtils.logBannerDisplay(this, context, banner)
    }

    override fun sendBannerClick(context: Context, banner: Banner) {
        BannerUtils.logBannerClick(this, context, banner)
    }

    /**
     * The circle flag is not passed on; BannerUtils receives only the view and banner.
     */
    override fun loadImage(view: ImageView, banner: Banner, circle: Boolean) {
        BannerUtils.loadBannerImage(view, banner)
    }

    override fun getLayoutId(): Int {
        return pl.mp.library.appbase.R.id.coordinatorLayout
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupClick(view: ImageView, banner: Banner) {
        BannerUtils.setBannerClickListener(this, view, banner)
    }

    /**
     * The annotation ties this to the pause event, so banner callbacks are removed when the
     * activity pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun stopShowingBanners() {
        pl.mp.library.appbase.kotlin.BannerUtils.removeBannerCallbacks(this)
    }

    override fun showPopupBannerForIntent(fm: FragmentActivity, intent: Intent, img2load: Int) {
        BannerUtils.showPopupBannerForIntent(this, fm, intent, img2load)
    }

    override fun getRandomPopupBanner(invalidIds: Int): Banner? {
        return pl.mp.library.appbase.kotlin.BannerUtils.pickRandomPopupBanner(invalidIds)
    }

    /**
     * Results are appended in context order and duplicates are kept; for example, contextId 4 with
     * contexts [7, 9] yields [7, 9].
     */
    override fun gatherDetailedContext(b: Banner): MutableList<Int> {
        val out = mutableListOf<Int>()
        // runBlocking holds the caller until every DAO query has finished, so out is complete
        // before it is returned.
        runBlocking(Dispatchers.IO) {
            // contextId tells what kind of ids the banner's contexts list holds
            when(b.contextId) {
                // Each context id is queried on its own and the results are concatenated.
                1 -> {
                    b.contextsList.forEach { out.addAll(medsDao.getItemOldIdBySubstOldId(it)) }
                }
                2 -> {
                    // specialDisplay 1 keeps the raw ids; any other value resolves the whole list
                    // in a single query.
                    when(conf.specialDisplay) {
                        1 -> out.addAll(b.contextsList)
                        else -> out.addAll(medsDao.getItemsOldIdForAtcGroups(b.contextsList))
                    }
                }
                5 -> {
                    b.contextsList.forEach { out.addAll(medsDao.getItemsIdForTradenameId(it)) }
                }
                3 -> {
                    b.contextsList.forEach { out.addAll(medsDao.getItemsIdForFirmId(it)) }
                }
                4 -> {
                    out.addAll(b.contextsList)
                }
            }
        }
        // A contextId outside 1–5 matches no branch and returns an empty list.
        return out
    }

    /**
     * Resolved lazily through Koin on first access inside gatherDetailedContext.
     */
    private val medsDao: MedsDao by inject()
}
