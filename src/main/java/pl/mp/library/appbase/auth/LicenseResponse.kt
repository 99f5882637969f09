/*
 * Keeps license records as JSON strings in AppData.codeLicense and reads them back. The companion
 * get methods decode the stored strings to return either the first record or the one whose licsid
 * matches a module. saveData encodes the current instance and puts it in place of any record with
 * the same licsid. Validity checks use the parsed expiration date and the result code.
 */
package pl.mp.library.appbase.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import pl.mp.library.appbase.kotlin.AppData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * License data stored as JSON in [AppData.codeLicense]
 */
@Serializable
data class LicenseResponse (
    val clientIp: String,
    var resCode: Int = -1,
    val createdDate: Long,
    var expirationDate: String?,
    val reqId: String,
    val protVer: String,
    val cdkey: String,
    var token: String,
    val name: String,
    val hwno: String,
    val licsid: String
) {

        /**
         * Get time in milliseconds
         */
        fun getDateInMillis(): Long {

            // A missing date gives 0, the epoch, so isLicenseValid then returns false.
            if (expirationDate == null) {
                return 0
            }

            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            // The date parses to midnight at the start of that day in the default time zone, and
            // text not matching the pattern throws ParseException.
            return sdf.parse(expirationDate).time
        }

        /**
         * Is license valid (not expired)
         */
        fun isLicenseValid(): Boolean {

            val now = Date()
            val exDate = Date(getDateInMillis())

            // With an expiration date of 2030-05-10, the license stops being valid at the start of
            // 10 May, not at its end.
            return now.before(exDate)
        }

        /**
         * Is login OK
         */
        fun isLoginOk(): Boolean {
            // Only these two codes pass, so the default -1 fails.
            return resCode == 0 || resCode == 27
        }

        companion object {

            /**
             * Get stored license
             */
            fun get(): LicenseResponse? {
                val licenses = AppData.codeLicense

                // Only the first stored entry is decoded; an empty store gives null.
                return licenses.firstOrNull()?.let {
                    Json.decodeFromString<LicenseResponse>(it)
                }
            }

            /**
             * Get license
             */
            fun get(module: String): LicenseResponse? {

                // Every entry is decoded, so one malformed JSON string throws even if a later
                // entry matches.
                val licenses = AppData.codeLicense.map { li ->
                    Json.decodeFromString<LicenseResponse>(li)
                }

                for (license in licenses) {
                    if (license.licsid == module) {
                        return license
                    }
                }

                return null
            }
        }

        /**
         * Save this license, replacing a stored one with the same licsid
         */
        fun saveData() {

            val licenses = AppData.codeLicense.map {
                Json.decodeFromString<LicenseResponse>(it)
            }

            var idxToRemove = -1

            // The last matching index wins.
            licenses.forEachIndexed { idx, li ->
                if (li.licsid == licsid) {
                    idxToRemove = idx
                }
            }

            if (idxToRemove >= 0) {
                // This relies on codeLicense iterating in the same order the decoded list was
                // built from.
                AppData.codeLicense.remove(AppData.codeLicense.elementAt(idxToRemove))
            }

            AppData.codeLicense.add(Json.encodeToString(this))
        }
}
