/*
 * Zips every file in the app's log store into the cache directory and offers the archive through a
 * share chooser. If there is nothing to export or the write fails, it shows a snackbar instead.
 * The work runs on the calling thread inside invoke. The archive is written first, then the
 * outcome is mapped to a sentinel string that picks the UI response.
 */
package app.pin

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.google.android.material.snackbar.Snackbar
import okio.Path.Companion.toPath
import okio.buffer
import okio.sink
import org.koin.core.context.GlobalContext
import pl.mp.empendium.R
import pl.mp.library.ewus.ui.EwusHistoryActivity
import unnamed.AppStorage
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Action for the eWUŚ history screen: index 0 navigates back, any other index
 * zips the saved logs and shares them by e-mail.
 */
class ExportLogsAction(private val activity: EwusHistoryActivity, private val id: Int,) : () -> Unit {

    override fun invoke(): Unit {
        activity.let { activity ->
            if (id == 0)
                activity.onBackPressedDispatcher.onBackPressed()
            else {
                // The archive path is fixed, so each export truncates and overwrites the previous
                // logs.zip in the cache directory.
                val pathZip = AppStorage.appContext.cacheDir.absolutePath
                    .toPath().resolve("logs.zip")

                // listOrNull yields null when the store directory does not exist, so a missing
                // directory counts as having no logs.
                val logs = AppStorage.fileSystem.listOrNull(AppStorage.store).orEmpty()
                // The && short-circuits, so with no logs nothing is written and saved stays false.
                // Any exception while zipping yields false instead of propagating.
                val saved = logs.isNotEmpty() && try {
                    val fileOut = AppStorage.fileSystem.sink(pathZip).buffer()
                    // Closing the ZipOutputStream through use writes the zip's central directory
                    // and also closes fileOut beneath it.
                    ZipOutputStream(fileOut.outputStream()).use {  zos ->
                        logs.forEach { file ->
                            zos.putNextEntry(ZipEntry(file.name))
                            // Each log is copied whole into its own entry, named by the file name
                            // alone, so the archive has no folders.
                            AppStorage.fileSystem.source(file).buffer().use { source ->
                                //copy data
                                source.readAll(zos.sink())
                            }
                            zos.closeEntry()
                        }
                    }
                    true
                } catch (e: Exception) {
                    false
                }

                // Sentinel strings pick the outcome: "0" means no logs, "" means a failed write,
                // and anything else is the archive path. For example, two logs zipped successfully
                // yield the absolute path of logs.zip.
                when (val path = when {
                    logs.isEmpty() -> "0"
                    !saved -> ""
                    else -> pathZip.toFile().toString()
                }) {
                    "" -> Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        R.string.ewus_history_save_failed, Snackbar.LENGTH_SHORT
                    ).show()
                    "0" -> Snackbar.make(activity.findViewById(android.R.id.content), R.string.ewus_no_history, Snackbar.LENGTH_SHORT).show()
                    else -> try {
                        // The authority is the package name plus ".fileprovider". If no matching
                        // provider covers the cache directory, getUriForFile throws and the catch
                        // below handles it.
                        val attached = FileProvider.getUriForFile(
                            activity, activity.packageName + ".fileprovider",
                            File(path)
                        )
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_SUBJECT, "[eWU\u015a] Potwierdzenia")
                        intent.putExtra(Intent.EXTRA_TEXT, "Potwierdzenia eWU\u015a w za\u0142\u0105czniku")
                        intent.putExtra(Intent.EXTRA_STREAM, attached)
                        activity.startActivity(Intent.createChooser(intent, "Wy\u015blij email..."))
                    } catch (e: Exception) {
                        // The failure is shown in a dialog that cannot be dismissed by tapping
                        // outside it and has a single OK button.
                        AlertDialog.Builder(activity).apply {
                            this.setMessage("Nie powiod\u0142o si\u0119 wys\u0142anie wiadomo\u015bci e-mail"); this.setCancelable(
                            false
                        )
                            this.setPositiveButton("OK", null)
                            this.create().show()
                        }
                        val logger = GlobalContext.get().get<Logger>()
                        val tag = EwusHistoryActivity::class.simpleName ?: "Unknown"
                        val config = logger.config
                        val taggedLogger = logger.withTag(tag)
                        // The exception is logged at Info, tagged with the activity class name,
                        // and falls back to the stack trace when it has no message. The severity
                        // check skips logging when the configured minimum is above Info.
                        val message = e.message ?: e.stackTraceToString()
                        if (config.minSeverity <= Severity.Info) {
                            taggedLogger.i(message)
                        }
                    }
                }
            }
        }
    }
}
