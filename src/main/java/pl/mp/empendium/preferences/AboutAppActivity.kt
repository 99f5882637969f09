/*
 * Shows the About screen, with a toolbar whose back arrow closes it. It reads the licence.html
 * asset, inserts the app version name and renders the result in a WebView. A hidden button throws
 * an exception after repeated taps.
 */
package pl.mp.empendium.preferences

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import co.touchlab.kermit.Logger
import java.io.BufferedReader
import java.io.InputStreamReader
import org.koin.core.context.GlobalContext
import pl.mp.empendium.R
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import settings.BaseSettingsActivity

class AboutAppActivity() : BaseSettingsActivity() {
    companion object {
        /**
         * The counter lives in the companion object, so it counts taps across every instance for
         * the life of the process.
         */
        private var count = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)
        enableEdgeToEdge()
        applyEdgeToEdgeInsets()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        setSupportActionBar(toolbar)
        setTitle(R.string.about_app)


        try {
            val buf = StringBuilder()
            val json = assets.open("licence.html")
            // The asset is decoded as windows-1250. readLine drops line endings, so the lines are
            // joined with no separator.
            val `in` = BufferedReader(InputStreamReader(json, "windows-1250"))
            var str: String? = null
            while (`in`.readLine()?.let { str = it } != null) {
                buf.append(str)
            }
            `in`.close()
            var html = buf.toString()
            html = html.replace(
                "\$version\$",
                Utils.getAppVersionName(this@AboutAppActivity)
            )

            (findViewById<View>(R.id.webview) as WebView).loadDataWithBaseURL(
                "file:///android_asset/",
                html,
                "text/html",
                "windows-1250",
                null
            )
        } catch (e: Exception) {
            GlobalContext.get().get<Logger>().e("Error loading banner", e)
        }


        findViewById<View>(R.id.btn_special).setOnClickListener {
            // count++ checks the old value, so taps one to five see 0 to 4 and the fifth tap
            // throws a RuntimeException. Later taps see 5 and above and do not throw.
            if (count++ == 4)
                throw RuntimeException()
        }

    }


}
