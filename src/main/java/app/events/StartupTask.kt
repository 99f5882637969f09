/*
 * Runs one of several small jobs chosen by the integer kind fixed at construction: incrementing a
 * shared counter, writing an info-level log line for a twa callback, or loading emoji support
 * inside a trace section. Every constructor only assigns kind, so the job run() performs depends
 * entirely on which constructor or kind code the caller used. DEFAULT is built with kind 0.
 */
package app.events

import android.os.Bundle
import android.os.Trace
import app.feeds.TwaEventSource
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.ReflectionFactory
import twa.TwaCallbackStub
import errors.ErrorUtil
import bootstrap.DependencyHolder
import inject.Injector
import logging.Logger
import logging.LogLevel
import emoji.EmojiSupport
import client.ClientSettings

class StartupTask   : Runnable {
    /**
     * Selects the branch taken by run(); being a val, it cannot change after construction.
     */
    @JvmField
    val kind: Int
    constructor(arg: ClientSettings) {
        kind = 1
    }

    private fun onStart() {}
    private fun onStop() {}
    private fun onResume() {}
    private fun onPause() {}
    /**
     * Any int is accepted: a value with no matching branch in run(), such as 8 or -1, falls to the
     * emoji-loading else branch.
     */
    constructor(arg: Int) {
        kind = arg
    }

    override fun run() {

        when (kind) {
            0 -> {
                // Kind 0 only increments this shared counter and returns, with no logging.
                com.google.android.gms.internal.measurement.o4_2.i.incrementAndGet()
                return
            }

            3 -> {
                // Kinds 3 and 4 differ only in the message text. Both resolve the Logger from the
                // application's root scope and throw an illegal-state error when no application
                // has been started.
                val b = DependencyHolder.application
                if (b != null) {
                    val d = b.koin.rootScope
                    val factory: ReflectionFactory = Reflection.factory
                    val i_ = Injector.get(factory, Logger::class.java, d, null, null) as Logger
                    // The log tag is the class name the reflection factory reports for
                    // TwaEventSource, or "Unknown" when that name is null.
                    val name = factory.b(TwaEventSource::class.java).e() ?: "Unknown"
                    val a2 = i_.config
                    val it = Logger(a2, name)
                    val a_12 = LogLevel.Info
                    // Logs only when the configured minimum level compares at or below Info, so a
                    // minimum above Info suppresses the line.
                    if (a2.minLevel().compareTo(a_12) <= 0) {
                        it.log(name, "twa onNavigationEvent", null, a_12)

                    }


                } else {
                    ErrorUtil.throwIllegalState("KoinApplication has not been started")
                }

            }

            4 -> {
                val b = DependencyHolder.application
                if (b != null) {
                    val d = b.koin.rootScope
                    val factory: ReflectionFactory = Reflection.factory
                    val i_ = Injector.get(factory, Logger::class.java, d, null, null) as Logger
                    val name = factory.b(TwaEventSource::class.java).e() ?: "Unknown"
                    val a2 = i_.config
                    val it = Logger(a2, name)
                    if (a2.minLevel().compareTo(LogLevel.Info) <= 0) {
                        it.log(name, "twa onMessageChannelReady", null, LogLevel.Info)

                    }


                } else {
                    ErrorUtil.throwIllegalState("KoinApplication has not been started")
                }
            }





            2 -> {

            }

            1-> {
                throw NullPointerException()
            }

            5 -> {

            }

            6 ->{


            }
          7 -> {
        }


            else -> {
                try {
                    // endSection runs in finally, so the trace section stays balanced even if
                    // load() throws. Loading happens only when emoji support has been configured.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run")
                    if (EmojiSupport.isConfigured()) {
                        EmojiSupport.get().load()
                    }
                } finally {
                    Trace.endSection()
                }
            }

        }

    }


    /**
     * kindCode is copied unchanged, so this constructor can select any branch.
     */
    constructor(
        arg: TwaCallbackStub,
        extras: Bundle?,
        kindCode: Int
    ) {
        kind = kindCode
    }
    /**
     * Always kind 3, so run() logs the navigation-event message whatever the arguments are.
     */
    constructor(arg: TwaCallbackStub, arg2: Int, extras: Bundle?) {
        kind = 3
    }

    companion object {
        @JvmField
        val DEFAULT = StartupTask(0)
    }

    constructor(
        arg: TwaCallbackStub,
        arg2: Int,
        newWidth: Int,
        newHeight: Int,
        newScrollHeight: Int,
        newScrollWidth: Int,
        extras: Bundle?
    ) {
        kind = 6
    }
}
