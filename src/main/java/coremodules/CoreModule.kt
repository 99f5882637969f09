/*
 * Koin module binding Logger to Kermit's shared Logger object, so every resolution returns that
 * one instance.
 */
package coremodules

import co.touchlab.kermit.Logger
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Core definitions: the kermit Logger that the code gets from Koin.
 */
object CoreModule {
    val definitions: Module = module {
        single<Logger> { Logger }
    }
}
