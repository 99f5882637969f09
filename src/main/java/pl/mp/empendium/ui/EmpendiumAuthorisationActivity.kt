/*
 * Customises the shared login screen for this app by setting its logo and title. It logs in
 * against the licence type named by the "id" extra, plus extra types chosen by language, and it
 * opens the password-reset, register and licence views. After a successful login it refreshes
 * banners and ads and returns the requested id to the caller with RESULT_OK.
 */
package pl.mp.empendium.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import co.touchlab.kermit.Logger
import com.google.android.material.bottomsheet.BottomSheetDialog
import helpers.LinkOpener
import helpers.LoginEvents
import app.licence.LicenceType
import org.koin.core.context.GlobalContext
import pl.mp.empendium.R
import pl.mp.library.appbase.auth.AuthenticatorActivity
import pl.mp.library.appbase.banners.BannersUpdate
import pl.mp.library.appbase.custom.AppLanguage
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.custom.MPWebView
import pl.mp.library.appbase.kotlin.BannerDisplay
import pl.mp.library.drugs.ads.AdsUpdate
import web.loadAsset

class EmpendiumAuthorisationActivity : AuthenticatorActivity() {
    private lateinit var requestServerId: String

    override fun afterLogin() {
        LoginEvents.onLoggedIn(this)
        BannerDisplay.clear()
        val context = applicationContext
        BannersUpdate.update(context, true)
        AdsUpdate(context).update(true)
        // The caller gets back the same id string it sent, under the key "id".
        setResult(Activity.RESULT_OK, Intent().putExtra("id", this.requestServerId))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras at all the id is empty, which later fails toInt. Extras that lack the key
        // give the default "15".
        requestServerId = intent?.extras?.getString("id", 15.toString()) ?: ""
        val imageView = findViewById<ImageView>(R.id.iv_logo)
        imageView.setImageResource(R.drawable.empendium_logo)
        setTitle(R.string.title_authorisation)
    }

    override fun onSubmitButtonClicked() {
        try {
            // The main type is the LicenceType whose id equals requestServerId as an Int. For
            // example, "15" with Polish selected passes that type plus LEKI_PL and SZCZEKLIK_PL.
            // An id that is not a number, or matches no type, throws, and the exception is only
            // logged.
            legacyLogin(
                LicenceType.entries.first { it.id == requestServerId.toInt() }, *when (AppLanguageProvider.CURRENT_LANGUAGE) {
                    AppLanguage.POLISH -> arrayOf(LicenceType.LEKI_PL, LicenceType.SZCZEKLIK_PL)
                    AppLanguage.SPANISH -> arrayOf(LicenceType.SZCZEKLIK_ES)
                    else -> arrayOf(LicenceType.LEKI_PL)
                }
            )
        } catch (ex: Exception) {
            GlobalContext.get().get<Logger>().e("", ex)
        }

    }

    override fun resetPassword() {
        val url = getString(R.string.url_forgotten_pass)
        LinkOpener.open(url, this)
    }

    override fun showLicence() {
        val stringLicence = getString(R.string.license)
        val licence = getString(R.string.book_licence)
        val view = LayoutInflater.from(this).inflate(R.layout.view_bottom_info, null)
        val webView = view.findViewById<MPWebView>(R.id.bottom_webview)
        webView.isVerticalScrollBarEnabled = false

        licence?.apply {
            // The book_licence string names the asset that is shown in the bottom sheet.
            webView.loadAsset(this)
        }
        BottomSheetDialog(this, 0)
            .apply {
                behavior
                setContentView(view)
                show()
            }
    }

    override fun showRegister() {
        val registerUrl = getString(R.string.account_register_url)
        LinkOpener.open(registerUrl, this)
    }

}
