package app.book

import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.fragment.app.i1
import androidx.lifecycle.Observer
import androidx.lifecycle.j0
import co.touchlab.kermit.Logger
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.R
import pl.mp.library.book.BookActivity
import pl.mp.library.book.network.BookWorker
import app.book.update.InitCallback

class WorkStateObserver(
    val activity: BookActivity,
    val controller: j0,
) : Observer<Any?> {

    /**
     * Only work states with ordinals 2 and 3 do anything; 0, 1, 4 and 5 return before the fragment
     * back stack is touched.
     */
    override fun onChanged(workState: Any?) {
        val workInfo = workState as e8.j0?
        if (workInfo != null) {
            val infoState = workInfo.b
            GlobalContext.get().get<Logger>()
                .withTag(BookActivity::class.simpleName ?: "Unknown")
                .d("Work " + workInfo.a + ", " + infoState)
            when (infoState.ordinal) {
                0,
                1,
                -> return
                // Ordinal 3 shows the failure toast and the update dialog, then still falls
                // through to the back stack step below.
                3 -> {
                    Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show()
                    activity.showUpdateDialog()
                }
                2 -> {
                    // When the output data carries "update_app", only the toast is shown and the
                    // periodic work is not scheduled.
                    if (workInfo.d.a("update_app")) {
                        Toast.makeText(activity, R.string.update_required, Toast.LENGTH_SHORT).show()
                    } else {
                        GlobalContext.get().get<Logger>()
                            .withTag(InitCallback::class.simpleName ?: "Unknown")
                            .i("Adding periodic update work")
                        val triggerSet = LinkedHashSet<Any>()
                        val networkRequest = n8.i_2(null)
                        // Content URI triggers go into the constraints only from API 24; below
                        // that an empty set is used.
                        val contentUriTriggers = if (Build.VERSION.SDK_INT >= 24) triggerSet.toSet() else emptySet()
                        val constraints = e8.e_2(
                            networkRequest,
                            e8.x_2.CONNECTED,
                            false,
                            false,
                            false,
                            false,
                            -1L,
                            -1L,
                            contentUriTriggers,
                        )
                        // Book work repeats every 12 hours and runs only with a connected network.
                        val workRequestBuilder = e8.f0_2(BookWorker::class.java)
                            .q(UPDATE_BOOK_REPEAT_INTERVAL_IN_HOURS, TimeUnit.HOURS) as e8.f0_2
                        (workRequestBuilder.u as m8.p_2).j = constraints
                        val workRequest = workRequestBuilder.b() as e8.g0_2
                        // The request is enqueued under "periodic_books_check", so success runs
                        // keep a single named periodic job rather than piling up copies.
                        f8.s_2.d(activity).b("periodic_books_check", workRequest)

                        fc.j_2.g(
                            activity.findViewById<View>(android.R.id.content),
                            R.string.download_successful,
                        )
                            .i()
                        // Activities opened with the "external_menu" extra close once the download
                        // is done instead of rebuilding navigation.
                        if (activity
                                .intent
                                .getBooleanExtra("external_menu", false)
                        ) {
                            GlobalContext.get().get<Logger>()
                                .withTag(BookActivity::class.simpleName ?: "Unknown")
                                .d("Done downloading. Closing Activity.")
                            activity.finish()
                        } else {
                            activity
                                .supportFragmentManager
                                .V()
                            activity.setupNavigation()
                        }
                    }
                }
                4,
                5,
                -> return
                else -> throw NoWhenBranchMatchedException()
            }
            val supportFragmentManager = activity.supportFragmentManager
            supportFragmentManager.y(
                i1(supportFragmentManager, null, -1, 0),
                false,
            )
            // Runs after every handled state (2 or 3), once the back stack operation has been
            // queued.
            controller.k(activity)
        }
    }

    private companion object {
        const val UPDATE_BOOK_REPEAT_INTERVAL_IN_HOURS = 12L
    }
}
