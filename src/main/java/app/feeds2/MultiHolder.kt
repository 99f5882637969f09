/*
 * Bundles several unrelated helpers behind three untyped slots (primary, secondary, tertiary),
 * with the constructor-set kind deciding what each slot holds and which methods apply. Roles in
 * the code include a lock-guarded font result cache, a job scheduler for transport uploads, a
 * per-thread value store, an operation recorder replayed onto an applier, a styled-attribute
 * reader, and an emoji trie scanner with a glyph cache. There are also a linked-value string
 * builder and a pair of stream wrappers over a socket or exchange. Every method casts the slots to
 * the types its role needs, so it must only be called on a holder built by the matching
 * constructor; otherwise the cast throws ClassCastException. The recorder's d, g, f, a, i, c, e
 * and h calls append op codes in the exact order that executeAndFlush later reads back.
 */
package app.feeds2

import a.a_2
import app.messaging.z_2
import app.events.f1_2
import app.events.v4_2
import ad.x_2
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.u1_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import app.ui2.e2_2
import e8.k0_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Arrays
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.Adler32
import km.a0_2
import km.g0_2
import km.h0_2
import me.d1_2
import o6.v_2
import q.t0_2
import q.u_2
import q1.n2_2
import q1.o1_2
import u5.t_2
import y.b0_2
import y.f0_2
import y.o0_2

// Multi-purpose holder: [kind] selects the role that the three slots play.
class MultiHolder : oe.b_2, q1.c_2, v9.b_2, g0_2 {
    /**
     * Fixed at construction; get, b, t, cancel and toString branch on it to decide how to read the
     * slots.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot whose type depends on kind, e.g. a Context for attribute readers or the op-code
     * list for the recorder.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * Only kinds 10, 23 and 25 set up more than one slot here; kind 11 leaves all three null, and
     * any other kind gets just a fresh primary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 10 is the font cache used by runCached, getCached and put: primary stores
            // non-null results, secondary stores null results and tertiary is the lock object.
            10 -> {
                primary = u1_2(16)
                val emptyGroup = o0_2.a
                secondary = f0_2()
                tertiary = ld.a_2()
            }
            11 -> {
            }
            23 -> {
                primary = WeakHashMap<Any?, Any?>()
                secondary = WeakHashMap<Any?, Any?>()
                tertiary = WeakHashMap<Any?, Any?>()
            }
            25 -> {
                // The AtomicReference starts at y1.d_2.c; secondary is a bare object that set
                // locks on.
                primary = AtomicReference<Any?>(y1.d_2.c)
                secondary = Any()
            }
            else -> {
                val emptyGroup = o0_2.a
                primary = f0_2()
            }
        }
    }

    /**
     * Releases the TypedArray held by attribute readers; getColorStateList, getDrawable,
     * getDrawableIfKnown and getFont must not be called after this.
     */
    fun recycle() {
        (secondary as TypedArray).recycle()
    }

    /**
     * Checks the non-null store and then the null store under the lock; any hit returns its stored
     * value, which is null for a recorded miss, without running block.
     */
    suspend fun runCached(font: s3.c_2, loader: v4_2, block: suspend () -> Any?): Any? {
        val key = s3.k(font)
        synchronized(tertiary as ld.a_2) {
            var entry = (primary as u1_2).k(key) as s3.j_2?
            if (entry == null) {
                entry = (secondary as f0_2).g(key) as s3.j_2?
            }
            if (entry != null) {
                return entry.a
            }
        }
        // The lock is released while block runs, so concurrent callers with the same key can each
        // run it before either stores a result.
        val result = block()
        synchronized(tertiary as ld.a_2) {
            // Recording a null result means the next lookup returns null at once instead of
            // running block again.
            if (result == null) {
                (secondary as f0_2).m(key, s3.j_2(null))
            } else {
                (primary as u1_2).s(key, s3.j_2(result))
            }
        }
        return result
    }

