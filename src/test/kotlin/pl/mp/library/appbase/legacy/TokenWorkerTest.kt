/*
 * Schedules the token worker's periodic work on a test WorkManager and checks that it is one
 * unique work with a 12-hour interval. It then runs the worker directly. With no licence
 * available, the run must succeed without logging any token refresh.
 */
package pl.mp.library.appbase.legacy

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TokenWorkerTest {
    private val app: Context = ApplicationProvider.getApplicationContext()


    @Test
    fun tokenWorkIsScheduledAndSucceedsWithNoLicence() {
        // A synchronous test WorkManager is installed so that the enqueue and the lookup below use
        // the same instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // scheduled after a login: unique periodic work, every 12 h
        TokenWorker.addPeriodicUpdates(app)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(TokenWorker.UPDATE_NAME).get().single()
        // 12 * 3600_000 = 43,200,000 ms. periodicityInfo is null for one-time work, so one-time
        // work would fail this check.
        assertEquals(12 * 3600_000L, work.periodicityInfo?.repeatIntervalMillis)

        // The worker is built directly, not taken from the queue, so the run does not wait on the
        // periodic schedule.
        val result = runBlocking { TestListenableWorkerBuilder<TokenWorker>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // no licence can be had (the licence service refuses every login), so nothing is refreshed
        assertTrue(ShadowLog.getLogs().none { it.msg.startsWith("Refreshing token") })
    }
}
