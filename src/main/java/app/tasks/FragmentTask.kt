package app.tasks

import androidx.fragment.app.Fragment
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Background jobs started from a screen; kind 2 refreshes the account data (debug settings): it
 * runs the licence token refresh work (appbase legacy TokenWorker, named by class) once now.
 */
class FragmentTask(
    val fragment: Fragment,
    val unused: Any?,
    val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        when (kind) {
            2 -> {
                val context = fragment.requireContext().applicationContext
                val worker = Class.forName(TOKEN_WORKER, true, context.classLoader)
                    .asSubclass(ListenableWorker::class.java)
                WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(worker))
            }
        }
        return Unit
    }

    companion object {
        const val TOKEN_WORKER = "pl.mp.library.appbase.legacy.TokenWorker"
    }
}
