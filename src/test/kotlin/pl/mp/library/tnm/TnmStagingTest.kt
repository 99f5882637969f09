/*
 * Runs the stage query itself, with no screen. stage builds a GradeQuery from a classification and
 * its chosen values and runs it through Room's performBlocking on the TNM database. Each assertion
 * picks values that hit a different row of the installed stage tables.
 */
package pl.mp.library.tnm

import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.grades.GradeMatrix
import gradequeries.GradeQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.mp.library.tnm.database.TnmDb

/**
 * The staging rule: the stage is the first stage-table row whose cells all hold the chosen value
 * ("|T1|T2|") or are empty (any value); no such row gives no stage.
 */
@RunWith(RobolectricTestRunner::class)
class TnmStagingTest {
    @Before
    fun setUp() = TnmTestData.install(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() {
        TnmTestData.forget()
    }

    private fun stage(classificationId: Int, vararg values: String): String? {
        val dao = TnmDb.getInstance(ApplicationProvider.getApplicationContext()).tnmDao()
        // The result is cast to a nullable GradeMatrix, so a query that matches no row gives a
        // null stage.
        return (performBlocking(dao.database, false, true, GradeQuery(dao, classificationId, values.toList(), 1)) as GradeMatrix?)?.grade
    }

    @Test
    fun stageFollowsTheStageTable() {
        assertEquals("IA", stage(2, "T1", "N0", "M0"))
        assertEquals("II", stage(2, "T2", "N1", "M0"))
        assertEquals("III", stage(2, "T4", "N0", "M0"))
        assertEquals("IV", stage(2, "T1", "N0", "M1"))
        assertEquals("II", stage(3, "T2", "N0", "M0", "G3"))
        assertEquals("III", stage(3, "T3", "N0", "M0", "G1"))
        // MX matches no row of classification 3: no row holds MX or leaves its M cell empty, so
        // there is no stage.
        assertEquals(null, stage(3, "T3", "N0", "MX", "G1"))
    }
}
