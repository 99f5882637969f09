package logging

import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext

/** The app's Kermit logger, as registered in Koin. */
fun logger(): Logger = GlobalContext.get().get()
