/*
 * Shows a single banner, looked up by the id stored in the fragment arguments, in a dialog that
 * closes when the close button is tapped or when the countdown timer finishes. The timer runs only
 * while the fragment is resumed. Almost every BannerDisplay member simply delegates to the
 * interface defaults. Only findContext, gatherDetailedContext and getLayoutId return fixed values
 * of their own.
 */
package pl.mp.library.appbase.banners

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import pl.mp.library.appbase.R
import pl.mp.library.appbase.kotlin.Banner
import pl.mp.library.appbase.kotlin.BannerDisplay
import pl.mp.library.appbase.kotlin.BannersDb

class DialogAd : DialogFragment(), BannerDisplay {


    companion object {
        /**
         * Argument key under which onCreateDialog reads the banner id as an Int. requireArguments
         * throws if the fragment was created without arguments.
         */
        const val PARAM_ID = "bannerId"
        const val TIMEOUT = 1500L
    }

    override var conf = BannerDisplay.BannerDisplayConf(0)

    /**
     * The interval equals the total duration, so onTick does no useful work and onFinish fires
     * 1500 ms after start. Because start restarts from the full duration, a pause followed by a
     * resume gives another full 1500 ms.
     */
    private val countDownTimer = object : CountDownTimer(TIMEOUT, TIMEOUT) {
        override fun onFinish() {
            startNextActivity()
        }

        override fun onTick(millisUntilFinished: Long) {
            // do nothing
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // The database lookup runs synchronously while the dialog is built. A null result leaves
        // the image view with no image and no click handler.
        val banner = requireActivity()
            .let { BannersDb.getInstance(it).dao().getBannerWithImage(requireArguments().getInt(PARAM_ID)) }

        dialog.setContentView(R.layout.view_dialog_ad)

        dialog.findViewById<ImageView>(R.id.close).setOnClickListener { startNextActivity() }

        val bannerView = dialog.findViewById<ImageView>(R.id.bannerView)
        if (banner != null) {
            setupClick(bannerView, banner)
            loadImage(bannerView, banner, false)
        }

        return dialog
    }

    /**
     * Only dismisses the dialog, if one exists. Both the close button and the timer's onFinish
     * route here.
     */
    private fun startNextActivity() {
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        countDownTimer.start()
    }

    override fun onPause() {
        // The timer is cancelled before super.onPause, so it cannot dismiss the dialog while the
        // fragment is paused.
        countDownTimer.cancel()
        super.onPause()
    }


    override fun displayBanner(activity: Activity) {
        super.displayBanner(activity)
    }

    override fun forceBannerHide(activity: Activity) {
        super.forceBannerHide(activity)
    }

    override fun findContext(): List<Int> {
        // A fixed single context value, 0, whatever banner is shown.
        return listOf(0)
    }

    override fun filterBottomBanners(activity: Context, allBottomBanners: List<Int>): List<Banner> {
        return super.filterBottomBanners(activity, allBottomBanners)
    }

    override fun getLayoutId(): Int {
        return R.id.coordinatorLayout
    }

    override fun getRandomPopupBanner(displayCountLimit: Int): Banner? {
        return super.getRandomPopupBanner(displayCountLimit)
    }

    override fun gatherDetailedContext(banner: Banner): List<Int> {
        return listOf()
    }

    override fun showPopupBannerForIntent(activity: FragmentActivity, intent: Intent, requestCode: Int) {
        super.showPopupBannerForIntent(activity, intent, requestCode)
    }

    override fun loadImage(imageView: ImageView, banner: Banner, showTitle: Boolean) {
        super.loadImage(imageView, banner, showTitle)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupClick(imageView: ImageView, banner: Banner) {
        super.setupClick(imageView, banner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun stopShowingBanners() {
        super.stopShowingBanners()
    }

    override fun sendBannerShow(context: Context, banner: Banner) {
        super.sendBannerShow(context, banner)
    }

    override fun sendBannerClick(context: Context, banner: Banner) {
        super.sendBannerClick(context, banner)
    }

}
