/*
 * Builds a diagnostics screen with one handled entry. Clicking that entry builds a plain-text
 * report, writes it to the log and opens an email draft to the support address. The report joins
 * five sections in a fixed order: an identifier, app and WebView versions with any extra text the
 * caller passed, device build fields, database sizes, and Base64-encoded entries of
 * AppData.legacyServer. Each section helper reads the fragment's context or arguments, so the
 * report can only be built while the fragment is attached.
 */
package pl.mp.library.appbase.pref

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.webkit.WebViewCompat

import co.touchlab.kermit.Logger

import org.koin.core.context.GlobalContext

import pl.mp.library.appbase.R
import pl.mp.library.appbase.custom.LinkHelper
import pl.mp.library.appbase.kotlin.AppData

class PreferencesDiagFragment : PreferenceFragmentCompat() {

    companion object {
        /**
         * Argument key for free text that appInfo puts in the app section; when the argument is
         * absent that line is left blank.
         */
        const val PARAM_EXTRA_DATA = "extra_data"
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_diag)

        val prepareData = findPreference<Preference>("prepare_data")
        // If the XML has no preference with this key, no listener is attached and clicking does
        // nothing.
        prepareData?.setOnPreferenceClickListener { onPrepareDataClicked(it) }
    }

    private fun onPrepareDataClicked(preference: Preference): Boolean {
        val msg = createDeviceDataMsg()
        // The report is logged before sendEmail is called, so the log gets it whatever sendEmail
        // then does.
        GlobalContext.get().get<Logger>().i(msg)

        LinkHelper.sendEmail(
            requireActivity(),
            getString(R.string.support_email),
            "eMPendium Android - dane diagnostyczne",
            msg
        )
        return true
    }

    private fun createDeviceDataMsg() = userInfo() + appInfo() + deviceInfo() + databaseInfo() +
            accountInfo()

    private fun appInfo(): String {
        val context = requireContext().applicationContext
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        // This can be null when no WebView provider is found; the template then prints null.
        val webViewPackageInfo = WebViewCompat.getCurrentWebViewPackage(context)

        val extraData = arguments?.getString(PARAM_EXTRA_DATA).orEmpty()

        return """
            =====================
            App info:
            =====================
            PACKAGE: ${context.packageName}
            VERSION: ${packageInfo.versionCode}
            VERSION NAME: ${packageInfo.versionName}
            WEBVIEW: ${webViewPackageInfo?.versionName}
            ${extraData}
            
        """.trimIndent()
    }

    private fun accountInfo() =
"""
            =====================
            Section A:
            =====================
            ${AppData.legacyServer.map { Base64.encodeToString(it.toByteArray(), Base64.DEFAULT) }.joinToString("\n\n")}
            
            
        """.trimIndent()

    private fun deviceInfo() =
"""
            =====================
            Device info:
            =====================
            MODEL: ${Build.MODEL}
            MANUFACTURER: ${Build.MANUFACTURER}
            BRAND: ${Build.BRAND}
            BASE VERSION: ${Build.VERSION_CODES.BASE}
            INCREMENTAL: ${Build.VERSION.INCREMENTAL}
            SDK: ${Build.VERSION.SDK_INT}
            RELEASE: ${Build.VERSION.RELEASE}
            FINGERPRINT: ${Build.FINGERPRINT}
            BOARD: ${Build.BOARD}
            HOST: ${Build.HOST}
            
            
        """.trimIndent()

    private fun userInfo() =
        """
            =====================
            Crashlytics info:
            =====================
            ID: ${AppData.crashlyticsId}
            
            
        """.trimIndent()

    private fun databaseInfo(): String {
        // Sizes use integer division and are cut down, so a 5,000,000-byte file shows as 4882 KB;
        // a null list gives an empty string.
        val dbs = requireContext().databaseList()
            ?.map { "$it ${requireContext().getDatabasePath(it).length() / 1024} KB" }
            ?.joinToString("\n")
            ?: ""
        // Only the header is trimmed, then a newline and the list are added, so the database lines
        // are kept out of trimIndent.
        return """
            =====================
            Database info:
            =====================
            """.trimIndent() + "\n" + dbs
    }
}
