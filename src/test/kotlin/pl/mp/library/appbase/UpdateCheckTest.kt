/*
 * Tests the forced-update path from the splash to the main menu, with Play's in-app update library
 * replaced. The Robolectric shadow makes AppUpdateManagerFactory.create return the manager the
 * test stored, a FakeAppUpdateManager subclass that also fires the activity's result launcher. The
 * test feeds a Remote Config update with priority 5, parses it through AppConfig, installs the
 * fake with an available update, and builds the menu from the intent the splash started. Rejecting
 * the update and dispatching a cancelled result must make the menu finish. manager must be
 * assigned before the menu is created, since create reads it.
 */
package pl.mp.library.appbase

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import pl.mp.empendium.main.MenuModernActivity
import pl.mp.empendium.ui.MainActivity
import pl.mp.library.appbase.kotlin.AppConfig

/**
 * Play's update service is a device service: the factory hands out the library's fake manager,
 * which also launches the update screen through the activity's launcher as the real one does.
 */
@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    class PlayUpdates(private val ctx: Context) : FakeAppUpdateManager(ctx) {
        override fun startUpdateFlowForResult(
            info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>, options: AppUpdateOptions,
        ): Boolean {
            // The fake decides and records whether a flow starts. The launcher is used only when
            // it reports true, and the same Boolean is returned to the caller.
            val started = super.startUpdateFlowForResult(info, launcher, options)
            if (started) {
                val screen = PendingIntent.getActivity(ctx, 0, Intent("com.google.android.play.update"), PendingIntent.FLAG_IMMUTABLE)
                // Launching through the activity's launcher makes Robolectric record the request,
                // which is later read back as lastIntentSenderRequest to get its request code.
                launcher.launch(IntentSenderRequest.Builder(screen).build())
            }
            return started
        }
    }

    companion object {
        /**
         * Shared through the companion object. Reading it before a test assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var manager: PlayUpdates

        @Implementation
        @JvmStatic
        fun create(ctx: Context): AppUpdateManager = manager
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUpdateManagerFactory::class])
class UpdateCheckTest {

    @Test
    fun declinedHighPriorityUpdateClosesTheMenu() {
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the splash's start-up work so the intent it starts can be read when the menu is
        // built.
        ShadowLooper.idleMainLooper()
        // Remote Config serves a mandatory update (priority 5); the splash parses it on each fetch
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("android_config" to """{"updates":[{"version":0,"minApi":21,"updatePriority":5}]}""")
        )
        // Parsing after the defaults are set lets AppConfig take the update entry: version 0,
        // minimum API 21, priority 5.
        AppConfig.parseFirebaseRemoteConfig(splash)
        ShadowAppUpdateManagerFactory.manager = ShadowAppUpdateManagerFactory.PlayUpdates(splash).apply {
            // setUpdateAvailable(2) makes the fake report an update with version code 2, so the
            // menu's check finds one.
            setUpdateAvailable(2)
        }
        // The menu is built from the intent the splash started, so it receives whatever extras the
        // splash put on it.
        val menu = Robolectric.buildActivity(MenuModernActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        ShadowLooper.idleMainLooper()

        // With priority 5 the menu opened the immediate update flow, which the fake records as
        // visible.
        assertTrue(ShadowAppUpdateManagerFactory.manager.isImmediateFlowVisible)
        // Until the user answers, the menu stays open.
        assertFalse(menu.isFinishing)
        // the user backs out of the update screen
        ShadowAppUpdateManagerFactory.manager.userRejectsUpdate()
        // The cancelled result goes to the launcher the fake used, found through the request code
        // recorded when launch ran.
        menu.activityResultRegistry.dispatchResult(
            shadowOf(menu).lastIntentSenderRequest.requestCode, Activity.RESULT_CANCELED, null
        )
        // Declining a mandatory update closes the menu.
        assertTrue(menu.isFinishing)
    }
}
