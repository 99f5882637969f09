/*
 * Runnable posted by TwaCallbackStub that logs which callback arrived: type 0 is logged as
 * extraCallback, and any other value as onPostMessage.
 */
package twa

import android.os.Bundle
import co.touchlab.kermit.Logger
import launcher.TwaCallback
import org.koin.core.context.GlobalContext

class TwaCallbackRunnable(
    callback: TwaCallbackStub,
    val url: String?,
    bundle: Bundle?,
    val callbackType: Int
) : Runnable {

    override fun run() {
        // Both branches throw NullPointerException before logging if url is null. The callback and
        // bundle arguments are not kept.
        when (callbackType) {
            0 -> {
                url!!
                GlobalContext.get().get<Logger>()
                    .withTag(TwaCallback::class.simpleName ?: "Unknown")
                    .i("twa extraCallback")
            }
            else -> {
                url!!
                GlobalContext.get().get<Logger>()
                    .withTag(TwaCallback::class.simpleName ?: "Unknown")
                    .i("twa onPostMessage")
            }
        }
    }
}
