/*
 * Runs the drugs data update from a download screen. startUpdate queues the update worker, waits
 * 15 seconds, and then observes that worker's state using the id stored in MedsPref. If the worker
 * is still only enqueued, it is cancelled and DrugsTask runs directly on the IO dispatcher. When
 * the update ends, the updated flag is cleared and banners and ads are refreshed before the base
 * class finishes.
 */
package pl.mp.library.drugs

import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import co.touchlab.kermit.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.mp.library.appbase.banners.BannersUpdate
import pl.mp.library.appbase.network.DownloadFragment
import pl.mp.library.drugs.ads.AdsUpdate
import pl.mp.library.drugs.data.DrugsTask
import pl.mp.library.drugs.data.DrugsUpdateWorker
import pl.mp.library.drugs.data.MedsPref
import java.util.UUID

class UpdateMedsFragment : DownloadFragment() {
  private fun failsafeDownload() {
    FirebaseCrashlytics.getInstance()
      .log("DRUGS UPDATE: Failsafe download task")
    lifecycleScope.launch {
      // start(true) runs off the main thread, inside a coroutine owned by the fragment's lifecycle
      // scope.
      withContext(Dispatchers.IO) { DrugsTask(requireContext()).start(true) }
    }
  }

  override fun startUpdate() {
    super.startUpdate()
    // The id checked after the delay is read from MedsPref.updateWorkerId, not taken from this
    // call.
    DrugsUpdateWorker.updateNow(requireContext())
    lifecycleScope.launch {
      // If the worker is still only enqueued after the delay, cancel it and download directly.
      delay(15000)
      // An empty stored id leaves nothing to check, so no fallback runs.
      if (MedsPref.updateWorkerId.isEmpty()) {
        return@launch
      }
      val workManager = WorkManager.getInstance(requireContext())
      // UUID.fromString throws IllegalArgumentException on a malformed stored id.
      val workerId = UUID.fromString(MedsPref.updateWorkerId)
      // The observer is bound to the fragment's lifecycle, and LiveData delivers the current state
      // as soon as the fragment is active.
      workManager.getWorkInfoByIdLiveData(workerId).observe(this@UpdateMedsFragment) { workInfo ->
        workInfo?.let {
          val tag = this::class.simpleName ?: "Unknown"
          Logger.withTag(tag).d("Work ${workInfo.id}, ${workInfo.state}")
          // Only ENQUEUED triggers the fallback. RUNNING, SUCCEEDED and every other state are just
          // logged.
          when (workInfo.state) {
            WorkInfo.State.ENQUEUED -> {
              Logger.withTag(tag).d("Task not started")
              FirebaseCrashlytics.getInstance()
                .log("DRUGS UPDATE: Work manager task not started ")
              // Cancelling before the direct download keeps the worker and DrugsTask from both
              // running.
              WorkManager.getInstance(requireContext())
                .cancelWorkById(UUID.fromString(MedsPref.updateWorkerId))
              failsafeDownload()
            }

            else -> Logger.withTag(tag).d("Task state: ${workInfo.state}")
          }
        }
      }
    }
  }

  override fun updateEnded() {
    // The flag is cleared and banners and ads are refreshed with the application context before
    // super.updateEnded runs.
    MedsPref.showMedsUpdated = false
    BannersUpdate.update(requireActivity().applicationContext, true)
    AdsUpdate(requireActivity().applicationContext).update(true)
    super.updateEnded()
  }
}
