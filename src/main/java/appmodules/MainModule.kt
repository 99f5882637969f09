package appmodules

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Main definitions started with the app; nothing the code resolves lives here yet.
 */
object MainModule {
    val definitions: Module = module { }
}
