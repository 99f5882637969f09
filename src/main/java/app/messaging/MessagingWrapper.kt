/*
 * Holds one of many unrelated behaviours: each constructor fixes an integer kind and stores the
 * matching state in value, and most methods cast value to the type they need, so calling a method
 * on an instance built for another kind fails with a ClassCastException. Bundle-backed instances
 * read notification parameters, falling back from the gcm.n. prefix to gcm.notification., and
 * parse integers, booleans, JSON arrays and localized resources on top of getString. Loader-backed
 * instances build memory-cache keys, read cached entries back and check they fit the request, and
 * write results into the cache. Service-backed instances start and update sessions, and others
 * record consent states, route log messages, report profile-install results, resume a
 * continuation, or act as a builder whose setters return this.
 */
package app.messaging

import app.events.b2_2
import app.events.d4_2
import app.events.e2_2
import app.events.e4_2
import app.events.g2_2
import app.events.h2_2
import app.events.z2_2
import app.events.z4_2
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import androidx.profileinstaller.ProfileInstallReceiver
import d3.z1_2
import org.json.JSONArray
import org.json.JSONException
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.SplashActivity
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.EnumMap
import java.util.MissingFormatArgumentException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Multi-purpose holder: [kind] selects the behaviour and [value] carries the state for that kind.
 */
class MessagingWrapper : z4_2, eb.d_2<Any?>, b7.e_2, li.s_2, li.k0_2 {

    /**
     * Set once by the constructor and never changed; toString and get switch on it, while other
     * methods only assume it through the type they cast value to.
     */
    @JvmField
    val kind: Int

    /**
     * Runtime type depends on the constructor: segment arrays, a consent EnumMap, a Bundle,
     * SharedPreferences, a loader and so on; the Int constructor leaves it null for kind 26.
     */
    @JvmField
    var value: Any? = null

