/*
 * Holds the app configuration decoded from Firebase Remote Config JSON: book update URLs, a banner
 * URL and an optional platform section with update rules. parseFirebaseRemoteConfig resets the
 * shared CONFIG and reads the locale-specific key. It decodes that key through create, which also
 * fills platform from the separate "android_config" key, then applies the debug flag to book URLs
 * before storing the result in CONFIG. Callers read CONFIG afterwards.
 */
package pl.mp.library.appbase.kotlin

import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import pl.mp.library.appbase.custom.AppLanguageProvider

@Serializable
data class AppConfig(var books_list: List<String> = emptyList(),
                     var banners_url: String = "",
                     var platform: Platform? = null) {

    @Serializable
    class Platform(@SerialName("banner_change_time") var bannerTimeout: Int = 30,
                   @SerialName("banner_popup_change_time") var bannerPopupTimeout: Int = 30,
                   var updates: List<Update> = emptyList(),
                   var messages: List<String> = emptyList()) {
        /**
         * Keeps only updates whose minApi and version do not exceed the device SDK and the
         * installed versionCode, then picks the lowest priority, ties broken by lowest version.
         * Null when nothing matches, including an empty list.
         */
        fun findUpdate(ctx: Context): Update? =
                updates.filter { it.minApi <= Build.VERSION.SDK_INT && it.version <= AppConfig.getPackageInfo(ctx).versionCode }
                        .sortedWith(compareBy(Update::updatePriority, Update::version)).firstOrNull()
    }

    @Serializable
    class Update(var version: Int = 0, var minApi: Int = 0, var updatePriority: Int = 0)

    val bannerName: String
        get() = Uri.parse(banners_url)?.lastPathSegment ?: ""

    val bannerPath: String
        get() = banners_url.substringBeforeLast(bannerName)

    val booksUrlsString: kotlin.collections.List<String>
        get() = books_list

    // Switches book update URLs between the regular and the test/ location.
    fun setBooksDebug(debug: Boolean) {
        val updatedList = books_list.map {
            when {
                // "books/update.xml" becomes "books/test/update.xml"; the contains check stops a
                // second "test/" being inserted on repeated calls.
                debug && !it.contains("test/") -> it.replace("update.xml", "test/update.xml")
                // Removes every "test/" occurrence in the URL, not just the one added above.
                !debug -> it.replace("test/", "")
                else -> it
            }
        }
        books_list = updatedList
    }

    companion object {

        const val RES_NAME = "firebase_app_config_name"
        /**
         * Shared across the app and replaced, not mutated, by parseFirebaseRemoteConfig.
         */
        var CONFIG = AppConfig()

        // Address of the premium page, as last read from remote config
        private var remoteURL = ""

        fun setRemoteURL(url: String) {
            remoteURL = url
        }

        fun getRemoteURL() = remoteURL

        fun getPackageInfo(ctx: Context): PackageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)

        fun parseFirebaseRemoteConfig(ctx: Context, contentDebug: Boolean = false): AppConfig {
            // Reset first so an empty key leaves defaults instead of a previously parsed config.
            AppConfig.CONFIG = AppConfig()
            FirebaseRemoteConfig.getInstance().getString("app_config_${AppLanguageProvider.localeForFeeds}").let { json ->
                AppConfig.create(json)?.let {
                    it.setBooksDebug(contentDebug)
                    AppConfig.CONFIG = it
                }
            }
            return AppConfig.CONFIG
        }

        fun create(json: String): AppConfig? {
            // An empty string yields null, so parseFirebaseRemoteConfig keeps the fresh default
            // config.
            if (json.isEmpty()) return null
            return Json.run {
                decodeFromString(AppConfig.serializer(), json).also { config ->
                    // The platform section comes from its own remote config key.
                    FirebaseRemoteConfig.getInstance().getString("android_config").let {
                        if (it.isNotEmpty()) {
                            // Overrides any platform from the main JSON; when "android_config" is
                            // empty, that platform is kept.
                            config.platform = decodeFromString(Platform.serializer(), it)
                        }
                    }
                }
            }

        }

        /**
         * Round-trips the given values through JSON so they follow the same path as remote data,
         * including the platform lookup.
         */
        fun create(books_list: List<String>, banners_url: String) = create(AppConfig(books_list, banners_url).run { Json.encodeToString(AppConfig.serializer(), this) })
    }
}
