/*
 * Koin module with no definitions, so loading it registers nothing.
 */
package datamodules

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Data definitions started with the app; nothing the code resolves lives here yet.
 */
object DataModule {
    val definitions: Module = module { }
}
