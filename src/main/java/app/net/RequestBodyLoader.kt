/*
 * Runs one of three suspending jobs from a single invoke, chosen by the constructor that set kind.
 * Kind 0 runs a q_2 block on impl.a and applies any range it returns to a b1_2, but only if the
 * text and mapping have not changed meanwhile. Kind 1 sets up a y2_2 state. Any other kind copies
 * an HTTP request body from input to the receiver's output channel. Each constructor fills only
 * its own fields and leaves the rest null or zero, so invoke force-unwraps just the fields its
 * kind set. For the body, Transfer-Encoding is checked first, then contentLength, then the
 * connection options.
 */
package app.net

import app.tasks.i2_2
import app.tasks.y2_2
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** A suspending task; the constructor used decides which work [invoke] does. */
class RequestBodyLoader private constructor(
    private val kind: Int,
    private val behaviors: m_2? = null,
    private val text: String? = null,
    private val range: Long = 0L,
    private val previousSelection: o3.m0_2? = null,
    private val manager: b1_2? = null,
    private val offsetMapping: u3.q_2? = null,
    private val state: y2_2? = null,
    private val owner: i0.h_2? = null,
    private val details: i0.d_2? = null,
    private val packedValue: Long = 0L,
    private val job: pk.f1_2? = null,
    private val version: gg.w_2? = null,
    private val contentLength: Long = 0L,
    private val transferEncoding: String? = null,
    private val connectionOptions: hg.f_2? = null,
    private val input: io.ktor.utils.io.u_2? = null,
) {
    constructor(
        behaviors: m_2,
        text: String,
        range: Long,
        previousSelection: o3.m0_2?,
        manager: b1_2,
        offsetMapping: u3.q_2,
    ) : this(
        kind = 0,
        behaviors = behaviors,
        text = text,
        range = range,
        previousSelection = previousSelection,
        manager = manager,
        offsetMapping = offsetMapping,
    )

    constructor(
        state: y2_2,
        owner: i0.h_2,
        details: i0.d_2,
        packedValue: Long,
        job: pk.f1_2,
    ) : this(
        kind = 1,
        state = state,
        owner = owner,
        details = details,
        packedValue = packedValue,
        job = job,
    )

    constructor(
        version: gg.w_2,
        contentLength: Long,
        transferEncoding: String?,
        connectionOptions: hg.f_2?,
        input: io.ktor.utils.io.u_2,
    ) : this(
        kind = 2,
        version = version,
        contentLength = contentLength,
        transferEncoding = transferEncoding,
        connectionOptions = connectionOptions,
        input = input,
    )

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val impl = behaviors as s_2
                // The q_2 block runs only for non-empty text when o3.m0_2.c is false for range;
                // otherwise suggestion is null and nothing is applied.
                val suggestion = if (text!!.isNotEmpty() && !o3.m0_2.c(range)) {
                    withContext(
                        impl.a,
                        q_2(impl, r_2(range, impl, text, null), null) as suspend CoroutineScope.() -> Any?,
                    )
                } else {
                    null
                }
                val suggested = suggestion as o3.m0_2?
                if (suggested != null) {
                    // packed holds two 32-bit offsets, high half first; for example
                    // 0x0000000500000009 yields 5 and 9, and each goes through offsetMapping.b
                    // before both are passed to o3.e0_2.b.
                    val packed = suggested.a
                    val mapped = o3.e0_2.b(
                        offsetMapping!!.b((packed shr 32).toInt()),
                        offsetMapping.b((packed and 0xffffffffL).toInt()),
                    )
                    // Apply only while the text and mapping are still the ones the suggestion was made for.
                    if (!o3.m0_2.a(mapped, previousSelection) &&
                        manager!!.n().a.t == text &&
                        offsetMapping === manager.b
                    ) {
                        // The mapped value is sent through manager.c and also kept in manager.w.
                        manager.c.invoke(b1_2.e(manager.n().a, mapped))
                        manager.w = o3.m0_2(mapped)
                    }
                }
                return Unit
            }

            1 -> {
                val scope = receiver as i2_2
                // state.e is assigned before state.a is called with the two objects built from the
                // same owner, state and details.
                state!!.e = i0.h_2.C0(owner!!, details!!, packedValue)
                state.a(ao.l_2(owner, state, job!!, scope), cp.j_2(owner, state, details, 4))
                return Unit
            }

            else -> {
                // receiver must be an io.ktor.utils.io.h1_2; the body is written to its s field.
                val output = (receiver as io.ktor.utils.io.h1_2).s
                val body = input!!
                if (transferEncoding != null) {
                    val chunked: Boolean
                    // A whole header that ig.h_2.a matches to "chunked" or "identity" skips the
                    // split; any other value is parsed as a comma-separated list.
                    if (ig.h_2.a(transferEncoding, 0, transferEncoding.length, "chunked")) {
                        chunked = true
                    } else if (!ig.h_2.a(transferEncoding, 0, transferEncoding.length, "identity")) {
                        var seenChunked = false
                        // Each token is trimmed and lowercased with Locale.ROOT; for example
                        // "identity, chunked" ends with chunked true, while "gzip, chunked" stops
                        // at gzip and returns null.
                        for (part in transferEncoding.split(",")) {
                            val encoding = part.trim().lowercase(Locale.ROOT)
                            if (encoding == "chunked") {
                                // A second chunked token, as in "chunked, chunked", passes the
                                // header to bd.k.p and returns null.
                                if (seenChunked) {
                                    bd.k.p(transferEncoding, "Double-chunked TE is not supported: ")
                                    return null
                                }
                                seenChunked = true
                            } else if (encoding != "identity") {
                                h3.a_2.m("Unsupported transfer encoding $encoding")
                                return null
                            }
                        }
                        chunked = seenChunked
                    } else {
                        chunked = false
                    }
                    // A chunked body is copied through hg.e_2.b, and contentLength is never looked
                    // at.
                    if (chunked) {
                        hg.e_2.b(body, output)
                        return Unit
                    }
                }
                // -1 means no length was given; any other value, including 0, is passed to q0_2.g
                // as the limit.
                if (contentLength != -1L) {
                    io.ktor.utils.io.q0_2.g(body, output, contentLength)
                } else if (connectionOptions?.a_3 == true ||
                    (connectionOptions == null && version == gg.w_2.g)
                ) {
                    // Without a length the body runs until the connection closes.
                    io.ktor.utils.io.q0_2.g(body, output, Long.MAX_VALUE)
                } else {
                    // With no usable encoding, no length and no sign that the connection closes,
                    // the failure goes to output.a instead of being thrown, and invoke still
                    // returns Unit.
                    output.a(IllegalStateException("Failed to parse request body: request body length should be specified,\nchunked transfer encoding should be used or\nkeep-alive should be disabled (connection: close)"))
                }
                return Unit
            }
        }
    }
}
