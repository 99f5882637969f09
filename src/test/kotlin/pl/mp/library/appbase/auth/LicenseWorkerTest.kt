/*
 * Runs the licence worker once against a local licence server that refuses every request. A code
 * licence is already stored in AppData before the run. The worker must still report success and
 * send the stored licence's licsid to the server. It must also rewrite the stored record from the
 * refusal, so the expiry becomes null and isLicenseValid() turns false.
 */
package pl.mp.library.appbase.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.mp.library.appbase.kotlin.AppData
import stubs.licence.LicenceServer

@RunWith(RobolectricTestRunner::class)
class LicenseWorkerTest {
    private val app: Context = ApplicationProvider.getApplicationContext()


    @Test
    fun refusedInfoLeavesTheCodeLicenceWithoutExpiry() {
        LicenceServer.start(443, File("stubs/licence-server/licence-server.p12")).use { server ->
            // a code licence kept from an activation (the stand-in never grants one, so it is put in place)
            val kept = LicenseResponse(
                clientIp = "", resCode = LicensesApi.RESPONSE_OK, createdDate = 0L, expirationDate = "2999-01-01",
                reqId = "1", protVer = "1", cdkey = "CODE", token = "token", name = "", hwno = "hw", licsid = "44"
            )
            // codeLicense holds JSON strings, and += appends one. The later single() requires
            // exactly one entry, so any leftover entry would fail the check.
            AppData.codeLicense += Json.encodeToString(LicenseResponse.serializer(), kept)

            // doWork is a suspend function, run here to completion on the test thread without any
            // scheduling.
            val result = runBlocking { TestListenableWorkerBuilder<LicenseWorker>(app).build().doWork() }

            assertEquals(ListenableWorker.Result.success(), result)
            // The server records the licsid value of the stored licence, not its cdkey.
            assertEquals(listOf("44"), server.attempts)
            // the refusal (not found) carries no expiry date, so the stored licence is no longer valid
            val stored = Json.decodeFromString(LicenseResponse.serializer(), AppData.codeLicense.single())
            assertNull(stored.expirationDate)
            // A null expiry is enough to make the licence invalid.
            assertFalse(stored.isLicenseValid())
        }
    }
}
