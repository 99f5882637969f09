/*
 * Acts as the splash screen, supplying the remote config defaults, the layout and
 * MenuModernActivity as the next screen. On the first start after a version change, it moves
 * licences saved by versions up to 239 from AppData.legacyServer into the account. It then records
 * the current version, so this step runs once per upgrade. After the remote config fetch, it lets
 * AppConfig parse the values before the base class continues.
 */
package pl.mp.empendium.ui

import android.content.Intent
import android.os.Bundle
import co.touchlab.kermit.Logger
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import app.licence.Licence
import app.licence.LicenceType
import org.koin.core.context.GlobalContext
import pl.mp.empendium.R
import pl.mp.empendium.main.MenuModernActivity
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.SplashActivity
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.AppConfig
import pl.mp.library.appbase.kotlin.AppData

class MainActivity : SplashActivity() {
    override fun getConfig() = R.xml.remote_config_defaults
    override fun getLayoutRes() = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(AppData) {
            if (lastAppVersion != Utils.getAppVersion(this@MainActivity).toInt()) {
                // For example, a stored version of 230 with a current version of 250 runs the
                // migration, while a stored 240 only updates the version.
                if (lastAppVersion <= 239) {
                    legacyServer.map { Json.decodeFromString<JsonObject>(it) }.forEach {
                        val licence = Licence().apply {
                            // it[key].toString() gives the JSON text of the element, so string
                            // values keep their quotes and a missing key becomes the text null.
                            token = it["token"].toString()
                            msg = it["licenceMsg"].toString()
                            login = it["login"].toString()
                            doctor = it["isDoctor"].toString()
                            sponsorId = it["sponsorId"].toString()
                            tokenDate = it["tokenValid"].toString()
                            licenceDate = it["licenceValid"].toString()
                            cumulativeLicenceDate = it["cumulativeLicenceValid"].toString()
                            licenceDescr = it["licenseDescr"].toString()
                            licenceSponsorDescr = it["licenceSponsors"].toString()
                            specs = it["spec"].toString()
                            licenceType = try {
                                // This parses only when module is a JSON number. A quoted or
                                // missing value throws and falls back to LEKI_PL, and so does a
                                // number that matches no type.
                                val module = it["module"].toString().toInt()
                                LicenceType::class.java.enumConstants.firstOrNull { type -> type.id == module }
                                    ?: LicenceType.LEKI_PL
                            } catch (e: Exception) {
                                GlobalContext.get().get<Logger>().e("Migration error", e)
                                LicenceType.LEKI_PL
                            }
                        }
                        // runBlocking finishes saving each licence before onCreate goes on.
                        runBlocking { getAccount(this@MainActivity).saveLicence(licence) }
                    }
                }
                lastAppVersion = Utils.getAppVersion(this@MainActivity).toInt()
            }
        }

    }

    override fun getIntentToStart() = Intent(this, MenuModernActivity::class.java)

    override fun afterFetch() {
        AppConfig.parseFirebaseRemoteConfig(this)
        super.afterFetch()
    }
}
