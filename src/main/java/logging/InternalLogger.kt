/*
 * warn logs at warning level and log at info level, both through logger().
 */
package logging

/** The app's internal log lines (warnings and plain messages), written through the app's logger. */
object InternalLogger {
    fun warn(message: String) = logger().w(message)

    fun log(message: String) = logger().i(message)
}