    /**
     * Builds one array of b0.q_2 segments for each interval between consecutive timePoints, so n
     * time points give n - 1 intervals; modes needs at least n - 1 entries and values at least n.
     */
    constructor(modes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) {
        kind = 9
        val count = timePoints.size - 1
        val arcs = arrayOfNulls<Array<b0.q_2>>(count)
        // Remembers the last explicit direction (1 or 2) so that code 3 can flip it from one
        // interval to the next.
        var lastMode = 1
        var mode = 1
        var index = 0
        while (index < count) {
            // Code 0 becomes mode 3, codes 1 and 2 set both mode and lastMode, 4 and 5 pass
            // through, and any other code keeps the previous interval's mode.
            when (modes[index]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    // alternates between the two arc directions
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = values[index]
            val next = index + 1
            val end = values[next]
            val startTime = timePoints[index]
            val endTime = timePoints[next]
            // Each segment takes one coordinate pair from start and the matching pair from end;
            // for example 4 values give 2 segments at offsets 0 and 2.
            val segmentCount = start.size / 2 + start.size % 2
            arcs[index] = Array(segmentCount) { segment ->
                val offset = segment * 2
                b0.q_2(mode, startTime, endTime, start[offset], start[offset + 1], end[offset], end[offset + 1])
            }
            index = next
        }
        value = arcs
    }

    /**
     * Stores a g1_2 whose a comes from s1_2.a and whose b is density.b() multiplied by a fixed
     * product of constants.
     */
    constructor(density: c4.c_2) {
        kind = 0
        val friction = s1_2.a
        val calculator = g1_2(0)
        calculator.a = friction
        calculator.b = density.b() * 386.0878f * 160.0f * 0.84f
        value = calculator
    }

    /**
     * Copies into a fresh EnumMap, so later setConsent calls change this instance's map and not
     * the caller's.
     */
    constructor(from: EnumMap<g2_2, ab.i_2>) {
        kind = 1
        val map = EnumMap<g2_2, ab.i_2>(g2_2::class.java)
        value = map
        map.putAll(from)
    }

    /**
     * Kind 21 gets a HashMap, 25 a z1_2, 28 a df.d_2 built on a main-looper Handler, and 26
     * returns early with value null; every other kind gets the empty consent EnumMap that
     * setConsent, setConsentFromCode and toString use.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            21 -> value = HashMap<Any?, Any?>()
            25 -> value = z1_2(d3.l_2.a)
            26 -> return
            28 -> {
                val handler = Handler(Looper.getMainLooper())
                value = df.d_2(handler)
            }
            else -> value = EnumMap<g2_2, ab.i_2>(g2_2::class.java)
        }
    }

    /**
     * Stores the loader that newCacheKey, setCachedValue and getCachedValue cast value back to.
     */
    constructor(loader: r8.s_2, k: dg.k?) {
        kind = 18
        value = loader
    }

    /**
     * Stores any state under a caller-chosen kind; ofCharacter builds kind 2 this way.
     */
    constructor(kind: Int, expression: Any?) {
        this.kind = kind
        this.value = expression
    }

    /**
     * Opens the app-id preferences and, the first time the marker file in the no-backup directory
     * is missing, creates it; preferences that already hold entries then come from a restore and
     * are cleared, because the no-backup directory is excluded from backups while preferences are
     * not.
     */
    constructor(context: Context) {
        kind = 24
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        value = sharedPreferences
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    // Locks this, the same monitor that the synchronized clearData uses.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearData()
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    constructor(bundle: Bundle) {
        kind = 23
        // Copies the bundle so that later changes to the caller's bundle are not seen by
        // getString.
        value = Bundle(bundle)
    }

    /**
     * Copies values into a y.w_2, treating a as its backing array and b as its element count; null
     * gives an empty list created with capacity 16.
     */
    constructor(values: LongArray?) {
        kind = 17
        val list: y.w_2
        if (values != null) {
            val copy = values.copyOf()
            list = y.w_2(copy.size)
            val start = list.b
            if (start < 0) {
                tn.n_2.m("")
                throw NullPointerException()
            }
            if (copy.isNotEmpty()) {
                val newSize = copy.size + start
                val content = list.a
                // Grows to whichever is larger, the needed size or 1.5 times the current capacity;
                // for example capacity 10 with 12 needed becomes 15.
                if (content.size < newSize) {
                    list.a = content.copyOf(max(newSize, content.size * 3 / 2))
                }
                val array = list.a
                val size = list.b
                if (start != size) {
                    hh.l_2.U(array, array, copy.size + start, start, size)
                }
                // Copies the new elements into place starting at start, then adds their count to
                // b.
                hh.l_2.U(copy, array, start, 0, copy.size)
                list.b += copy.size
            }
        } else {
            list = y.w_2(16)
        }
        value = list
    }

    /**
     * Builds one b0.a0_2 per index of source, count taken from source.b(); get(index) returns
     * them.
     */
    constructor(first: Float, second: Float, source: b0.p_2) {
        kind = 10
        val count = source.b()
        value = Array(count) { index -> b0.a0_2(first, second, source.a(index)) }
    }

    constructor(first: Float, second: Float) {
        kind = 11
        // Kind 11 holds a single b0.a0_2, which get returns whatever index is asked for.
        value = b0.a0_2(first, second, 0.01f)
    }

    /**
     * A missing or empty value gives null, and so does malformed JSON, which is also logged with
     * the short key from displayKey.
     */
    fun getJsonArray(key: String): JSONArray? {
        val text = getString(key)
        if (!TextUtils.isEmpty(text)) {
            return try {
                JSONArray(text)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + displayKey(key) + ": " + text + ", falling back to default")
                null
            }
        }
        return null
    }

    /**
     * A literal value under key wins. Otherwise key + "_loc_key" names a string resource in
     * packageName, formatted with key + "_loc_args". For example, with no title but a loc key
     * "greeting" and args ["x"], the result is getString(id, "x").
     */
    fun getLocalizedString(resources: Resources, packageName: String?, key: String): String? {
        val text = getString(key)
        if (!TextUtils.isEmpty(text)) {
            return text
        }
        val locKey = getString(key + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val identifier = resources.getIdentifier(locKey, "string", packageName)
        // getIdentifier returns 0 when no such resource exists, so the lookup stops with null.
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                displayKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val array = getJsonArray(key + "_loc_args")
        val args: Array<String?>? = if (array == null) {
            null
        } else {
            // Each array element is read with optString, so values that are not strings become
            // their string form.
            Array(array.length()) { index -> array.optString(index) }
        }
        if (args == null) {
            return resources.getString(identifier)
        }
        return try {
            // A format string that needs more arguments than were sent throws
            // MissingFormatArgumentException, which is logged and turned into null.
            resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + displayKey(key) + ": " + Arrays.toString(args) + " Default value will be used.",
                e
            )
            null
        }
    }

    /**
     * Completion callback that bridges a task to the continuation held in value: a failure resumes
     * with the exception, a cancelled task calls a(null), and otherwise the task's result g() is
     * resumed.
     */
    override fun C(task: eb.i_2<Any?>) {
        val exception = task.f()
        if (exception == null) {
            val canceled = (task as eb.s_2<*>).d
            val continuation = value as pk.k<Any?>
            if (canceled) {
                continuation.a(null)
                return
            }
            continuation.resume(task.g())
            return
        }
        (value as pk.k<Any?>).resumeWithException(exception)
    }

    /**
     * Looks the key up as given; if it is absent and has the short prefix, tries the long form,
     * e.g. "gcm.n.title" becomes "gcm.notification.title". When neither exists the result is null.
     */
    fun getString(key: String): String? {
        var lookupKey = key
        val bundle = value as Bundle
        if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val alternateKey = if (!lookupKey.startsWith("gcm.n.")) {
                lookupKey
            } else {
                lookupKey.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        return bundle.getString(lookupKey)
    }

    /**
     * Value must be a SplashActivity. An animated-icon resource, when resolved, goes to a.a_2.s,
     * and a resolved non-zero postSplashScreenTheme replaces the activity's theme.
     */
    fun applySplashTheme() {
        val typedValue = TypedValue()
        val activity = value as SplashActivity
        val theme = activity.theme
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            a.a_2.s(activity, typedValue.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            val resourceId = typedValue.resourceId
            if (resourceId != 0) {
                activity.setTheme(resourceId)
            }
        }
    }

    /**
     * Returns null when caching is DISABLED. Otherwise it walks the keyers in order and takes the
     * first one whose matcher accepts data and yields a non-null key. If the request's h9.j_2.a
     * list is non-empty, options.b is added to a copy of extras as "coil#size", so getCachedValue
     * can compare sizes exactly.
     */
    fun newCacheKey(request: h9.i_2, data: Any?, options: h9.o_2, listener: r8.g_2?): c9.a_2? {
        val cachePolicy = request.j
        val extras = request.e
        if (cachePolicy != h9.b_2.DISABLED) {
            val keyers = (value as r8.s_2).d.c
            val size = keyers.size
            var index = 0
            var key: String? = null
            while (true) {
                if (index >= size) {
                    key = null
                    break
                }
                val entry = keyers[index] as gh.k
                val keyer = entry.s as a9.a_2
                if ((entry.t as ci.d_2).g(data)) {
                    key = when (keyer.a) {
                        0 -> {
                            val uri = data as r8.y_2
                            // Only android.resource URIs get this key: the URI joined with the
                            // uiMode bits masked by 0x30.
                            if (uri.c == "android.resource") {
                                val configuration = options.a.resources.configuration
                                "$uri:${configuration.uiMode and 0x30}"
                            } else {
                                null
                            }
                        }
                        1 -> {
                            val uri = data as r8.y_2
                            val scheme = uri.c
                            // Any scheme other than file, or a missing e, means this keyer gives
                            // no key.
                            if (scheme != null && scheme != "file" || uri.e == null) {
                                null
                            } else if (uri.c == "file" && hh.m_2.s1(r8.n_2.h(uri)) == "android_asset" ||
                                !(r8.n_2.f(options, h9.j_2.c) as Boolean)
                            ) {
                                null
                            } else {
                                val path = r8.n_2.g(uri)
                                if (path != null) {
                                    // The key is the URI plus the path's last-modified value, e.g.
                                    // "$uri-5000", so a changed file maps to a new key.
                                    val lastModified = options.f.F(m8.e_2.f(path)).g as Long?
                                    "$uri-$lastModified"
                                } else {
                                    null
                                }
                            }
                        }
                        else -> (data as r8.y_2).a
                    }
                    if (key != null) {
                        break
                    }
                }
                index++
            }
            if (key == null) {
                return null
            }
            if (!(r8.n_2.e(request, h9.j_2.a) as List<*>).isEmpty()) {
                val map = LinkedHashMap<String, String>(extras)
                map["coil#size"] = options.b.toString()
                return c9.a_2(key, map)
            }
            return c9.a_2(key, extras)
        }
        return null
    }

    /** Copy of the message bundle keeping only analytics keys and the sender. */
    fun analyticsBundle(): Bundle {
        val source = value as Bundle
        val bundle = Bundle(source)
        // Iterates the source's key set while removing keys from the copy, so the set being
        // iterated is never modified.
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    fun remove(node: d3.h0_2): Boolean {
        // A node that reports I() false is passed to a3.a_2.b before the removal; the return value
        // comes from the set's remove.
        if (!node.I()) {
            a3.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (value as z1_2).remove(node)
    }

    /**
     * Writes only when there is a key, request.j.t is set, result.a.c() holds and the loader has a
     * cache; returns true only in that case. The stored extras are what getCachedValue reads back.
     */
    fun setCachedValue(key: c9.a_2?, request: h9.i_2, result: z8.a_2): Boolean {
        if (key != null && request.j.t && result.a.c()) {
            val cache = (value as r8.s_2).d()
            if (cache != null) {
                val extras = LinkedHashMap<String, Any>()
                extras["coil#is_sampled"] = result.b
                val diskCacheKey = result.d
                if (diskCacheKey != null) {
                    extras["coil#disk_cache_key"] = diskCacheKey
                }
                val image = result.a
                val frozenExtras = androidx.room.r0_2.L(extras)
                synchronized(cache.c) {
                    val imageSize = image.e()
                    // A negative image size throws inside the lock, before anything is written.
                    if (imageSize < 0L) {
                        throw IllegalStateException("Image size must be non-negative: $imageSize")
                    }
                    cache.a.d(key, image, frozenExtras, imageSize)
                }
                return true
            }
        }
        return false
    }

    /**
     * When prefs.Q0 accepts the current time, it sets the D flag; if the process is also in the
     * foreground, it starts a session at once, and startSession clears D again.
     */
    fun checkForegroundSession() {
        val service = value as e4_2
        service.G0()
        val scion = service.s as ab.s1_2
        val prefs = scion.w
        ab.s1_2.f(prefs)
        if (prefs.Q0(System.currentTimeMillis())) {
            val currentPrefs = scion.w
            ab.s1_2.f(currentPrefs)
            currentPrefs.D.b(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // IMPORTANCE_FOREGROUND
            if (info.importance == 100) {
                val monitor = scion.x
                ab.s1_2.h(monitor)
                monitor.F.a("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Level 1 uses E, 4 uses F, 2 and 5 choose between three channels by service and remote, and
     * any other level, 3 included, uses D. One to three args go to b, c or d; none, or more than
     * three, log the message alone.
     */
    fun log(level: Int, message: String?, args: List<*>, service: Boolean, remote: Boolean) {
        val owner: b2_2 = value as ab.m1_2
        val monitor = (owner.s as ab.s1_2).x
        ab.s1_2.h(monitor)
        val channel: ab.s0_2 = when (level - 1) {
            0 -> monitor.E
            1 -> if (service) monitor.y else if (!remote) monitor.z else monitor.x
            3 -> monitor.F
            4 -> if (service) monitor.B else if (!remote) monitor.C else monitor.A
            else -> monitor.D
        }
        when (args.size) {
            1 -> channel.b(args[0], message)
            2 -> channel.c(args[0], args[1], message)
            3 -> channel.d(message, args[0], args[1], args[2])
            else -> channel.a(message)
        }
    }

    /**
     * When Q0 accepts timeMillis it sets D and calls scion.m().L0(). The time is always stored in
     * H, and a still-set D flag, from this call or an earlier one, starts a session.
     */
    fun updateSession(timeMillis: Long) {
        val service = value as e4_2
        service.G0()
        service.K0()
        val scion = service.s as ab.s1_2
        val prefs = scion.w
        ab.s1_2.f(prefs)
        if (prefs.Q0(timeMillis)) {
            ab.s1_2.f(prefs)
            prefs.D.b(true)
            scion.m().L0()
        }
        ab.s1_2.f(prefs)
        prefs.H.b(timeMillis)
        if (prefs.D.a()) {
            startSession(timeMillis)
        }
    }

    /**
     * Maps -30 to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION; any other code
     * records UNSET.
     */
    fun setConsentFromCode(consentType: g2_2, consentCode: Int) {
        val consentState = when (consentCode) {
            -30 -> ab.i_2.TCF
            -20 -> ab.i_2.API
            -10 -> ab.i_2.MANIFEST
            0 -> ab.i_2.API
            30 -> ab.i_2.INITIALIZATION
            else -> ab.i_2.UNSET
        }
        (value as EnumMap<g2_2, ab.i_2>).put(consentType, consentState)
    }

    /**
     * Does nothing unless scion.a() is true.
     */
    fun startSession(timeMillis: Long) {
        val service = value as e4_2
        service.G0()
        val scion = service.s as ab.s1_2
        if (scion.a()) {
            val prefs = scion.w
            ab.s1_2.f(prefs)
            prefs.H.b(timeMillis)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val monitor = scion.x
            ab.s1_2.h(monitor)
            monitor.F.b(elapsedRealtime, "Session started, time")
            // The session id is in whole seconds: 1,700,000,123,456 ms gives 1,700,000,123.
            val sessionId = timeMillis / 1000L
            val analytics = scion.E
            ab.s1_2.g(analytics)
            analytics.R0(timeMillis, sessionId, "auto", "_sid")
            ab.s1_2.f(prefs)
            prefs.I.b(sessionId)
            prefs.D.b(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            ab.s1_2.g(analytics)
            analytics.O0(timeMillis, bundle, "auto", "_s")
            // A referrer stored in N adds a separate "_ssr" event carrying it as "_ffr".
            val referrer = prefs.N.l()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                ab.s1_2.g(analytics)
                analytics.O0(timeMillis, referrerBundle, "auto", "_ssr")
            }
        }
    }

    /**
     * Overwrites any earlier state for that consent type.
     */
    fun setConsent(consentType: g2_2, consentState: ab.i_2) {
        (value as EnumMap<g2_2, ab.i_2>).put(consentType, consentState)
    }

    /**
     * Only a null or empty origin is handled: it logs an "_err" event stamped with the current
     * time. Any other origin goes to h3.a_2.o.
     */
    override fun a(origin: String?, name: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val analytics = value as z2_2
        if (empty) {
            analytics.L0("auto", "_err", bundle, true, true, System.currentTimeMillis())
            return
        }
        h3.a_2.o("Unexpected call on client side")
    }

    /**
     * This and the other builder setters ignore their argument and return this, so build yields
     * the stored value unchanged.
     */
    override fun b(owner: mi.h_2): li.s_2 {
        return this
    }

    /**
     * Casts value to bk.c_2; none of the setters change it.
     */
    override fun build(): li.t_2 {
        return value as bk.c_2
    }

    override fun c(parameters: List<*>?): li.s_2 {
        return this
    }

    override fun d(modality: li.n_2): li.s_2 {
        return this
    }

    override fun e(type: zj.w_2): li.s_2 {
        return this
    }

    /**
     * A code of 0 throws NullPointerException; any other code returns this.
     */
    override fun f(code: Int): li.s_2 {
        if (code == 0) {
            throw NullPointerException()
        }
        return this
    }

    override fun g(): li.s_2 {
        return this
    }

    override fun h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the result code to its name, with 9 and unknown codes giving an empty message. Codes 6,
     * 7 and 8 are logged as errors with data as the throwable, e.g. 7 gives "RESULT_IO_EXCEPTION".
     * Every code is then set on the receiver.
     */
    override fun i(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    override fun j(name: jj.f_2): li.s_2 {
        return this
    }

    override fun k(visibility: li.x_2?): li.s_2 {
        return this
    }

    override fun l(): li.s_2 {
        return this
    }

    override fun m(): li.s_2 {
        return this
    }

    override fun n(substitution: oi.v_2?): li.s_2 {
        return this
    }

    override fun o(): li.s_2 {
        return this
    }

    override fun p(): li.s_2 {
        return this
    }

    override fun r(kind: li.j_2): li.s_2 {
        return this
    }

    override fun s(): li.s_2 {
        return this
    }

    override fun t(): li.s_2 {
        return this
    }

    override fun toString(): String {
        when (kind) {
            1 -> {
                // Kind 1 writes "1" and then consentState.s for each g2_2 in declaration order,
                // with missing types counted as UNSET.
                val builder = StringBuilder("1")
                for (consentType in g2_2.values()) {
                    var consentState = (value as EnumMap<*, *>)[consentType] as ab.i_2?
                    if (consentState == null) {
                        consentState = ab.i_2.UNSET
                    }
                    builder.append(consentState.s)
                }
                return builder.toString()
            }
            20 -> {
                val provider = value as yi.p_2
                // Kind 20 prints the provider followed by the key set of the map read from
                // provider.A.
                return "$provider: ${(so.m_2.v(provider.A, yi.p_2.E[0]) as Map<*, *>).keys}"
            }
            25 -> return (value as z1_2).toString()
            else -> return super.toString()
        }
    }

    fun add(node: d3.h0_2) {
        if (!node.I()) {
            a3.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (value as z1_2).add(node)
    }

    @Synchronized
    fun clearData() {
        (value as SharedPreferences).edit().clear().commit()
    }

    /**
     * Kind 10 indexes the array, kind 11 ignores index, and any other kind casts value to b0.z_2
     * directly.
     */
    fun get(index: Int): b0.z_2 {
        return when (kind) {
            10 -> (value as Array<b0.a0_2>)[index]
            11 -> value as b0.a0_2
            else -> value as b0.z_2
        }
    }

    fun getBoolean(key: String): Boolean {
        val text = getString(key)
        // True for "1" or for "true" in any case; a missing key gives false, since
        // parseBoolean(null) is false.
        return "1" == text || java.lang.Boolean.parseBoolean(text)
    }

    /**
     * Reads only when the request's cachePolicy.s is set. It takes the strong entry for key, or
     * else the first weak reference whose image is still live, then checks the image against the
     * request. A null result means a miss.
     */
    fun getCachedValue(request: h9.i_2, key: c9.a_2, size: i9.i_2, scale: i9.g_2): c9.b_2? {
        val cachePolicy = request.j
        val precision = request.r
        if (cachePolicy.s) {
            val cache = (value as r8.s_2).d()
            val cached: c9.b_2? = if (cache != null) {
                synchronized(cache.c) {
                    val strongEntry = ((cache.a.c as d4_2).c as LinkedHashMap<*, *>)[key] as c9.d_2?
                    var weakValue: c9.b_2? = null
                    var found: c9.b_2? = if (strongEntry != null) {
                        c9.b_2(strongEntry.a, strongEntry.b)
                    } else {
                        null
                    }
                    if (found == null) {
                        val weakCache = cache.b
                        val references = (weakCache.u as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        if (references != null) {
                            val count = references.size
                            for (index in 0 until count) {
                                val reference = references[index] as c9.e_2
                                val image = reference.a.get() as r8.k?
                                val candidate = if (image != null) {
                                    c9.b_2(image, reference.b)
                                } else {
                                    null
                                }
                                if (candidate != null) {
                                    weakValue = candidate
                                    break
                                }
                            }
                            // weakCache.b() runs after every scan of a non-null list, whether or
                            // not a live image was found.
                            weakCache.b()
                        }
                        found = weakValue
                    }
                    // When the found image's c() is false, cache.c(key) is called, but the entry
                    // is still returned for the checks below.
                    if (found != null && !found.a.c()) {
                        cache.c(key)
                    }
                    found
                }
            } else {
                null
            }
            if (cached != null) {
                val image = cached.a
                val bitmapImage = image as? r8.a_2
                val valid = if (bitmapImage == null) {
                    true
                } else {
                    val config = bitmapImage.a.config
                    // Bitmap images must pass dg.k.r for their config, and a null config is
                    // treated as ARGB_8888.
                    dg.k.r(request, config ?: Bitmap.Config.ARGB_8888)
                }
                val matches: Boolean
                if (valid) {
                    val sizeKey = key.b["coil#size"] as String?
                    if (sizeKey != null) {
                        // A key made with "coil#size" matches only an exactly equal size string.
                        matches = sizeKey == size.toString()
                    } else {
                        val sampled = cached.b["coil#is_sampled"] as? Boolean
                        // An unsampled entry matches without measuring when the size is i9.i_2.c
                        // or the precision is INEXACT.
                        if ((sampled ?: false) || size != i9.i_2.c && precision != i9.d_2.INEXACT) {
                            val width = image.b()
                            val height = image.a()
                            val maxSize = if (image is r8.a_2) {
                                r8.n_2.e(request, h9.j_2.b) as i9.i_2
                            } else {
                                i9.i_2.c
                            }
                            // Unbounded dimensions count as Int.MAX_VALUE, and the target in each
                            // axis is the smaller of the requested size and the max size.
                            val dstWidth = min(
                                (size.a as? i9.a_2)?.a ?: Int.MAX_VALUE,
                                (maxSize.a as? i9.a_2)?.a ?: Int.MAX_VALUE
                            )
                            val dstHeight = min(
                                (size.b as? i9.a_2)?.a ?: Int.MAX_VALUE,
                                (maxSize.b as? i9.a_2)?.a ?: Int.MAX_VALUE
                            )
                            var multiplier = dstWidth.toDouble() / width
                            val heightMultiplier = dstHeight.toDouble() / height
                            // If either target is unbounded, FIT is used instead of scale. Ordinal
                            // 0 keeps the larger ratio and ordinal 1 the smaller, with their pixel
                            // difference.
                            val ordinal = (if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else i9.g_2.FIT).ordinal
                            val difference: Int
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    tn.n_2.f()
                                    return null
                                }
                                if (multiplier < heightMultiplier) {
                                    difference = abs(dstWidth - width)
                                } else {
                                    difference = abs(dstHeight - height)
                                    multiplier = heightMultiplier
                                }
                            } else if (multiplier > heightMultiplier) {
                                difference = abs(dstWidth - width)
                            } else {
                                difference = abs(dstHeight - height)
                                multiplier = heightMultiplier
                            }
                            // A difference of at most 1 pixel matches. Otherwise precision ordinal
                            // 0 needs a ratio of exactly 1.0 and ordinal 1 one of at most 1.0. For
                            // a 200x100 image and a 100x100 target, ordinal 1 picks 0.5, a
                            // difference of 100, which matches only for precision ordinal 1.
                            matches = if (difference > 1) {
                                when (precision.ordinal) {
                                    0 -> multiplier == 1.0
                                    1 -> multiplier <= 1.0
                                    else -> {
                                        tn.n_2.f()
                                        return null
                                    }
                                }
                            } else {
                                true
                            }
                        } else {
                            matches = true
                        }
                    }
                } else {
                    matches = false
                }
                if (matches) {
                    return cached
                }
            }
        }
        return null
    }

    /**
     * Parses the value as a decimal int, e.g. "12" gives 12. Missing or empty gives null, and text
     * such as "1.5" is logged and gives null.
     */
    fun getInteger(key: String): Int? {
        val text = getString(key)
        if (!TextUtils.isEmpty(text)) {
            return try {
                Integer.parseInt(text)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + displayKey(key) + "(" + text + ") into an int")
                null
            }
        }
        return null
    }

    companion object {
        /**
         * Whether the bundle carries the notification flag, under either the short or the long key prefix.
         */
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            // The second lookup is the same key with the long prefix, "gcm.notification.e".
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun displayKey(key: String): String {
            // Strips the 6-character short prefix, e.g. "gcm.n.title" gives "title"; keys with the
            // long prefix are returned unchanged.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        @JvmStatic
        fun ofCharacter(code: String?): MessagingWrapper {
            // A single character is converted by h2_2.e, while null, empty or longer text gives
            // UNINITIALIZED; the state is wrapped as kind 2.
            val consentState = if (!TextUtils.isEmpty(code) && code!!.length <= 1) {
                h2_2.e(code[0])
            } else {
                e2_2.UNINITIALIZED
            }
            return MessagingWrapper(2, consentState)
        }
    }
}
