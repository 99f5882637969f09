/*
 * Holds one helper that reports a caught error to Crashlytics without rethrowing, so the caller
 * keeps running afterwards.
 */
package pl.mp.library.drugs.room.model.custom

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a handled error to Crashlytics: the message goes into the log, the exception is recorded.
 */
fun crash(message: String, e: Throwable) {
    FirebaseCrashlytics.getInstance().log(message)
    FirebaseCrashlytics.getInstance().recordException(e)
}