    /**
     * Builds a JobInfo for the transport context, skipping the work when an equal or later attempt
     * is already pending.
     */
    fun schedule(transportContext: t9.i_2, attemptNumber: Int, force: Boolean) {
        val config = tertiary as z9.a_2
        val context = primary as Context
        val serviceComponent = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        // The job id is an Adler32 checksum over package name, backend name, the priority's int
        // and any extras, so the same context always yields the same id.
        val checksum = Adler32()
        checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = transportContext.a
        checksum.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val buffer = ByteBuffer.allocate(4)
        val priority = transportContext.c
        checksum.update(buffer.putInt(da.a_2.a(priority)).array())
        val extrasBytes = transportContext.b
        if (extrasBytes != null) {
            checksum.update(extrasBytes)
        }
        // checksum.value lies in 0..4294967295; toInt keeps the low 32 bits, e.g. 4000000000
        // becomes -294967296.
        val jobId = checksum.value.toInt()
        // Unless forced, a pending job with this id and an attempt number at least as high ends
        // the call; a lower pending attempt is replaced by the schedule call at the end.
        if (!force) {
            for (pendingJob in jobScheduler.allPendingJobs) {
                val pendingAttempt = pendingJob.extras.getInt("attemptNumber")
                if (pendingJob.id == jobId) {
                    if (pendingAttempt >= attemptNumber) {
                        xh.a_2.s("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext)
                        return
                    }
                    // Only one pending job can carry a given id, so the scan stops at the first
                    // match.
                    break
                }
            }
        }
        // With no row for this backend and priority the next call time defaults to 0.
        val cursor = (secondary as aa.j_2).a()
            .rawQuery(
                "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                arrayOf(backendName, da.a_2.a(priority).toString())
            )
        val nextCallTime: Long = try {
            if (cursor.moveToNext()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
        }
        val builder = JobInfo.Builder(jobId, serviceComponent)
        // The delay comes from config.a using priority, the backend's next call time and the
        // attempt number.
        builder.setMinimumLatency(config.a(priority, nextCallTime, attemptNumber))
        // Flags for this priority become constraints: NETWORK_UNMETERED picks network type 2
        // (otherwise 1), and the charging and idle flags add their requirements.
        val flags = (config.b[priority] as z9.b_2).c
        if (flags.contains(z9.c_2.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (flags.contains(z9.c_2.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(z9.c_2.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // The extras carry what is needed to rebuild the context when the job runs; the extras
        // bytes are Base64-encoded because a PersistableBundle cannot hold a byte array.
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", attemptNumber)
        bundle.putString("backendName", backendName)
        bundle.putInt("priority", da.a_2.a(priority))
        if (extrasBytes != null) {
            bundle.putString("extras", Base64.encodeToString(extrasBytes, 0))
        }
        builder.setExtras(bundle)
        // config.a is called a second time with the same arguments to get the logged delay.
        val logArgs = arrayOf<Any?>(
            transportContext,
            jobId,
            config.a(priority, nextCallTime, attemptNumber),
            nextCallTime,
            attemptNumber
        )
        val tag = xh.a_2.D("JobInfoScheduler")
        // The message is formatted only when the tag is loggable at debug level.
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *logArgs
                )
            )
        }
        jobScheduler.schedule(builder.build())
    }

    /**
     * The thread whose id equals y1.k.a stores into tertiary without locking; any other thread
     * updates its entry in the map under the secondary lock.
     */
    fun set(value: Any?) {
        val threadId = y1.d_2.b()
        if (threadId == y1.k.a) {
            tertiary = value
            return
        }
        synchronized(secondary!!) {
            val map = (primary as AtomicReference<*>).get() as y1.j_2
            val index = map.a(threadId)
            // An index of zero or more means the thread already has a slot in array c; otherwise
            // map.b returns a map including the thread, which replaces the reference.
            if (index >= 0) {
                map.c[index] = value
                return
            }
            @Suppress("UNCHECKED_CAST")
            (primary as AtomicReference<Any?>).set(map.b(threadId, value))
        }
    }

    /**
     * A null name goes to v_2.i with a message and leaves primary unchanged.
     */
    fun setBackendName(backendName: String?) {
        if (backendName != null) {
            primary = backendName
            return
        }
        v_2.i("Null backendName")
    }

    /**
     * Records op 5 with its index operand; the instance goes to the object list, where op 5 reads
     * it during replay.
     */
    override fun a(index: Int, instance: Any?) {
        val opCodes = primary as y.t_2
        opCodes.a(5)
        opCodes.a(index)
        (secondary as b0_2).a(instance)
    }

    /**
     * Kind 27 returns the wrapper built over the socket's source; other kinds must hold the
     * wrapper made by the exchange constructor.
     */
    override fun b(): h0_2 {
        return when (kind) {
            27 -> secondary as km.b0_2
            else -> secondary as yl.f_2
        }
    }

    /**
     * Records op 7; the block is pushed before the value because replay reads two objects in that
     * order.
     */
    override fun c(value: Any?, block: (Any?, Any?) -> Any?) {
        (primary as y.t_2).a(7)
        val objects = secondary as b0_2
        objects.a(block)
        objects.a(value)
    }

    /**
     * Kind 27 cancels the wrapped socket; other kinds cancel the codec of the exchange held in
     * tertiary.
     */
    @Throws(IOException::class)
    override fun cancel() {
        when (kind) {
            27 -> (primary as g0_2).cancel()
            else -> ((tertiary as f1_2).d as zl.f_2).cancel()
        }
    }

    /**
     * Records op 1 with one object argument.
     */
    override fun d(node: Any?) {
        (primary as y.t_2).a(1)
        (secondary as b0_2).a(node)
    }

    /**
     * Records op 8, which takes no operands.
     */
    override fun e() {
        (primary as y.t_2).a(8)
    }

    /**
     * Records op 3 followed by its three int operands.
     */
    override fun f(from: Int, to: Int, count: Int) {
        val opCodes = primary as y.t_2
        opCodes.a(3)
        opCodes.a(from)
        opCodes.a(to)
        opCodes.a(count)
    }

    /**
     * Records op 2 followed by its two int operands.
     */
    override fun g(index: Int, count: Int) {
        val opCodes = primary as y.t_2
        opCodes.a(2)
        opCodes.a(index)
        opCodes.a(count)
    }

    override fun get(): Any? {
        when (kind) {
            2 -> {
                val context = (primary as fh.a_2).get() as kh.g_2
                val settings = (secondary as fh.a_2).get() as d1_2
                val storage = (tertiary as oe.c_2).get() as o5.f_2
                return pe.n_2(context, settings, storage)
            }
            // Two new objects from go.d_2 and dc.f_2 are created on every call; the other three
            // arguments come from the held providers.
            12 -> {
                val eventClock = go.d_2(23)
                val uptimeClock = dc.f_2(23)
                val scheduler = (primary as x_2).get() as y9.a_2
                val uploader = (secondary as md.c_2).get() as od.c_2
                val initializer = (tertiary as w9.a_2).get() as w9.a_2
                return t9.o_2(eventClock, uptimeClock, scheduler, uploader, initializer)
            }
            // Readers never lock: the thread with id y1.k.a reads tertiary, and any other thread
            // searches the current map snapshot, getting null when it has no entry.
            25 -> {
                val threadId = y1.d_2.b()
                val value: Any?
                if (threadId == y1.k.a) {
                    value = tertiary
                } else {
                    val map = (primary as AtomicReference<*>).get() as y1.j_2
                    val index = map.a(threadId)
                    value = if (index >= 0) map.c[index] else null
                }
                return value
            }
            else -> {
                val context = (primary as fh.a_2).get() as Context
                val store = (secondary as fh.a_2).get() as aa.j_2
                val config = (tertiary as ld.a_2).get() as z9.a_2
                return MultiHolder(context, store, config, 29)
            }
        }
    }

    /**
     * Records op 0, which takes no operands.
     */
    override fun h() {
        (primary as y.t_2).a(0)
    }

    /**
     * Records op 6 with its index operand and one object, mirroring a.
     */
    override fun i(index: Int, instance: Any?) {
        val opCodes = primary as y.t_2
        opCodes.a(6)
        opCodes.a(index)
        (secondary as b0_2).a(instance)
    }

    override fun j() {
    }

    /**
     * Collects the names of missing required values; with neither backend name nor priority the
     * message ends with " backendName priority" and null is returned, while extras in secondary
     * may be null.
     */
    fun build(): t9.i_2? {
        var missing = if (primary == null) {
            " backendName"
        } else {
            ""
        }
        if (tertiary == null) {
            missing = missing + " priority"
        }
        if (missing.isEmpty()) {
            return t9.i_2(primary as String, secondary as ByteArray?, tertiary as q9.d_2)
        }
        h3.a_2.o("Missing required properties:" + missing)
        return null
    }

    /**
     * Encoders are looked up by the value's exact runtime class, so a subclass of a registered
     * class finds no encoder and the call throws.
     */
    @Throws(IOException::class)
    fun encode(value: Any, stream: ByteArrayOutputStream) {
        val encoders = primary as HashMap<*, *>
        val context = vd.f_2(stream, encoders, secondary as HashMap<*, *>, tertiary as sd.d_2)
        val encoder: sd.a_2? = encoders[value.javaClass] as sd.d_2?
        if (encoder == null) {
            throw sd.b_2("No encoder for " + value.javaClass.toString())
        }
        encoder.a(value, context)
    }

    /**
     * Uses the same two-store lookup as runCached but never loads; a null return means the key was
     * never cached, and an entry whose value is null means a recorded null result.
     */
    fun getCached(font: s3.c_2, loader: v4_2): s3.j_2? {
        val key = s3.k(font)
        var entry: s3.j_2?
        synchronized(tertiary as ld.a_2) {
            entry = (primary as u1_2).k(key) as s3.j_2?
            if (entry == null) {
                entry = (secondary as f0_2).g(key) as s3.j_2?
            }
        }
        return entry
    }

    /**
     * The resource id is resolved through lc.c_2.w with the held context; the TypedArray's own
     * value is used when the attribute is absent, the id is 0, or that lookup returns null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val attributes = secondary as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val list = lc.c_2.w(primary as Context, resourceId)
                if (list != null) {
                    return list
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    /**
     * A non-zero resource id always goes through a_2.s; only an absent attribute or id 0 falls
     * back to the TypedArray.
     */
    fun getDrawable(index: Int): Drawable? {
        val attributes = secondary as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                return a_2.s(primary as Context, resourceId)
            }
        }
        return attributes.getDrawable(index)
    }

    /**
     * Unlike getDrawable there is no fallback: an absent attribute or id 0 gives null, and the
     * lookup runs while holding the manager's lock.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        if ((secondary as TypedArray).hasValue(index)) {
            val resourceId = (secondary as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = u_2.a()
                val context = primary as Context
                val drawable = synchronized(manager) {
                    manager.a.g(context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * The TypedValue in tertiary is created on first use and reused; an id of 0 or a restricted
     * context yields null.
     */
    fun getFont(index: Int, style: Int, callback: t0_2?): Typeface? {
        val resourceId = (secondary as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if (tertiary == null) {
                tertiary = TypedValue()
            }
            val context = primary as Context
            val typedValue = tertiary as TypedValue
            val fontCache = u4.j_2.a
            if (!context.isRestricted) {
                return u4.j_2.b(context, resourceId, typedValue, style, callback, true, false)
            }
        }
        return null
    }

    /**
     * Passes the reused Rect and the first child to RecyclerView.O and returns the Rect's height;
     * an empty RecyclerView gives 0.
     */
    fun getFirstChildHeight(): Int {
        val bounds = tertiary as Rect
        val recyclerView: ViewGroup = primary as RecyclerView
        if (recyclerView.childCount == 0) {
            return 0
        }
        val child = recyclerView.getChildAt(0)
        RecyclerView.O(bounds, child)
        return bounds.height()
    }

    /**
     * Kind 27 returns the wrapper over the socket's sink; other kinds return the exchange wrapper
     * held in primary.
     */
    override fun t(): km.f0_2 {
        return when (kind) {
            27 -> tertiary as a0_2
            else -> primary as yl.e_2
        }
    }

    /**
     * Kind 1 prints only non-null parts, e.g. just a uri gives "NavDeepLinkRequest{ uri=... }".
     */
    override fun toString(): String {
        when (kind) {
            1 -> {
                val mimeType = tertiary as String?
                val action = secondary as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = primary as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            // The walk starts after the head node, so the head's own value is never printed; e.g.
            // values 1 and "a" under name Point give "Point{1, a}".
            7 -> {
                val builder = StringBuilder(32)
                builder.append(primary as String?)
                builder.append('{')
                var holder = (secondary as ja.q_2).t as ja.q_2?
                var separator = ""
                while (holder != null) {
                    val value = holder.s
                    builder.append(separator)
                    // An array value is wrapped once and deep-printed, then the outer brackets are
                    // trimmed, so an int array of 1 and 2 prints as "[1, 2]".
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf<Any?>(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.t as ja.q_2?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Returns the manager only when it is a LinearLayoutManager whose p equals 1; any other
     * manager, or none, gives null.
     */
    fun getVerticalLayoutManager(): LinearLayoutManager? {
        val layoutManager = (primary as RecyclerView).layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return null
        }
        if (layoutManager.p != 1) {
            return null
        }
        return layoutManager
    }

    /**
     * The low two bits of metadata.c cache the answer (0 unchecked, 1 no glyph, 2 glyph) and bit
     * value 4 is preserved, so the paint is queried at most once per metadata item.
     */
    fun hasGlyph(text: CharSequence, start: Int, end: Int, metadata: u5.s_2): Boolean {
        var index = start
        if ((metadata.c and 3) == 0) {
            val glyphChecker = tertiary as u5.d_2
            val item = metadata.b()
            val offset = item.a(8)
            if (offset != 0) {
                (item.v as ByteBuffer).getShort(offset + item.s)
            }
            val builderHolder = u5.d_2.b
            if (builderHolder.get() == null) {
                builderHolder.set(StringBuilder())
            }
            // A single StringBuilder held in u5.d_2.b is cleared and refilled with text[start,
            // end) on each check.
            val builder = builderHolder.get() as StringBuilder
            builder.setLength(0)
            while (index < end) {
                builder.append(text[index])
                index++
            }
            val paint = glyphChecker.a
            val sequence = builder.toString()
            val apiLevel = v4.c_2.a
            val hasGlyph = paint.hasGlyph(sequence)
            val keptBits = metadata.c and 4
            // E.g. c of 4 with a glyph present becomes 6, and 6 and 3 is 2, so the method returns
            // true.
            metadata.c = if (hasGlyph) keptBits or 2 else keptBits or 1
        }
        return (metadata.c and 3) == 2
    }

    /**
     * True when the state's current value is no longer identical to the one captured at
     * construction, or when any ancestor in the parent chain reports a change.
     */
    fun hasChanged(): Boolean {
        if ((primary as n2_2).value === tertiary) {
            val parent = secondary as MultiHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    // Replays the recorded operations onto the applier and clears the recording.
    fun executeAndFlush(applier: k0_2, rememberTracker: y1.i_2) {
        // Ints and objects are read with separate cursors, which must advance in the order the
        // recording methods appended them.
        val opCodes = primary as y.t_2
        val opCount = opCodes.b
        val objects = secondary as b0_2
        val detachedNodes = b0_2()
        try {
            var index = 0
            var objectIndex = 0
            try {
                while (index < opCount) {
                    when (opCodes.c(index++)) {
                        0 -> applier.h()
                        1 -> applier.d(objects.f(objectIndex++))
                        2 -> applier.g(opCodes.c(index++), opCodes.c(index++))
                        3 -> applier.f(opCodes.c(index++), opCodes.c(index++), opCodes.c(index++))
                        4 -> applier.l()
                        5 -> applier.a(opCodes.c(index++), objects.f(objectIndex++))
                        6 -> applier.i(opCodes.c(index++), objects.f(objectIndex++))
                        7 -> {
                            @Suppress("UNCHECKED_CAST")
                            val block = objects.f(objectIndex++) as (Any?, Any?) -> Any?
                            val value = objects.f(objectIndex++)
                            block(applier.n(), value)
                        }
                        // Op 8 passes the applier's current node to node.b() when it is a q1.h_2
                        // accepted by rememberTracker.f.k, adds it to detachedNodes, then calls
                        // applier.e().
                        8 -> {
                            val node = applier.v
                            if (node is q1.h_2) {
                                if (rememberTracker.f.k(node)) {
                                    node.b()
                                }
                            }
                            detachedNodes.a(node)
                            applier.e()
                        }
                    }
                }
                // Every recorded object must have been consumed; a leftover count is reported to
                // q1.s_2.a.
                if (objectIndex != objects.b) {
                    q1.s_2.a("Applier operation size mismatch")
                }
                // Both lists are cleared only after a full replay, so on failure the recording is
                // still intact inside the thrown q1.j_2.
                objects.d()
                opCodes.b = 0
            } catch (e: Exception) {
                // index - 1 is the last position read from the op-code list when the failure
                // occurred.
                throw q1.j_2(objects, detachedNodes, opCodes, index - 1, e)
            }
        } finally {
            // applier.j runs whether replay completes or throws.
            applier.j()
        }
    }

    fun process(
        text: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        processAll: Boolean,
        callback: u5.k
    ): Any? {
        // Fresh matcher state starts at the node held in secondary's v for every call.
        val state = u5.m_2((secondary as com.google.firebase.messaging.r_2).v as u5.p_2)
        var index = start
        // start must be a valid index into text, since this read happens before any check against
        // end.
        var codePoint = Character.codePointAt(text, index)
        var emojiCount = 0
        var keepGoing = true
        // Each pass of the outer loop scans one candidate span from spanStart; continue@outer
        // starts the next span at the current index, and the return ends the scan.
        outer@ while (true) {
            val spanStart = index
            while (index < end && emojiCount < maxEmojiCount && keepGoing) {
                val children = state.c.a
                val node = if (children == null) {
                    null
                } else {
                    children.get(codePoint) as u5.p_2?
                }
                // 1: reset and move past the span start, 2: advance, 3: emoji found
                val action: Int
                // Outside a sequence, a code point without a child node resets, while one with a
                // child starts the walk at depth 1.
                if (state.a != 2) {
                    if (node == null) {
                        state.a()
                        action = 1
                    } else {
                        state.a = 2
                        state.c = node
                        state.f = 1
                        action = 2
                    }
                } else if (node != null) {
                    state.c = node
                    state.f++
                    action = 2
                } else if (codePoint == 65038) {
                    state.a()
                    action = 1
                } else if (codePoint != 65039) {
                    // Any other unmatched code point ends the walk; it emits only when the current
                    // node has a value in b, and at depth 1 only when state.b() also holds.
                    val current = state.c
                    if (current.b != null) {
                        if (state.f == 1) {
                            if (!state.b()) {
                                state.a()
                                action = 1
                            } else {
                                state.d = state.c
                                state.a()
                                action = 3
                            }
                        } else {
                            state.d = current
                            state.a()
                            action = 3
                        }
                    } else {
                        state.a()
                        action = 1
                    }
                } else {
                    action = 2
                }
                state.e = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // The ending code point is not consumed, so the next span starts at it;
                        // unless processAll is set, a span the paint can already draw is skipped
                        // without counting.
                        if (!processAll && hasGlyph(text, spanStart, index, state.d.b)) {
                            continue@outer
                        }
                        keepGoing = callback.j(text, spanStart, index, state.d.b)
                        emojiCount++
                        continue@outer
                    }
                    // Advances by one or two chars, since a supplementary code point takes two.
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(text, index)
                    }
                    continue
                }
                // After a reset the scan resumes one code point after the span start, so an emoji
                // beginning inside a failed prefix is still found; e.g. a failure from 2 to 5
                // resumes at 3.
                index = Character.charCount(Character.codePointAt(text, spanStart)) + spanStart
                if (index < end) {
                    codePoint = Character.codePointAt(text, index)
                }
                continue@outer
            }
            // At the end of input, a walk still in progress is emitted under the same rules as
            // action 3, and callback.g() then supplies the result.
            if (state.a == 2 && state.c.b != null && (state.f > 1 || state.b()) && emojiCount < maxEmojiCount && keepGoing &&
                (processAll || !hasGlyph(text, spanStart, index, state.c.b))
            ) {
                callback.j(text, spanStart, index, state.c.b)
            }
            return callback.g()
        }
    }

    /**
     * Stores the three values as given; used for kind 29 by get and for any kind whose slots are
     * filled directly.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    constructor(fileSystem: cj.f_2, factory: qi.b_2) {
        kind = 8
        primary = fileSystem
        secondary = factory
        tertiary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * The object put in tertiary is given this holder before construction finishes.
     */
    constructor(composer: o1_2) {
        kind = 5
        primary = y1.a_2(0)
        secondary = x_2(18)
        tertiary = pl.mp.library.appbase.compose.s_2(2, this, composer)
    }

    /**
     * Wraps the socket's source and sink once so b and t return the same wrappers on every call.
     */
    constructor(socket: g0_2) {
        kind = 27
        primary = socket
        val source = socket.b()
        secondary = km.b0_2(source)
        val sink = socket.t()
        tertiary = a0_2(sink)
    }

    /**
     * The Rect is allocated once and reused by getFirstChildHeight.
     */
    constructor(recyclerView: RecyclerView, listener: tl.g_2) {
        kind = 13
        tertiary = Rect()
        primary = recyclerView
        secondary = listener
    }

    /**
     * The flow in tertiary captures this holder while it is still being constructed.
     */
    constructor(source: ig.b_2, dataSource: DataSource, options: m9.a_2) {
        kind = 0
        primary = source
        secondary = dataSource
        tertiary = LambdaFlow(a7.e_2(this, null, 13), FlowOptions(3, 0, null))
    }

    /**
     * primary depends on API level: one type at 34 and above, another at 33, and null below 33.
     */
    constructor(callbacks: xb.b_2, view: View) {
        kind = 24
        val sdkInt = Build.VERSION.SDK_INT
        primary = if (sdkInt >= 34) xb.e_2() else if (sdkInt >= 33) xb.c_2() else null
        secondary = callbacks
        tertiary = view
    }

    /**
     * The lazy value uses no synchronization, so it must first be read from a single thread.
     */
    constructor(view: View) {
        kind = 15
        primary = view
        val initializer = z_2(20, this)
        secondary = lazy(LazyThreadSafetyMode.NONE, initializer)
        tertiary = e2_2(view)
    }

    /**
     * tertiary stays null until getFont creates a TypedValue.
     */
    constructor(context: Context, attributes: TypedArray) {
        kind = 3
        primary = context
        secondary = attributes
    }

    constructor(uri: Uri) {
        kind = 20
        secondary = gd.u_2()
        tertiary = ld.a_2()
        primary = uri
    }

    /**
     * Each given sequence is run once through process with processAll true and a limit of one
     * emoji.
     */
    constructor(
        metadataRepo: com.google.firebase.messaging.r_2,
        spanFactory: lm.g_2,
        glyphChecker: u5.d_2,
        emojiSequences: Set<IntArray>
    ) {
        kind = 16
        primary = spanFactory
        secondary = metadataRepo
        tertiary = glyphChecker
        if (!emojiSequences.isEmpty()) {
            for (codePoints in emojiSequences) {
                val sequence = String(codePoints, 0, codePoints.size)
                val callback = cf.b_2(8, sequence, false)
                process(sequence, 0, sequence.length, 1, true, callback)
            }
        }
    }

    /**
     * The same head node starts in both secondary and tertiary, and toString walks the chain from
     * the head's t.
     */
    constructor(className: String) {
        kind = 7
        val head = ja.q_2()
        secondary = head
        tertiary = head
        primary = className
    }

    constructor(exchange: f1_2) {
        kind = 28
        tertiary = exchange
        val codec = exchange.d as zl.f_2
        primary = yl.e_2(exchange, codec.i().t(), -1L, true)
        secondary = yl.f_2(exchange, codec.i().b(), -1L, true)
    }

    /**
     * Captures the state's value now so hasChanged can compare by identity later.
     */
    constructor(state: s3.o0_2, parent: MultiHolder?) {
        kind = 22
        primary = state
        secondary = parent
        tertiary = state.value
    }

    constructor(root: ViewGroup?, first: ViewGroup?, second: ViewGroup?, third: ViewGroup?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * An empty op-code list and object list back the recording methods and executeAndFlush;
     * tertiary holds the given root.
     */
    constructor(root: Any?) {
        kind = 6
        primary = y.t_2()
        secondary = b0_2()
        tertiary = root
    }

    companion object {
        @JvmStatic
        fun put(cache: MultiHolder, font: s3.c_2, loader: v4_2, result: Any?) {
            val key = s3.k(font)
            synchronized(cache.tertiary as ld.a_2) {
                if (result == null) {
                    (cache.secondary as f0_2).m(key, s3.j_2(null))
                } else {
                    (cache.primary as u1_2).s(key, s3.j_2(result))
                }
            }
        }

        @JvmStatic
        fun handleDelete(editable: Editable, event: KeyEvent, forward: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, t_2::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            if (forward && spanStart == selectionStart || !forward && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                // E.g. a span over 4..6 with the cursor at 6 and forward false is
                                // removed as a whole, and true tells the caller the key was
                                // handled.
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun obtainStyledAttributes(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray,
            defStyleAttr: Int
        ): MultiHolder {
            return MultiHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }
}
