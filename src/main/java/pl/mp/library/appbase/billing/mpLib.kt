/*
 * Looks up the Logger in Koin's global context on every call, so Koin must be started before
 * anything logs.
 */
package pl.mp.library.appbase.billing

import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext

/** The library's loggers: the app's Kermit logger from Koin, tagged with the calling class. */
object mpLib {
    /**
     * The JVM name keeps this method apart from the untagged getLog(), because both take no
     * arguments and return a Logger.
     */
    @JvmName("getLogFor")
    inline fun <reified T> getLog(): Logger =
        GlobalContext.get().get<Logger>().withTag(T::class.simpleName ?: "Unknown")

    fun getLog(): Logger = GlobalContext.get().get()
}
