/*
 * Builds ProcessInfo records from the ActivityManager's running processes that share this app's
 * uid. getCurrentProcess picks the record whose pid matches the caller. If none matches, it builds
 * one from the platform's own process name. isCurrent marks the process named like the
 * application's main process.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import model.ProcessInfo
import model.ProcessInfoBuilder
import o6.v_2

/** Utility class providing details of the app's processes. */
object ProcessUtils {
    /**
     * Returns current process.
     *
     * @param ctx application context.
     */
    fun getCurrentProcess(ctx: Context): ProcessInfo {
        val myPid = Process.myPid()
        // Throws when any same-uid process lacks a name, because getAppProcesses then returns
        // null.
        return getAppProcesses(ctx)!!
            .find { it.pid == myPid }
            ?: ProcessInfoBuilder().apply {
                // Above API 33, Process.myProcessName is used, and from API 28
                // Application.getProcessName. Older versions get an empty name.
                name =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        Process.myProcessName()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Application.getProcessName() ?: ""
                    } else {
                        ""
                    }
                pid = myPid
                importance = 0
                isCurrent = false
            }.build()
    }

    /** Returns the running processes of this app's uid, or null when one has no name. */
    @JvmStatic
    fun getAppProcesses(ctx: Context): List<ProcessInfo>? {
        val myUid = ctx.applicationInfo.uid
        val mainProcessName = ctx.applicationInfo.processName

        // A missing service or null process list gives an empty list, so the result is then empty
        // rather than null.
        val list = (ctx.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses?.toMutableList() ?: emptyList()

        return list.filter { it.uid == myUid }.map {
            val name = it.processName ?: run {
                v_2.i("Null processName")
                // This returns from getAppProcesses itself, discarding every record built so far.
                return null
            }

            val importance = it.importance
            val pid = it.pid
            ProcessInfoBuilder().apply {
                this.name = name
                this.pid = pid
                this.importance = importance
                this.isCurrent = name == mainProcessName
            }.build()
        }
    }
}
