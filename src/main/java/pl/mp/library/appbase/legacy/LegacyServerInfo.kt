/*
 * Holds one module's licence session, filled from a server byte payload, and through its companion
 * reads and removes such sessions stored as Gson JSON strings in AppData.legacyServer.
 * parseServerInfo fills the fields in a fixed wire order and normalises the description and the
 * specialisation list. The licence check and toString turn the stored epoch-second strings into
 * dates. Each companion lookup decodes the stored JSON afresh, so changing a returned instance
 * does not alter the stored string.
 */
package pl.mp.library.appbase.legacy

import com.google.gson.Gson
import java.io.Serializable
import java.util.Date
import pl.mp.library.appbase.kotlin.AppData
import pl.mp.library.appbase.kotlin.BannerApi

class LegacyServerInfo: Serializable {
    var token = ""
    var licenceMsg = ""
    var login = ""
    var isDoctor = false
    var sponsorId = 0
    var tokenValid = ""
    var licenceValid = ""
    var cumulativeLicenceValid = ""
    var licenseDescr = ""
    var licenceSponsors = ""
    var spec = ""
    var module = ""

    /**
     * licenceValid holds epoch seconds, so "1700000000" becomes 1700000000000 ms; unlike
     * getProperDate, an empty value is not handled and toLong throws NumberFormatException.
     */
    val licenseExpirationTime: Long get() = licenceValid.toLong() * 1000

    fun isLicenseValid(): Boolean {
        return Date().before(Date(licenseExpirationTime))
    }

    /**
     * spec is comma-wrapped, for example ",3,12,", so searching for ",12," cannot match 112; an
     * empty specList returns false.
     */
    fun containsSpecializations(specList: List<Int>): Boolean {
        for (it in specList) {
            if (spec.contains(",$it,", false)) return true
        }
        return false
    }

    override fun toString(): String {
        // getProperDate maps an empty timestamp to epoch zero, so missing values still format.
        val tValid = BannerApi.formatter.format(Companion.getProperDate(tokenValid))
        val lValid = BannerApi.formatter.format(Companion.getProperDate(licenceValid))
        val cLicenseValid = BannerApi.formatter.format(Companion.getProperDate(cumulativeLicenceValid))
        return """token: $token
msg: $licenceMsg
login: $login
doctor: $isDoctor
sponsor: $sponsorId
token valid: $tValid
license valid: $lValid
cumulative license valid: $cLicenseValid
license descr: $licenseDescr
license sponsors: $licenceSponsors
specs: $spec
"""
    }

    fun isDoctorInt() = if (isDoctor) 1 else 0

    fun parseServerInfo(data: ByteArray) {
        // Every getField call gets this same one-element index array, so the ten fields must be
        // read in exactly this order.
        val ind = intArrayOf(0)
        val kToken = Tools.getField(data, ind)
        val kMessage = Tools.getField(data, ind)
        val kDoctor = Tools.getField(data, ind)
        val kSponsorId = Tools.getField(data, ind)
        val kTokenValid = Tools.getField(data, ind)
        val kLicenceValid = Tools.getField(data, ind)
        val kLicenceCVal = Tools.getField(data, ind)
        val kLicenceDescr = Tools.getField(data, ind)
        val kLicenceSponsors = Tools.getField(data, ind)
        val kSpec = Tools.getField(data, ind)

        token = String(kToken, Charsets.UTF_8)
        licenceMsg = String(kMessage, Charsets.UTF_8)
        // Only the exact text "1" marks a doctor; this must be set before prepareSpecString, which
        // depends on it.
        isDoctor = String(kDoctor, Charsets.UTF_8) == "1"
        // toInt throws on an empty or non-numeric sponsor field, aborting the parse partway with
        // earlier fields already assigned.
        sponsorId = String(kSponsorId, Charsets.UTF_8).toInt()
        tokenValid = String(kTokenValid, Charsets.UTF_8)
        licenceValid = String(kLicenceValid, Charsets.UTF_8)
        cumulativeLicenceValid = String(kLicenceCVal, Charsets.UTF_8)
        licenseDescr = String(kLicenceDescr, Charsets.UTF_8)
        licenseDescr = licenseDescr.replace("od daty aktywacji tj ", "")
        licenseDescr = licenseDescr.replace("Licencja tymczasowa ważna do ", "")
        // Replaces every "do", not only the first, so "01.01 do 02.02" becomes "01.01 - 02.02".
        licenseDescr = licenseDescr.replace("do", "-")
        licenceSponsors = String(kLicenceSponsors, Charsets.UTF_8)
        val result = String(kSpec, Charsets.UTF_8)
        spec = prepareSpecString(result, isDoctor)
    }

    // Builds the comma-wrapped spec list: doctors get their sorted specs, others the 900 marker
    private fun prepareSpecString(s: String, isDoctor: Boolean) = if (s.isEmpty()){
        // With no specs, doctors get ",0," and others ",900,".
        if (isDoctor) ",0," else ",900,"
    } else{
        // A non-doctor gets ",900," followed by s unchanged, so later matching relies on s already
        // ending with a comma: "7," gives ",900,7,".
        if (!isDoctor)
            "${",900,"}${s}"
        else
            s.split(",")
                .filter { it.isNotEmpty() }
                .map { it.toInt() }
                .toSortedSet()
                .joinToString(",", ",", ",")
    }

    companion object {
        /**
         * Decodes every stored JSON string in the store's iteration order.
         */
        fun getAll(): List<LegacyServerInfo> {
            val result = mutableListOf<LegacyServerInfo>()
            AppData.legacyServer.forEach {
                val lsv = Gson().fromJson(it, LegacyServerInfo::class.java)
                result.add(lsv)
            }
            return result
        }

        fun get(module: String): LegacyServerInfo? {
            // All entries are decoded before the scan, and the first whose module matches is
            // returned.
            val prepared = AppData.legacyServer.map { Gson().fromJson(it, LegacyServerInfo::class.java) }
            prepared.forEach {
                if (it.module == module)
                    return it
            }
            return null
        }

        fun get(): LegacyServerInfo? {
            // Returns null when nothing is stored; otherwise it decodes only the first entry.
            val get = AppData.legacyServer.firstOrNull() ?: return null
            return Gson().fromJson(get, LegacyServerInfo::class.java) as LegacyServerInfo?
        }

        /**
         * Converts epoch seconds to a Date; an empty string gives epoch zero.
         */
        fun getProperDate(zaworaDate: String) = if (zaworaDate.isEmpty()) {
            Date(0L)
        } else {
            Date(zaworaDate.toLong() * 1000)
        }

        fun remove(module: String){
            var key = ""
            // key is overwritten on each match, so only the last matching string is removed and at
            // most one entry goes per call.
            AppData.legacyServer.forEach {
                val lsv = Gson().fromJson(it, LegacyServerInfo::class.java) as LegacyServerInfo
                if (lsv.module == module){
                    key = it
                }
            }
            if (key.isNotEmpty()){
                AppData.legacyServer.remove(key)
            }
        }

        fun isDoctor(): Boolean {
            // True if any stored session is a doctor; an empty store gives false.
            val prepared = AppData.legacyServer.map { Gson().fromJson(it, LegacyServerInfo::class.java) }
            prepared.forEach {
                if (it.isDoctor)
                    return true
            }
            return false
        }
    }
}
