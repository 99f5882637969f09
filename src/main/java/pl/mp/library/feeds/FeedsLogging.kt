/*
 * Thin wrappers over Kermit's global logger, plus a helper that turns HTML into plain text.
 */
package pl.mp.library.feeds

import android.text.Html
import co.touchlab.kermit.Logger

/**
 * Logging and HTML helpers used by the feeds module (Kermit's default logger).
 */
fun Any.logd(message: String) = Logger.withTag(this::class.simpleName ?: "Unknown").d(message)

fun logw(message: String) = Logger.w(message)

fun loggerd(message: String) = Logger.d(message)

fun logi_d(message: String) = Logger.i(message)

fun loge(message: String, e: Throwable) = Logger.e(message, e)

/**
 * A throwable without a message is logged with empty text but still carries its stack trace.
 */
fun Throwable.logError() = Logger.e(message ?: "", this)

/**
 * Legacy mode separates block elements with blank lines, and the markup is dropped from the
 * returned string.
 */
fun String.fromHtmlString(): String = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
