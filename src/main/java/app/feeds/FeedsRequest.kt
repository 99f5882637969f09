/*
 * Starts a coroutine that loads the view model's feeds from its repository and sends what it
 * collects to a FeedsCollector. A config without sources collects its own repository flow. A
 * config with sources loads the other known configs it lists, combines their flows, and merges
 * their successful results into one list. Any exception thrown while collecting, cancellation
 * included, is logged at Error level and not rethrown.
 */
package app.feeds

import configs.feedConfigs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.launch
import logging.Logger
import logging.Severity
import org.koin.core.context.GlobalContext

internal fun CoroutineScope.feedsRequest(viewModel: FeedViewModel) {
    val repository = viewModel.repository
    val feedConfig = viewModel.feedConfig

    launch {
        try {
            val sources = feedConfig.sources
            // Null and empty sources both take the single-feed path.
            if (sources.isNullOrEmpty()) {
                val baseLogger = GlobalContext.get().get<Logger>()
                val tag = this::class.simpleName ?: "Unknown"
                val logger = Logger(baseLogger.config, tag)
                val message = "feeds.request: (" + feedConfig.url + ")"
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.log(tag, message, null, Severity.Info)
                }
                repository.get(feedConfig).collect(FeedsCollector(viewModel, 0))
            } else {
                val baseLogger = GlobalContext.get().get<Logger>()
                val tag = this::class.simpleName ?: "Unknown"
                val logger = Logger(baseLogger.config, tag)
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.log(tag, "feeds.request: multiple feeds", null, Severity.Info)
                }
                // Other known feeds that this feed lists as its sources
                val configs = feedConfigs.filter { config ->
                    config.id != feedConfig.id &&
                        (feedConfig.sources ?: emptyList()).map { it.id }.contains(config.id)
                }
                // configs leaves out this feed's own id, and skips source ids that have no
                // matching entry in feedConfigs.
                val flows = mutableListOf<Flow<Any?>>()
                for (config in configs) {
                    flows.add(repository.get(config))
                }
                // combineTransform waits until every flow has emitted once. After that, it emits a
                // fresh merged list whenever any of the flows emits. If configs is empty, nothing
                // is emitted.
                combineTransform<Any?, Any>(*flows.toTypedArray()) { values -> emitFeedList(0, values) }
                    .collect(FeedsCollector(viewModel, 1))
            }
        } catch (e: CancellationException) {
            logError(e)
        } catch (e: Exception) {
            logError(e)
        }
    }
}

/**
 * Uses the shared logger's own tag and an empty message, so the throwable carries all the detail.
 */
private fun logError(e: Throwable) {
    val logger = GlobalContext.get().get<Logger>()
    val tag = logger.tag
    if (logger.config.minSeverity <= Severity.Error) {
        logger.log(tag, "", e, Severity.Error)
    }
}
