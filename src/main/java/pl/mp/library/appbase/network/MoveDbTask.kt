package pl.mp.library.appbase.network

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class MoveDbTask(val context: Context, val file: String, val name: String) {

    suspend fun move(): Boolean = coroutineScope {
        withContext(Dispatchers.IO) {
            val src = File(file)
            val dst = File(context.getDatabasePath(name).canonicalPath).also {
                if (it.exists()) {
                    // remove the existing database together with its companion files
                    val parent = context.getDatabasePath(name).parentFile
                    // Deletes the database file and its companion files (name followed by "-")
                    // in the database folder.
                    parent?.listFiles()?.let { list ->
                        list.filter { file ->
                            file.name == name || file.name.startsWith("$name-")
                        }.forEach {
                            it.delete()
                        }
                    }
                }
            }
            // Copy with overwrite false fails if the target still exists, so the deletion above
            // must succeed first.
            src.copyTo(dst, false)
            dst.setReadable(true)
            dst.setWritable(true)
            // The source is removed only after a successful copy; the result reports whether that
            // delete succeeded.
            src.delete()
        }
    }
}
