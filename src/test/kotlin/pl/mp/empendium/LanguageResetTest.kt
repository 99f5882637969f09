/*
 * Drives the app's reaction to a system locale change by calling onConfigurationChanged directly.
 * It then checks the saved language, the databases, stored settings, queued work and the reloaded
 * config. Each test first saves Polish, so a Spanish or German locale counts as a change.
 */
package pl.mp.empendium

import android.content.res.Configuration
import androidx.core.os.LocaleListCompat
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.mp.library.appbase.custom.AppLanguage
import pl.mp.library.appbase.custom.AppLanguageProvider
import pl.mp.library.appbase.kotlin.AppConfig
import pl.mp.library.appbase.kotlin.AppData
import pl.mp.library.book.network.BookWorker
import pl.mp.library.drugs.data.MedsPref

/** A change of the system language wipes the app's data, keeps what it must and reruns the start work. */
@RunWith(RobolectricTestRunner::class)
class LanguageResetTest {
    @After
    fun tearDown() {
        // The language and the app locales are global, so resetting them keeps one test's choice
        // out of the next.
        AppLanguageProvider.CURRENT_LANGUAGE = AppLanguage.NONE
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun systemLanguageChangeClearsTheAppData() {
        val app = ApplicationProvider.getApplicationContext<EmpendiumApp>()
        // WorkManager is the one the app's start made (App Startup's InitializationProvider)
        // the app has been used in Polish: data downloaded, settings stored, work queued
        app.saveAppLanguage(app, "pl")
        // Four databases exist before the change, so the assertion below shows which two survive.
        listOf("app_data", "tnm_data", "local_app_data", "banners.db").forEach { app.openOrCreateDatabase(it, 0, null).close() }
        // Two values that must survive the change and two that must be reset.
        AppData.showDebug = true
        AppData.crashlyticsId = "crash-id"
        AppData.bannerJsonDate = "2024-05-01"
        MedsPref.lastMedsContextDate = "2024-05-02"
        // The hour's delay keeps the work queued when the reset arrives, and result.get() waits
        // until enqueueing has finished.
        val work = OneTimeWorkRequestBuilder<BookWorker>().setInitialDelay(1, TimeUnit.HOURS).build()
        WorkManager.getInstance(app).enqueue(work).result.get()

        // the user switches the phone to Spanish
        val config = Configuration(app.resources.configuration).apply { setLocale(Locale("es")) }
        app.onConfigurationChanged(config)

        assertEquals("es", app.getSavedAppLanguage(app))
        // SQLite journal files sit beside the databases and are ignored, so only app_data and
        // tnm_data may remain.
        assertEquals(setOf("app_data", "tnm_data"), app.databaseList().filterNot { it.endsWith("-journal") }.toSet())
        assertTrue(AppData.showDebug)
        assertEquals("crash-id", AppData.crashlyticsId)
        assertEquals("", AppData.bannerJsonDate)
        assertEquals(MedsPref.DEFAULT_DATE, MedsPref.lastMedsContextDate)
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state)
        // the start work reran: the app config is the Spanish one
        val deadline = System.currentTimeMillis() + 5000
        // The rerun happens in the background, so the config is polled every 20 ms for up to five
        // seconds before the assertion.
        while (AppConfig.CONFIG.banners_url != "https://banners.example/banners/es/banners.json" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("https://banners.example/banners/es/banners.json", AppConfig.CONFIG.banners_url)
    }

    @Test
    fun unsupportedSystemLanguageKeepsTheSavedOne() {
        val app = ApplicationProvider.getApplicationContext<EmpendiumApp>()
        app.saveAppLanguage(app, "pl")

        // the user switches the phone to German, which the app does not offer
        val config = Configuration(app.resources.configuration).apply { setLocale(Locale("de")) }
        app.onConfigurationChanged(config)

        assertEquals("pl", app.getSavedAppLanguage(app))
    }
}
