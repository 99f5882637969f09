/*
 * Collects stateless helpers used across the library. The only shared state is DATE_FORMAT, a
 * single SimpleDateFormat instance that getDateFromMillis uses for every call.
 */
package pl.mp.library.appbase

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Patterns
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Calendar

/**
 * Small helpers of the library: app version, network state, input checks, HTML text and dates.
 */
object Utils {

    // Date text of the old favourites table
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    // versionCode of the installed app
    fun getAppVersion(ctx: Context): Long {
        val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        // longVersionCode exists only from API 28; below that, the int versionCode is widened to a
        // Long.
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }

    /**
     * A null versionName becomes an empty string.
     */
    fun getAppVersionName(ctx: Context): String =
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""

    fun isNetworkAvailable(ctx: Context): Boolean {
        val manager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities reported for it, answers false. Having the
        // INTERNET capability does not prove that the network actually reaches the internet.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The whole string must match Android's EMAIL_ADDRESS pattern, so an address with leading or
     * trailing spaces fails.
     */
    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Any non-empty password passes; there are no rules on length or characters.
     */
    fun isPasswordValid(pass: String): Boolean = pass.isNotEmpty()

    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    // The text with its web addresses made into links
    fun getTextWithClickableLinks(ctx: Context, text: String): Spanned =
        android.text.SpannableString(text).also { android.text.util.Linkify.addLinks(it, android.text.util.Linkify.WEB_URLS) }

    /**
     * DATE_FORMAT has no time zone set, so it formats in the device's default zone. For example, 0
     * gives "1970-01-01 00:00:00" only on a device set to UTC.
     */
    fun getDateFromMillis(millis: Long): String = DATE_FORMAT.format(Date(millis))

    // Scales the red, green and blue of color by factor (0.8 darkens by a fifth); alpha is kept
    fun changeColor(color: Int, factor: Float): Int = android.graphics.Color.argb(
        android.graphics.Color.alpha(color),
        (android.graphics.Color.red(color) * factor).toInt().coerceIn(0, 255),
        (android.graphics.Color.green(color) * factor).toInt().coerceIn(0, 255),
        (android.graphics.Color.blue(color) * factor).toInt().coerceIn(0, 255),
    )

    // The current moment, read on a UTC calendar
    fun getUTCDate(): Date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
}

// Epoch milliseconds, the form in which Room stores the banner dates
fun Date.asTimestamp(): Long = time
