/*
 * Keeps app-wide settings in Android shared preferences through Kotpref delegated properties:
 * device and licence data, cookie, banner refresh state, version tracking and debug flags.
 */
package pl.mp.library.appbase.kotlin

import com.chibatching.kotpref.KotprefModel
import java.util.TreeSet

object AppData : KotprefModel() {

	var hardwareNo by stringPref("")
	val legacyServer by stringSetPref(TreeSet())
	var serverLastCheck by longPref(0L)
	val codeLicense by stringSetPref(TreeSet())
	var cookie: String by stringPref("")
	var bannerDisplayLimitResetPeriod by intPref(0)
	var bannerJsonDate by stringPref()
	var bannerLastCheck: String by stringPref("2020-01-01T12:00:00Z")
	var lastAppVersion by intPref(1)
	var firstTimeRun by longPref(0L)
	var showDebug by booleanPref(false)
	var crashlyticsId by stringPref("")
	var testBooks by booleanPref(false)

	/**
	 * Each property assignment is committed synchronously instead of being applied in the
	 * background.
	 */
	override val commitAllPropertiesByDefault: Boolean
		get() = true

}
