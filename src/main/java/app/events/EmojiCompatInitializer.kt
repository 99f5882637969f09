/*
 * Builds an object graph for emoji support around one stored Context and offers a background entry
 * point and a font-loading helper. Both context constructors set appContext, which buildComponent
 * and loadTypeface then read. The no-argument constructor leaves it null, so buildComponent throws
 * for such an instance. create hands this initializer, the callback and the executor to an
 * InitRunnable on a private one-thread pool.
 */
package app.events

import android.content.Context
import androidx.fragment.app.InitRunnable
import app.book.update.InitCallback
import app.feeds2.MultiHolder
import app.secure.prefs.EncryptedPrefs
import caching.Cache
import factories.Factory
import analytics.Analytics2
import wiring.Factory2
import modules.ContextModule
import instances.Instance
import builders.Builder
import config.ConfigFactory
import fonts.FontFetcher
import fonts.FontType
import logging.LogEntry
import component.DefaultFactory
import component.EmojiComponent
import startup.Initializer
import startup.NamedThreadFactory
import providers.SingleProvider
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class EmojiCompatInitializer : Initializer {

    /**
     * Null until a context constructor runs; loadTypeface passes it to the fetcher unchecked.
     */
    @JvmField
    var appContext: Context? = null

    constructor() {
    }

    /**
     * Every branch stores the application context, never the passed context itself.
     */
    constructor(context: Context, i: Int) {
        when (i) {
            6 -> {
                appContext = context.applicationContext
            }
            3 -> {
                appContext = context.applicationContext
            }
            2 -> {
                appContext = context.applicationContext
            }
            else -> {
                // Any other mode requires a non-null application context
                appContext = context.applicationContext as Context
            }
        }
    }

    /**
     * Stores the context exactly as given; the Short only selects this overload.
     */
    constructor(context: Context, s: Short) {
        appContext = context
    }

    override fun create(callback: InitCallback) {
        // Core size 0, maximum 1 and an unbounded deque mean at most one worker runs, and extra
        // tasks wait in order instead of being rejected.
        val threadPoolExecutor = ThreadPoolExecutor(
            0, 1, 15, TimeUnit.SECONDS,
            LinkedBlockingDeque(), NamedThreadFactory("EmojiCompatInitializer")
        )
        // Lets an idle worker end after the 15-second keep-alive, so the pool keeps no thread once
        // its queue is empty.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // execute returns at once, so create does not block its caller.
        threadPoolExecutor.execute(InitRunnable(this, callback, threadPoolExecutor, 7))
    }

    /**
     * Returns whatever the type's own fetcher yields for the stored context; the null return is
     * reached only through the reporting branch.
     */
    suspend fun loadTypeface(fontType: FontType): Any? {
        when (fontType) {
            is FontType -> {
                val fontFetcher: FontFetcher = fontType.fetcher
                return fontFetcher.fetch(
                    (appContext),
                    fontType
                )
            }
            else -> {
                Analytics2.report(
                    fontType,
                    "Unknown font type: "
                )
            }
        }
        return null
    }

    /**
     * Each call builds a fresh graph, so separate calls share no providers.
     */
    fun buildComponent(): EmojiComponent {
        val context = appContext
        if (context == null) {
            throw IllegalStateException("${Context::class.java.canonicalName} must be set")
        } else {
            val component = EmojiComponent()
            component.defaultFactoryProvider = SingleProvider.of(DefaultFactory.INSTANCE)
            val contextModule = ContextModule(6, context)
            component.contextModule = contextModule
            val configFactory = ConfigFactory(contextModule)
            val logEntry = LogEntry(contextModule, configFactory)
            component.logEntryProvider = SingleProvider.of(logEntry)
            // Reads the module back after it was assigned, so it is the same instance created
            // above.
            val contextModule2 = component.contextModule
            val factoryFactory = Factory(contextModule2,1)
            component.factory = factoryFactory
            val shared = SingleProvider.of(Factory(contextModule2,0))
            // Must come after the assignment to component.factory, or Factory2 would receive
            // whatever value that field held before.
            val factory = component.factory
            val factoryValue = Factory2(factory, shared)
            val provider = SingleProvider.of(factoryValue)
            component.factory2Provider = provider
            val initOnce = Instance()
            val contextModule3 = component.contextModule
            val multiHolder1 = MultiHolder(contextModule3, provider, initOnce, 26)
            val defaultFactory = component.defaultFactoryProvider
            val logEntryProvider = component.logEntryProvider
            val holder = multiHolder1
            val factory2Provider = provider
            // provider and factory2Provider are one object, so the cache, builder and prefs all
            // share a single Factory2 instance.
            val cache = Cache(
                defaultFactory,
                logEntryProvider,
                holder,
                factory2Provider,
                provider,
                19
            )
            val builder = Builder(
                contextModule3,
                logEntryProvider,
                factory2Provider,
                holder,
                defaultFactory,
                factory2Provider,
                factory2Provider
            )
            val encryptedPrefs = EncryptedPrefs(
                defaultFactory,
                factory2Provider,
                holder,
                factory2Provider
            )
            val multiHolder2 = MultiHolder(
                cache,
                builder,
                encryptedPrefs,
                12
            )
            // Only this holder is stored, so the cache, builder and prefs are reachable from the
            // component only through it.
            component.multiHolderProvider = SingleProvider.of(multiHolder2)
            return component
        }
    }
}
