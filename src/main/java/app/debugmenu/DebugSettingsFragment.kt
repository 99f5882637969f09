/*
 * Builds a debug preference screen from XML, then fills the titles and summaries of any entries
 * present from package info, account licences, the banner DAO, the application's config and
 * reading progress records. Each entry is looked up by key and skipped when absent. Some entries
 * also get click listeners.
 */
package app.debugmenu

import app.licence.Licence
import actions.PreferenceClickAction
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.licence.LicenceType
import app.book.ui.ProgressCompanion
import app.book.ui.ReadingProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.get
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.AppConfigProvider
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.AppData
import pl.mp.library.appbase.kotlin.BannerDao
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext

class DebugSettingsFragment : PreferenceFragmentCompat() {
    /**
     * Resolved from Koin only on first access, which happens only when the debug_banners entry
     * exists.
     */
    val bannerDaoHolder: Lazy<BannerDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<BannerDao>()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_debug, rootKey)
        val debugVersion = findPreference<Preference>("debug_version")
        if (debugVersion != null) {
            val context = debugVersion.context
            // Falls back to the system default when no per-app locale is set.
            val appLocale = AppCompatDelegate.getApplicationLocales().get(0)
                ?: Locale.getDefault()
            debugVersion.title = "${getString(R.string.app_name)}, ${appLocale.language.uppercase()}"
            val packageInfo: PackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            val packageVersion = packageInfo.versionName
            // versionName can be null, which leaves an empty version text.
            var appVersion = if (packageVersion != null) packageVersion else ""
            // getLongVersionCode exists only from API 28, so older devices show the name alone; on
            // newer ones "1.2" with code 45 becomes "1.2 (45)".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val versionCode = packageInfo.getLongVersionCode()
                appVersion += " ($versionCode)"
            }
            debugVersion.summary = appVersion
        }
        // runBlocking holds the calling thread until the licence lookup finishes, so the entries
        // below can be set in the same pass.
        val licence = runBlocking(EmptyCoroutineContext) {
            getAccount(requireContext()).getLicence(LicenceType.LEKI_PL)
        }
        // With no licence, the login and spec entries keep their XML title and summary.
        if (licence != null) {
            val debugLogin = findPreference<Preference>("debug_login")
            if (debugLogin != null) {
                debugLogin.title = debugLogin.title.toString() + " (ID: ${licence.licenceType})"
                debugLogin.summary = licence.login
                debugLogin.onPreferenceClickListener = PreferenceClickHandler(this, 0)
            }
            val debugSpec = findPreference<Preference>("debug_spec")
            if (debugSpec != null) {
                val data: String = licence.specs
                // trim(',') strips commas only at the ends, so ",a,b," becomes "a,b".
                debugSpec.summary = data.trim(',')
            }
        }
        val debugAccounts = findPreference<EditTextPreference>("debug_accounts")
        if (debugAccounts != null) {
            val context = debugAccounts.context
            val account = getAccount(context)
            val licences = account.licences
            var text = ""
            var counter = 0
            // Each licence is written with its type header and toString; the counter gives the
            // count shown in the summary, and zero licences give an empty text.
            for (licence2 in licences) {
                counter++
                text += "${licence2.licenceType}\n-----\n$licence2\n\n"
            }
            debugAccounts.setText(text)
            debugAccounts.summary = "Ilość kont: $counter"
        }
        val debugBanners = findPreference<Preference>("debug_banners")
        if (debugBanners != null) {
            val bannerCount = bannerDaoHolder.value.count()
            // The summary has three lines: the banner JSON date, the last check time, and the row
            // count from the DAO.
            debugBanners.summary = "JSON: ${AppData.bannerJsonDate}\nAktualizacja: ${AppData.bannerLastCheck}\nIlość w bazie: $bannerCount"
            debugBanners.onPreferenceClickListener = PreferenceClickHandler(this, 1)
        }
        val debugBannerUrl = findPreference<Preference>("debug_banners_url")
        if (debugBannerUrl != null) {
            // The cast throws ClassCastException if the Application does not implement
            // AppConfigProvider.
            val appConfig = (requireActivity().getApplication() as AppConfigProvider).appConfig
            debugBannerUrl.summary = appConfig.banners_url
        }
        val debugBooksSwitch = findPreference<SwitchPreferenceCompat>("debug_books_enable_debug")
        if (debugBooksSwitch != null) {
            debugBooksSwitch.onPreferenceClickListener = PreferenceClickAction(18, debugBooksSwitch)
        }
        val debugBooksUrl = findPreference<Preference>("debug_books_url")
        if (debugBooksUrl != null) {
            val appConfig = (requireActivity().getApplication() as AppConfigProvider).appConfig
            debugBooksUrl.summary = appConfig.books_list.joinToString("\n")
        }
        val debugBooksDate = findPreference<Preference>("debug_books_date")
        if (debugBooksDate != null) {
            val context2 = requireActivity().getApplication()
            val iterator = (context2 as AppConfigProvider).appConfig.books_list.iterator()
            var text = ""
            while (iterator.hasNext()) {
                val list = iterator.next()
                // Each books_list entry is parsed into an update version, which is used to look up
                // its progress record.
                val findProgress = ProgressCompanion.findProgress(ProgressCompanion.parseUpdateVersion(list))
                val key2 = findProgress.db
                // The date is the file name without its extension, so ".../books_v3.db" gives
                // "books_v3". If there is no slash, the whole URL is kept before the extension is
                // cut.
                val date: String = findProgress.dbUrl.substringAfterLast("/").substringBeforeLast(".")
                text += "$key2: $date\n"
            }
            debugBooksDate.summary = text
        }
        val debugBooksData = findPreference<EditTextPreference>("debug_books_data")
        if (debugBooksData != null) {
            val context = requireActivity().getApplication()
            val iterator = (context as AppConfigProvider).appConfig.books_list.iterator()
            var text = ""
            while (iterator.hasNext()) {
                val list = iterator.next()
                val findProgress = ProgressCompanion.findProgress(ProgressCompanion.parseUpdateVersion(list))
                // Each record is pretty-printed as JSON, and the records are separated by blank
                // lines.
                val json = Json { prettyPrint = true }.encodeToString(ReadingProgress.Companion.serializer(), findProgress)
                text += "$json\n\n"
            }
            debugBooksData.setText(text)
        }
        val debugDatabases = findPreference<Preference>("debug_databases")
        if (debugDatabases != null) {
            debugDatabases.onPreferenceClickListener = PreferenceClickHandler(this, 2)
        }
    }
}
