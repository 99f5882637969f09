/*
 * Extracts a downloaded archive on the IO dispatcher and returns the paths of the files it wrote.
 * unpack delegates to unpackFiles, which picks zip or gzip handling from the file extension or
 * from forcedType. Zip entries go into the app's cache directory, while a gzip file is expanded
 * next to itself. In both cases the archive is deleted after extraction, and I/O or security
 * exceptions propagate to the caller of unpack.
 */
package pl.mp.library.appbase.network

import android.annotation.SuppressLint
import android.content.Context
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.ZipFile

class UnpackTask(
    val context: Context,
    val file: String,
    val forcedType: String = ""
) {
    @SuppressLint("DefaultLocale")
    internal fun unpackFiles(packedFile: String): List<String>?
    {
        // Example: "Data.ZIP" gives "zip"; a name without a dot yields the whole lowercased name,
        // which matches no case and returns an empty list with the file left in place.
        var extension: String = packedFile.lowercase().substringAfterLast('.')
        // an explicitly forced type overrides the file extension
        if (forcedType.isNotEmpty()) {
            extension = forcedType
        }

        return when (extension) {
            "zip" -> unzip(packedFile, context)
            "gz" -> unGzip(packedFile)
            else -> emptyList()
        }
    }

    @Throws(IOException::class)
    private fun unzip(path: String, context: Context): List<String>?
    {
        GlobalContext.get().get<Logger>().withTag(UnpackTask::class.simpleName ?: "Unknown").d("Extracting zip")
        val extractedFiles = mutableListOf<String>()
        val file = ZipFile(path)
        val entries = file.entries()
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement()
            // Entries are written under the cache directory by name; for an entry such as "../x"
            // the canonical path leaves the cache directory, and a SecurityException stops the
            // whole extraction.
            file.getEntry(entry.name)?.let { ze ->
                val entryDestination = File(context.cacheDir, entry.name).apply {
                    val entryName = canonicalPath
                    val cacheDirPath = context.cacheDir.canonicalPath

                    // reject entries that would be written outside the cache directory
                    if (!entryName.startsWith(cacheDirPath)) {
                        throw SecurityException("Zip security exception")
                    }
                }
                // Directory entries are only created, not added to the result; return@let skips
                // just this entry.
                if (ze.isDirectory) {
                    entryDestination.mkdirs()
                    return@let
                }
                entryDestination.parentFile?.mkdirs()
                val outputStream = FileOutputStream(entryDestination)
                val inputStream = file.getInputStream(ze)
                val buffer = ByteArray(1024)
                while (true) {
                    val len = inputStream.read(buffer, 0, 1024)
                    if (len == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, len)
                }
                outputStream.close()
                extractedFiles.add(entryDestination.absolutePath)
            }
        }
        file.close()
        // The archive is deleted only after every entry has been extracted.
        File(path).delete()

        GlobalContext.get().get<Logger>().withTag(UnpackTask::class.simpleName ?: "Unknown").d("Extracted ${extractedFiles.size} files")
        return extractedFiles
    }

    @Throws(IOException::class)
    private fun unGzip(path: String): List<String>?
    {
        GlobalContext.get().get<Logger>().withTag(UnpackTask::class.simpleName ?: "Unknown").d("Extracting gzip")
        val gzipFile = File(path)
        // The output path drops the last extension, so "/cache/db.gz" becomes "/cache/db" in the
        // same directory.
        val extractedFile = gzipFile.canonicalPath.substringBeforeLast('.')
        val gzipStream = GZIPInputStream(FileInputStream(gzipFile), 8192)
        val fileOutputStream = FileOutputStream(extractedFile)
        gzipStream.use {
            fileOutputStream.use {
                gzipStream.copyTo(fileOutputStream)
            }
        }
        fileOutputStream.flush()
        fileOutputStream.close()
        gzipFile.delete()

        return listOf(extractedFile)
    }

    suspend fun unpack(): List<String>? = coroutineScope {
        withContext(Dispatchers.IO) {
            unpackFiles(file)
        }
    }
}
