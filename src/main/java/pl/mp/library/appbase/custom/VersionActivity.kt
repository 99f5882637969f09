/*
 * Provides a version string helper and Up navigation that follows the declared parent activity or
 * falls back to Back.
 */
package pl.mp.library.appbase.custom

import android.os.Build
import androidx.core.app.NavUtils

abstract class VersionActivity : pl.mp.library.appbase.custom.BaseActivity() {
    //|-- get app version

    fun appVersion(): String {
        var v: String
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // From API 28 on it uses longVersionCode, since versionCode is deprecated there; for
        // example, name 2.1 with code 42 gives "2.1 (42)".
        val versionCode: Number =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode
        v = packageInfo.versionName + " (" + versionCode + ")"
        return v
    }


    //|-- back navigation

    override fun onSupportNavigateUp(): Boolean {
        if (NavUtils.getParentActivityName(this) != null) {
            NavUtils.navigateUpFromSameTask(this)
        } else {
            onBackPressed()
        }
        return super.onSupportNavigateUp()
    }
}
