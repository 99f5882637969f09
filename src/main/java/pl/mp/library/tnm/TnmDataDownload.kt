/*
 * Runs the TNM data download as one coroutine on the activity's lifecycle scope: download, unpack,
 * move into place, then UI cleanup and the ready callback. Each step starts only after the
 * previous one has returned. Java callers reach it as TnmDataDownload.startDownload.
 */
@file:JvmName("TnmDataDownload")

package pl.mp.library.tnm

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import pl.mp.library.appbase.network.DownloadTask
import pl.mp.library.appbase.network.MoveDbTask
import pl.mp.library.appbase.network.UnpackTask
import java.util.Objects

/**
 * Downloads the TNM data (gzip), unpacks it, moves the file into the database "tnm_data", removes
 * the download fragment and tells the screen the data is ready.
 */
fun startDownload(activity: ActivityMain) {
    // Tied to the activity's lifecycle, so the whole chain is cancelled if the activity is
    // destroyed first.
    activity.lifecycleScope.launch {
        val downloadTask = DownloadTask(activity, "https://data.example/files/mobile/tnm_data_1.gz", true)
        downloadTask.sendProgressTitle("CHECKING")
        val archivePath = downloadTask.start()
        // A null archive path from the download throws here before unpacking starts.
        val unpacked = UnpackTask(activity, Objects.requireNonNull<String>(archivePath)).unpack()
        // The first unpacked entry is moved into the database under the name tnm_data.
        // An empty list makes this throw.
        MoveDbTask(activity, (unpacked as List<*>).first() as String, "tnm_data").move()
        // The download fragment is removed, if present, before the activity is told the data is
        // ready.
        val downloadFragment = activity.supportFragmentManager.findFragmentByTag("download")
        if (downloadFragment != null) {
            // commitAllowingStateLoss lets the removal go through even when the activity's state
            // was already saved.
            activity.supportFragmentManager.beginTransaction().remove(downloadFragment).commitAllowingStateLoss()
        }
        activity.onDataReady()
    }
}
