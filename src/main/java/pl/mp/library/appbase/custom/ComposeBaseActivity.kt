package pl.mp.library.appbase.custom

import f8.u_2
import j.l_2
import kotlin.jvm.internal.c0_2
import q8.i_2
import q8.k

open class ComposeBaseActivity : l_2() {

    override fun onResume() {
        super.onResume()
        val appUpdateManager = u_2.u(this)
        val appUpdateInfoTask = (appUpdateManager as lc.f_2).a()
        appUpdateInfoTask.d(eb.k.a) { appUpdateInfo: lc.a_2 ->
            // 3: an update started by the app is already in progress
            if (appUpdateInfo.a == 3) {
                val koinApplication = tm.a_2.b ?: error("KoinApplication has not been started")
                val rootLogger = pn.b_2.t(c0_2.a, i_2::class.java, koinApplication.c.d, null, null) as i_2
                val tag = this::class.simpleName ?: "Unknown"
                val loggerConfig = rootLogger.a
                val logger = i_2(loggerConfig, tag)
                if (loggerConfig.a() <= k.Debug) {
                    logger.b(tag, "Update in progress", null, k.Debug)
                }
                // resume the update flow unless this info was already used for it
                val updateIntent = appUpdateInfo.b
                if (updateIntent != null && !appUpdateInfo.d) {
                    appUpdateInfo.d = true
                    startIntentSenderForResult(
                        updateIntent.intentSender,
                        321,
                        null,
                        0,
                        0,
                        0, null
                    )
                }
            }
        }
    }

}
