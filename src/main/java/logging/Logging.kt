/*
 * Top-level helpers over the Logger registered in Koin. Koin must be started before any call.
 */
package logging

import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext

/** The app's Kermit logger, as registered in Koin. */
fun logger(): Logger = GlobalContext.get().get()

fun logInfo(message: String) = logger().i(message)

/**
 * A Throwable is logged with an empty message. Anything else is logged by toString(), so null
 * becomes "null".
 */
fun logError(message: Any?) =
    if (message is Throwable) logger().e("", message) else logger().e(message.toString())

fun logException(e: Throwable) = logger().e(e.message ?: e::class.simpleName ?: "", e)
