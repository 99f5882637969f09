/*
 * Opens the calculator feed with a given id from CalculatorsActivity by running
 * CalculatorsFeedContinuation in a child scope, which returns only when all its work has finished.
 */
package pl.mp.empendium.feed

import app.feed.CalculatorsFeedContinuation
import kotlinx.coroutines.coroutineScope

/**
 * A calculator deep link: opens the details of the stored feed with this id, if there is one.
 */
suspend fun CalculatorsActivity.openFeed(feedId: Int) = coroutineScope {
    CalculatorsFeedContinuation(this@openFeed, feedId).invoke(this)
}
