/*
 * Downloads a file into the app's private files directory and unpacks it, either as a gzip stream
 * into one file or as a zip archive into a directory. Both public methods call downloadFile, then
 * decompress, delete the archive and return the output path. Zip extraction reports progress
 * through local broadcasts: one before the first entry with the entry total, then one after each
 * entry with the running count.
 */
package pl.mp.library.appbase.network

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.touchlab.kermit.Logger
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.R
import errors.ErrorUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object Download {
    const val DATA_PROGRESS = "data_progress"
    const val DATA_MAX = "data_max"
    const val DATA_TEXT = "data_text"
    const val DATA_STATUS = "data_status"
    const val UPDATE_BROADCAST = "pl.mp.empendium.NetworkService.BROADCAST"
    const val UPDATE_PROGRESS = "pl.mp.empendium.NetworkService.BROADCAST_PROGRESS"
    @Throws(IOException::class)
    private fun downloadFile(ctx: Context, downloadUrl: String): File {
        val url = URL(downloadUrl)
        val fileName = File(url.path).name
        val connection = url.openConnection()
        connection.connect()
        val input = BufferedInputStream(url.openStream(), 8192)
        val file = File(ctx.filesDir, fileName)
        val output = FileOutputStream(file)
        input.use { inputStream ->
            output.use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        output.flush()
        output.close()
        input.close()
        return file
    }

    private fun sendProgressBroadcast(ctx: Context, progress: Int, max: Int, text: Int) {
        val broadcastIntent = Intent(UPDATE_PROGRESS)
        broadcastIntent.putExtra(DATA_PROGRESS, progress)
        broadcastIntent.putExtra(DATA_MAX, max)
        broadcastIntent.putExtra(DATA_TEXT, text)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(broadcastIntent)
    }

    @Throws(IOException::class)
    private fun unzipEntry(zipFile: ZipFile, entry: ZipEntry, outputDir: String) {
        // The prefix check only matches if outputDir is already canonical; with "/files/pack", an
        // entry "../x" resolves to "/files/x" and is rejected, and the appended separator also
        // rejects a sibling such as "/files/pack2/x".
        val file = File(outputDir, entry.name)

        // Entries resolving outside the output directory are rejected before anything is written
        if (file.canonicalPath.startsWith(outputDir + File.separator)) {
            if (entry.isDirectory) {
                file.mkdirs()
                return
            }
            // Parent folders are created here because a file entry can come before, or without, an
            // entry for its directory.
            file.parentFile?.mkdirs()
            val inputStream = BufferedInputStream(zipFile.getInputStream(entry))
            val outputStream = BufferedOutputStream(FileOutputStream(file))
            try {
                inputStream.use { input ->
                    outputStream.use {output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: Exception) {
                GlobalContext.get().get<Logger>().e("", e)
                // The partial file is removed so a failed copy leaves no truncated output, and the
                // rethrow stops the loop in downloadZip.
                file.delete()
                throw e
            } finally {
                outputStream.close()
                inputStream.close()
            }
        } else {
            // A rejected entry is only reported; nothing is thrown, so extraction goes on with the
            // next entry.
            ErrorUtil.reportError("Zip file error")
        }
    }

    @Throws(IOException::class)
    fun downloadGz(ctx: Context, urlString: String): String {
        val gzipFile = downloadFile(ctx, urlString)
        // The output path drops the last extension: "/files/db.sqlite.gz" becomes
        // "/files/db.sqlite".
        val pathOut = gzipFile.canonicalPath.substringBeforeLast(".")
        val gz = GZIPInputStream(FileInputStream(gzipFile), 8192)
        val output = FileOutputStream(pathOut)
        gz.use { zipInputStream ->
            output.use { bufferSize ->
                zipInputStream.copyTo(bufferSize)
            }
        }
        output.flush()
        output.close()
        // The archive is deleted only after decompression has finished; if copying throws, it
        // stays on disk.
        gzipFile.delete()
        return pathOut
    }

    @Throws(IOException::class)
    fun downloadZip(ctx: Context, downloadUrl: String): String {
        val zipFile = downloadFile(ctx, downloadUrl)
        val zFile = ZipFile(zipFile)
        sendProgressBroadcast(ctx, 0, zFile.size(), R.string.extracting_file)
        // For "/files/pack.zip" the extraction directory is "/files/pack"; it is created before
        // any entry is written.
        val path = zipFile.canonicalPath.replaceFirst(Pattern.compile(".zip").toRegex(), "")
        File(path).mkdirs()
        val items = zFile.entries()
        var counter = 0
        while (items.hasMoreElements()) {
            val entry = items.nextElement() as ZipEntry
            unzipEntry(zFile, entry, path)
            // Every entry is counted, including directories and rejected ones, so the last
            // broadcast reports zFile.size().
            counter++
            sendProgressBroadcast(ctx, counter, zFile.size(), 0)
        }
        zFile.close()
        zipFile.delete()
        return path
    }
}
