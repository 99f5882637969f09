/*
 * Builds login requests for a licence server and refreshes the tokens of the licences stored on
 * the current account. Each instance creates one ZaworaRequest from device data: screen size,
 * device name, a hashed hardware number and an encoded app version. login fills in the credentials
 * and sends that request through the account. refreshAll calls login for each licence, limited by
 * AppData.serverLastCheck. The companion helpers supply the device fields, cache the hash in
 * AppData.hardwareNo and turn error codes into string resources.
 */
package pl.mp.library.appbase.legacy

import android.content.Context
import android.os.Build
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.licence.LicenceType
import app.licence.HexDigits.hexDigits as hexChars
import app.licence.LicenceResponse
import app.licence.ZaworaRequest
import licence.normalized
import logging.logError
import logging.logException
import logging.logInfo
import pl.mp.library.appbase.R
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.AppData

class AndroidLicence(val ctx: Context) {
    val request : ZaworaRequest = ZaworaRequest(
        15.toString(),
        screenSizeForLogin(ctx),
        deviceNameForLogin(),
        deviceHardwareNoForLogin(),
        appVersion(ctx)
    )



    /**
     * Each call overwrites the credential fields of the shared request, so the request keeps the
     * last caller's values. It then blocks until account.login finishes. Errors in the response
     * are logged and not thrown, and the message text is looked up only when errorCode is not
     * zero.
     */
    fun login(login : String, pass : String = "", token: String = "", licenceType: LicenceType) : LicenceResponse = runBlocking {
        with(request) {
            this.login = login
            this.pass = pass
            this.token = token
            this.licenceType = licenceType.code.toString()
        }
        val account = ctx.getAccount()
        val n = runBlocking { account.login(request) }
        n.error?.let { exception ->
            logException(exception)
            if (n.errorCode != 0)
                logError("Response: ${n.errorCode} -> ${ctx.getString(
                    getErrorForCode(
                        n.errorCode
                    )
                )}")
        }

        return@runBlocking n
    }

    fun refreshAll(forced : Boolean = false) {
        // Returns early unless forced, or unless at least one hour (3,600,000 ms) has passed since
        // the last recorded refresh.
        if (System.currentTimeMillis() - AppData.serverLastCheck < 3600000L && !forced)
            return

        ctx.getAccount().licences.forEach { cdKey ->
            logInfo("Refreshing token for: ${cdKey.licenceType.name}")
            // Each licence is tried on its own, so a failure is logged and the loop goes on to the
            // next one. The timestamp is updated only after a login call returns.
            try{
                runBlocking(Dispatchers.IO) { login(cdKey.login, token=cdKey.token, licenceType = cdKey.licenceType) }
                AppData.serverLastCheck = System.currentTimeMillis()
            }catch (e : Exception){
                logError(e)
            }
        }
    }

    companion object {
        private fun appVersion(ctx : Context) : String {
            val appVersionName = Utils.getAppVersionName(ctx).let{
                if(ctx.packageName.contains("com.empendium.mcmtextbook"))
                    return@let "3.0.0"

                return@let it
            }

            // Worked example: "2.5.1" splits into 2, 5 and 1 and becomes "25010". A name without a
            // dot gives a single token and so throws below.
            val tokens =
                if(!Pattern.compile("\\.").matcher(appVersionName).find())
                    listOf(appVersionName.toString())
                else
                    appVersionName.split(".")

            // Trailing empty tokens are dropped, so "2.5.1." still counts as three parts.
            val tokensNonEmpty = tokens.dropLastWhile { it.isEmpty() }
            return if(tokensNonEmpty.size != 3)
                throw NumberFormatException("Unexpected application version.")
            else
                "${tokensNonEmpty[0]}${tokensNonEmpty[1]}0${tokensNonEmpty[2]}0".apply { toInt()}
        }

        private fun deviceNameForLogin() = "${Build.DEVICE.normalized}#${Build.DISPLAY.normalized}"

        /**
         * The hash is computed once and stored in AppData.hardwareNo. Later calls return the
         * stored value and ignore prefix.
         */
        fun deviceHardwareNoForLogin(prefix : String = "") : String
                = with(AppData.hardwareNo) {
            return@with if(isEmpty()) {
                val bytes = (prefix + Build.BRAND + Build.DEVICE + Build.MODEL + Build.PRODUCT).toByteArray()
                var md: MessageDigest? = null
                try {
                    md = MessageDigest.getInstance("SHA-256")
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }

                md!!.update(bytes)
                val digest = md.digest()
                val result = StringBuilder()
                // Each of the 32 SHA-256 bytes becomes two characters, high nibble first and then
                // low nibble. For example, 0x3A picks indexes 3 and 10, so the result is 64
                // characters long.
                for (b in digest) {
                    result.append(hexChars[b.toInt() and 0xff ushr 4])
                    result.append(hexChars[b.toInt() and 0x0f])
                }
                result.toString().apply { AppData.hardwareNo = this }
            } else
                this
        }

        private fun screenSizeForLogin(ctx: Context): String {
            val displayMetrics = ctx.resources.displayMetrics
            return "${displayMetrics.widthPixels} x ${displayMetrics.heightPixels}"
        }

        /**
         * Maps a server error code to a string resource id. Codes not listed, such as 13 or 14,
         * give 0.
         */
        fun getErrorForCode(error : Int) : Int {
            return when (error) {
                1 -> R.string.error_novalidcdkey
                2 -> R.string.error_tomanycdkeys
                3 -> R.string.error_phoneno_diff
                4 -> R.string.error_invalid_user
                5 -> R.string.error_unknown
                6 -> R.string.error_invalid_phoneno
                7 -> R.string.error_license_expired
                8 -> R.string.error_invalid_localtime
                9 -> R.string.error_invalid_registration_form
                10 -> R.string.error_invalid_last_update_date
                11 -> R.string.error_no_continos_update
                12 -> R.string.error_synchronization
                15 -> R.string.error_too_many_regperday
                16 -> R.string.error_unknown_invalidlic
                17 -> R.string.error_wrong_itemreq_cd
                18 -> R.string.error_nohw_found
                19 -> R.string.error_notoken
                20 -> R.string.error_login
                21 -> R.string.error_too_old_app
                else -> 0
            }
        }
    }

}
