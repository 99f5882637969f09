package unnamed

import android.content.Context
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

/**
 * Holds the application context and the sub directory that make up the application's
 * storage path, together with the file system used with it.
 */
object AppStorage {

    /**
     * Application context whose files directory holds the storage path.
     */
    lateinit var appContext: Context

    /**
     * Sub directory inside the application's files directory.
     */
    lateinit var subDir: String

    /**
     * fileSystem is a field of AppStorage itself, so it does not depend on appContext or subDir
     * being set.
     */
    @JvmField
    val fileSystem = FileSystem.SYSTEM

    /**
     * Path of the sub directory inside the application's files directory.
     */
    val store: Path
        get() {
            // Both appContext and subDir must be assigned before store is read. Otherwise lateinit
            // throws. The path is rebuilt on every read.
            val base = appContext.filesDir.toString() + "/" + subDir
            return base.toPath()
        }
}
