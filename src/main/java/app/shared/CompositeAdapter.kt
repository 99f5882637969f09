/*
 * Bundles many unrelated interface implementations into one class whose behavior rests on two
 * untyped slots, primary and secondary, which each constructor fills with a different pair of
 * collaborators. Each method casts those slots to the types it expects, so an instance works only
 * with the methods that match how it was built. For example, the mode-4 constructor sets up the
 * sentinel node for the lock-free add/poll queue, and the FloatArray from mode 24 is the growing
 * argument buffer of the path parser. The groups are type-system queries that mostly forward to
 * TypeSystemOps, wrappers around a ViewPager, word-boundary navigation over a CharSequence, a
 * concurrent serializer cache, an extension-field writer, and parsers for rollout metadata,
 * constraint-set XML and path data. Several methods overwrite the slots as they run (animateBy,
 * writeUntil, parseRelationsPart, addOnPageChangeListener), so later calls see the state the
 * earlier ones left behind.
 */
package app.shared

import app.events.ContextHolder
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Paint
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import androidx.recyclerview.widget.u1_2
import androidx.room.k1_2
import androidx.viewpager.widget.ViewPager
import b3.SlotReusePolicy
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import pk.Job
import pk.JobSupport
import pl.ParametrizedCacheEntry
import pl.SerializerCache
import pl.TypeKey
import pl.mp.empendium.R
import app.callback.ScrollDefaults
import q1.LayoutState
import r1.ItemSource
import uf.TimeoutErrors
import zj.TypeConstructor
import zj.TypeProjection
import zj.UnwrappedType

/**
 * Holds no state besides the two slots, so every interface below reads and writes the same
 * primary/secondary pair; a ClassCastException is the result of calling a method whose expected
 * slot types were not set up by the constructor used.
 */
class CompositeAdapter : app.lru.MessageQueue, mc.Provider, eb.OnCompleteListener, lf.PagerBinding,
    app.lambda.TypeSystemContext, eb.SuccessContinuation, pd.StackTraceTrimmer, SerializerCache, SlotReusePolicy,
    q1.TextSegmenter, q3.ImageTarget, ItemSource, j9.Cancellable {

    /**
     * First collaborator slot; depending on the constructor it holds a map, a queue head, a
     * delegate array, an iterator, a factory, a job, a CharSequence and more, and some methods
     * replace it while running.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second collaborator slot, paired with primary; it is null after the no-arg constructor, and
     * after the message constructor when there are no extensions, and writeUntil sets it to null
     * once its iterator runs out.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * The mode value picks which pair of structures the slots start with; any value not listed
     * falls through to the else branch, so an unknown mode still builds an instance without
     * throwing.
     */
    constructor(mode: Int) {
        when (mode) {
            2 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            4 -> {
                // Head and tail both start at the same sentinel node whose item is null; add
                // appends after the tail, and poll treats the node at the head as already
                // consumed, so an empty queue is head.next == null.
                val head = ci.Atomics.atomic(app.lru.Node(null))
                primary = head
                secondary = ci.Atomics.atomic(head.value)
            }
            18 -> {
                val converter = app.compose.util.Animations.floatConverter
                val zero: Float = 0.0f
                // Starts an animation state at 0 with both time fields at Long.MIN_VALUE and not
                // running, so the first animateBy call takes the branch that builds a fresh state
                // from -delta.
                secondary = app.compose.util.AnimationState(
                    converter, zero, converter.toVector.invoke(zero) as app.compose.util.AnimationVector,
                    Long.MIN_VALUE, Long.MIN_VALUE, false
                )
            }
            19 -> {
                primary = y.ScatterMap()
                secondary = y.ScatterMap()
            }
            // Initial argument buffer for parseRelationsPart; that method grows it by doubling and
            // stores the larger array back here.
            24 -> secondary = FloatArray(64)
            25 -> {
                primary = ld.Store()
                secondary = u1_2(16)
            }
            else -> {
                // Leaves an empty SparseIntArray in primary and keeps the shared availability
                // instance in secondary.
                val availability = ga.ApiAvailability.instance
                primary = SparseIntArray()
                secondary = availability
            }
        }
    }

    /**
     * General constructor that stores both collaborators as given, for the methods whose slots are
     * not built by one of the specialised constructors.
     */
    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    /**
     * Sets up areEqualTypeConstructors: the map, which may be null, gives extra constructor pairs
     * to treat as equal, and the axioms are consulted before it.
     */
    constructor(map: HashMap<*, *>?, axioms: app.lambda.TypeEqualityAxioms) {
        primary = map
        secondary = axioms
    }

    /**
     * Reads the styled attributes of the theme style resolved by resolveOrThrow; the styles
     * created from indexes 9 and 10 end up in primary and secondary.
     */
    constructor(context: Context) {
        val array = context.obtainStyledAttributes(
            f8.ThemeUtils.resolveOrThrow(
                R.attr.materialCalendarStyle, context,
                sb.CalendarFragment::class.java.canonicalName
            ).data,
            fb.Styleables.calendarStyle
        )
        m9.StyleSupport.create(context, array.getResourceId(4, 0))
        m9.StyleSupport.create(context, array.getResourceId(2, 0))
        m9.StyleSupport.create(context, array.getResourceId(3, 0))
        m9.StyleSupport.create(context, array.getResourceId(5, 0))
        val list = fm.MaterialResources.getColorStateList(context, array, 7)
        primary = m9.StyleSupport.create(context, array.getResourceId(9, 0))
        m9.StyleSupport.create(context, array.getResourceId(8, 0))
        secondary = m9.StyleSupport.create(context, array.getResourceId(10, 0))
        Paint().color = list.defaultColor
        // Recycles the TypedArray only after the last read, because a TypedArray must not be read
        // once it has been recycled.
        array.recycle()
    }

    /**
     * Pairs the serializer factory with an empty concurrent cache keyed by Java class; get fills
     * the cache lazily.
     */
    constructor(factory: vh.TwoArgFunction) {
        primary = factory
        secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Primes the first extension entry in secondary and keeps the iterator in primary, so
     * writeUntil can always look at the pending entry before it consumes the next one.
     */
    constructor(message: kj.ExtendableMessage) {
        val extensions = message.extensions
        val iterator = (extensions.fields.entries as androidx.datastore.preferences.protobuf.a1_2).iterator()
        primary = iterator
        // With no extensions secondary stays null, and writeUntil then returns at once without
        // writing anything.
        if (iterator.hasNext()) {
            secondary = iterator.next()
        }
    }

    /**
     * Leaves both slots null; the caller must assign them before calling any method that casts
     * them.
     */
    constructor()

    /**
     * Traces of 1024 elements or fewer are returned unchanged; longer ones go to the delegate
     * trimmers held in primary, and if the result is still longer than 1024 the trimmer in
     * secondary is applied to that result.
     */
    override fun trimStackTrace(stackTraceElements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTraceElements.size <= 1024) return stackTraceElements
        val delegates = primary as Array<pd.StackTraceTrimmer>
        var result = stackTraceElements
        // only the first strategy is consulted
        for (i in 0 until 1) {
            val d = delegates[i]
            if (result.size <= 1024) break
            result = d.trimStackTrace(stackTraceElements)
        }
        if (result.size > 1024) return (secondary as m9.StyleSupport).trimStackTrace(result)
        return result
    }

    override fun isProjectionNotNull(type: ck.CapturedTypeMarker): Boolean =
        app.lambda.TypeSystemOps.isProjectionNotNull(type)

    override fun parametersCount(constructor: ck.TypeConstructorMarker): Int =
        app.lambda.TypeSystemOps.parametersCount(constructor)

    /**
     * Returns the upper bound of a flexible type, or else the type itself as a simple type; a type
     * that is neither makes the !! throw a NullPointerException.
     */
    override fun upperBoundIfFlexible(type: ck.KotlinTypeMarker): zj.SimpleType {
        val flexible = app.lambda.TypeSystemOps.asFlexibleType(type)
        if (flexible != null) {
            val bound = app.lambda.TypeSystemOps.upperBound(flexible)
            if (bound != null) {
                return bound
            }
        }
        val simple = app.lambda.TypeSystemOps.asSimpleType(type)
        return simple!!
    }

    /**
     * Runs once the task completes and removes the completion source, under the store's lock, so
     * the store's set of pending sources no longer tracks it.
     */
    override fun onComplete(task: eb.Task) {
        val store = primary as mc.TaskStore
        val source = secondary as eb.TaskCompletionSource
        synchronized(store.lock) {
            store.completionSources.remove(source)
        }
    }

    override fun asCapturedType(type: ck.SimpleTypeMarker): ck.CapturedTypeMarker? =
        app.lambda.TypeSystemOps.asCapturedType(this, type)

    /**
     * Wraps the listener and remembers the wrapper in primary, because removePageChangeListener
     * must pass the same instance to the ViewPager to detach it.
     */
    override fun addOnPageChangeListener(listener: gj.PageListener) {
        val adapter = mf.PageChangeAdapter(0, listener)
        primary = adapter
        (secondary as ViewPager).addOnPageChangeListener(adapter)
    }

    override fun validateSimpleType(type: ck.SimpleTypeMarker) {
        app.lambda.TypeSystemOps.validateSimpleType(type)
    }

    override fun recordTypeConstructor(type: ck.SimpleTypeMarker, constructor: ck.TypeConstructorMarker) {}

    override fun isCapturedType(type: ck.SimpleTypeMarker): Boolean {
        val simple = app.lambda.TypeSystemOps.asSimpleType(type)
        return (if (simple != null) app.lambda.TypeSystemOps.asCapturedType(this, simple) else null) != null
    }

    override fun isStubType(type: ck.KotlinTypeMarker): Boolean = type is bj.StubType

    override fun isStubTypeForInference(type: ck.SimpleTypeMarker): Boolean =
        app.lambda.TypeSystemOps.isStubTypeForInference(type)

    /**
     * A pager without an adapter counts as zero pages, so this returns false instead of throwing.
     */
    override fun hasPages(): Boolean {
        val pager = secondary as ViewPager
        val adapter = pager.adapter
        return (adapter?.count ?: 0) > 0
    }

    /**
     * Uses the simple type's own constructor, or for a flexible type the constructor of its lower
     * bound.
     */
    override fun typeConstructor(type: ck.KotlinTypeMarker): TypeConstructor {
        val simple = app.lambda.TypeSystemOps.asSimpleType(type)
        return app.lambda.TypeSystemOps.typeConstructor(simple ?: lowerBoundIfFlexible(type))
    }

    /**
     * True only for a flexible type whose bounds differ in nullability, e.g. a lower bound String
     * and an upper bound String?; a simple type is its own lower and upper bound, so the result is
     * false.
     */
    override fun hasFlexibleNullability(type: UnwrappedType): Boolean =
        app.lambda.TypeSystemOps.isMarkedNullable(lowerBoundIfFlexible(type)) !=
            app.lambda.TypeSystemOps.isMarkedNullable(upperBoundIfFlexible(type))

    /**
     * Two items are equal here when the resolver in primary gives them equal content types,
     * whatever their identity.
     */
    override fun areEqualByKey(o: Any?, o1: Any?): Boolean {
        val keyer = primary as app.callback.ContentTypeResolver
        return keyer.contentTypeOf(o) == keyer.contentTypeOf(o1)
    }

    /**
     * Builds one rollout assignment per metadata object; any JSONException in any entry aborts the
     * whole parse as a ConfigException, so no partial state is returned.
     */
    @Throws(he.ConfigException::class)
    fun parseRollouts(root: ie.ConfigContainer): le.RolloutsState {
        val array = root.rolloutMetadata
        val loadedAt = root.fetchTime
        val parsed = HashSet<Any?>()
        var index = 0
        while (index < array.length()) {
            try {
                val item = array.getJSONObject(index)
                val rolloutId = item.getString("rolloutId")
                val keys = item.getJSONArray("affectedParameterKeys")
                // Only the first affected parameter key is used; when there are more, a warning is
                // logged and the rest are ignored.
                if (keys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, keys),
                    )
                }

                val parameterKey = ja.optString0(keys)
                // Looks the key up in the config from primary first; a missing key raises a
                // JSONException inside getString, which this catch turns into null so that the
                // fallback below runs.
                val active = (primary as ie.ConfigCacheClient).getBlocking()
                var value: String? = if (active != null) {
                    try {
                        active.configs.getString(parameterKey)
                    } catch (exc: JSONException) {
                        null
                    }
                } else {
                    null
                }
                // Falls back to the config in secondary, and then to the empty string, so
                // parameterValue is never null when the builder is filled.
                if (value == null) {
                    val defaults = (secondary as ie.ConfigCacheClient).getBlocking()
                    var fallback: String? = null
                    if (defaults != null) {
                        try {
                            fallback = defaults.configs.getString(parameterKey)
                        } catch (exc: JSONException) {
                        }
                    }
                    value = fallback ?: ""
                }
                val fieldCount = le.RolloutAssignment.FIELD_COUNT
                val builder = le.RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = item.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = value
                builder.templateVersion = loadedAt
                // Sets bit 1 of the builder's setFields mask after templateVersion has been
                // assigned.
                builder.setFields = (builder.setFields.toInt() or 1).toByte()
                parsed.add(builder.build())
                index++
            } catch (exc: JSONException) {
                throw he.ConfigException("Exception parsing rollouts metadata to create RolloutsState.", exc)
            }
        }
        return le.RolloutsState(parsed)
    }

    override fun asSimpleType(type: ck.KotlinTypeMarker): zj.SimpleType? = app.lambda.TypeSystemOps.asSimpleType(type)

    /**
     * Maps a failed call to a failed continuation; when the continuation is already cancelled,
     * nothing is resumed.
     */
    fun onFailure(call: yl.Call, e: IOException) {
        var error: Throwable = e
        val continuation = secondary as pk.CancellableContinuation
        if (continuation.isCancelled()) {
            return
        }
        val request = primary as md.Request
        // The wrapped cause, when there is one, is reported in place of the wrapper; a wrapper
        // with no cause is reported as is.
        if (e is sf.UnwrappedException) {
            val cause = e.cause
            if (cause != null) {
                error = cause
            }
        } else if (e is SocketTimeoutException) {
            val message = e.message
            error = if (message != null && lk.TextMatching.contains(message, "connect", true)) {
                TimeoutErrors.connectTimeout(request, e)
            } else {
                TimeoutErrors.socketTimeout(request, e)
            }
        }
        continuation.resumeWith(gh.Failure(error))
    }

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(value: Any?): eb.TaskImpl {
        val controller = secondary as od.SettingsController
        val settingsJson = (primary as hd.Dependencies).workers.executor
            .submit(gd.CallableTask(4, this)).get() as JSONObject?
        var writer: FileWriter? = null
        // A null JSON skips caching, preference updates and publishing, so the settings already
        // held by the controller stay current.
        if (settingsJson != null) {
            val settings = (controller.parser as od.SettingsParser).parse(settingsJson)
            val cacheFile = controller.cachedSettingsIo as ig.Holder
            val expiresAt = settings.expiresAt
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // Adds the expiry to the JSON before writing it, so both the cache file and the
                // log line below contain expires_at.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheFile.first as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (exc: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", exc)
            } finally {
                // Runs whether the write succeeded or not, so the file handle is released even
                // after a logged failure.
                gd.CommonUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            od.SettingsController.logSettings(settingsJson, "Loaded settings: ")
            val instanceId = (controller.settingsRequest as od.SettingsRequest).instanceId
            // Mode 0 for getSharedPreferences is MODE_PRIVATE; apply() stores the instance
            // identifier asynchronously.
            val editor = (controller.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (controller.settings as AtomicReference<Any?>).set(settings)
            ((controller.settingsTask as AtomicReference<*>).get() as eb.TaskCompletionSource).trySetResult(settings)
        }
        // Publication happens above by first setting the AtomicReference and then completing the
        // pending task source, so code woken by that task sees the new settings.
        return d9.Tasks.forResult(null)
    }

    /**
     * Handles only the first attribute named id: it builds one constraint set from the rest of the
     * element and stores it in the SparseArray in secondary under that id, then returns.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val set = n4.ConstraintSet()
        val attributeCount = parser.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var identifier: Int
                // A value with a slash is resolved by the part after the slash as an id resource
                // in this package; anything else starts as -1.
                identifier = if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    -1
                }
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        // Drops the first character and parses the rest as an integer, e.g. "x12"
                        // gives 12; a non-numeric rest throws a NumberFormatException that is not
                        // caught here.
                        identifier = attributeValue.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var constraint: n4.Constraint? = null
                    // Event codes follow XmlPullParser: 0 starts the document, 1 ends it, 2 opens
                    // a tag and 3 closes one; the loop also stops early at the closing
                    // constraintset tag.
                    loop@ while (eventType != 1) {
                        if (eventType == 0) {
                            parser.name
                        } else if (eventType == 2) {
                            // Constraint, ConstraintOverride, Guideline and Barrier start a new
                            // current constraint; Layout, Motion, PropertySet, Transform and the
                            // Custom tags fill the current one and throw when none is open.
                            when (parser.name) {
                                "Layout" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.layout.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "Motion" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.motion.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "ConstraintOverride" ->
                                    constraint = n4.ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), true)
                                "PropertySet" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "Transform" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    constraint.transform.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                "Guideline" -> {
                                    // A guideline reads the same attributes as a constraint and is
                                    // then flagged in its layout.
                                    val guideline = n4.ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                                    constraint = guideline
                                    guideline.layout.isGuideline = true
                                }
                                "CustomMethod", "CustomAttribute" -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    }
                                    n4.CustomAttributes.parse(context, parser, constraint.customAttributes)
                                }
                                "Barrier" -> {
                                    val barrier = n4.ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                                    constraint = barrier
                                    barrier.layout.helperType = 1
                                }
                                "Constraint" ->
                                    constraint = n4.ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                            }
                        } else if (eventType == 3) {
                            // Closing tags are matched case-insensitively; closing a guideline,
                            // constraint or constraintoverride files the current constraint by its
                            // view id and clears it, so following child tags need a new opening
                            // tag.
                            when (parser.name.lowercase(Locale.ROOT)) {
                                "guideline", "constraint", "constraintoverride" -> {
                                    set.constraints.put(constraint!!.viewId, constraint)
                                    constraint = null
                                }
                                "constraintset" -> break@loop
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (exc: XmlPullParserException) {
                    // XML and IO errors are only logged; the set parsed up to that point is still
                    // stored below.
                    Log.e("ConstraintSet", "Error parsing XML resource", exc)
                } catch (exc: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", exc)
                }
                (secondary as SparseArray<Any?>).put(identifier, set)
                return
            }
        }
    }

    override fun isClassTypeConstructor(constructor: ck.TypeConstructorMarker): Boolean =
        app.lambda.TypeSystemOps.isClassTypeConstructor(constructor)

    /**
     * Parses path data into command objects appended to aPart: each command letter is followed by
     * a run of numbers, and the numbers are grouped by the arity of the command.
     */
    fun parseRelationsPart(uriFromLink: String, aPart: ArrayList<Any?>) {
        var end = uriFromLink.length
        var start = 0
        // Leading and trailing characters at or below the space, such as tabs and newlines, are
        // trimmed before parsing.
        while (start < end && uriFromLink[start] <= ' ') start++
        while (end > start && uriFromLink[end - 1] <= ' ') end--
        var argCount = 0
        while (start < end) {
            var pos: Int
            var command: Char
            // skip to the next command letter (any letter except 'e')
            while (true) {
                pos = start + 1
                command = uriFromLink[start]
                // Setting bit 0x20 folds ASCII upper case to lower case, and the product test is
                // at most zero only for codes in 'a'..'z', so this accepts any letter except 'e',
                // which belongs to exponents.
                val lower = command.code or 0x20
                if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                    break
                }
                // Reaching the end without finding a command letter yields the null character,
                // which sets start to end and ends the outer loop.
                if (pos >= end) {
                    command = '\u0000'
                    break
                }
                start = pos
            }
            if (command != '\u0000') {
                val lower = command.code or 0x20
                // Close commands take no numbers, so number parsing is skipped for them.
                if (lower != 122) {
                    while (pos < end && uriFromLink[pos] <= ' ') pos++
                    val isArc = lower == 97
                    argCount = 0
                    var value: Float
                    do {
                        // arc flags are single characters
                        val packed = if (isArc && 3 <= argCount && argCount < 5) {
                            // Limiting the range to one character for the two flag arguments lets
                            // "10" after the radii and rotation read as flags 1 and 0 instead of
                            // the number 10.
                            r2.PathParsing.nextFloat(pos, uriFromLink, Math.min(pos + 1, end))
                        } else {
                            r2.PathParsing.nextFloat(pos, uriFromLink, end)
                        }
                        // nextFloat packs the next position into the high 32 bits and the float's
                        // bits into the low 32 bits; a NaN means no number was found there and
                        // ends the run.
                        pos = (packed ushr 32).toInt()
                        value = Float.fromBits((packed and 0xffffffffL).toInt())
                        if (!value.isNaN()) {
                            val args = secondary as FloatArray
                            val next = argCount + 1
                            args[argCount] = value
                            // When the next write would reach the end, the buffer is doubled and
                            // stored back into secondary, e.g. after the 64th value a 64-slot
                            // buffer becomes 128 slots.
                            if (next >= args.size) {
                                val grown = FloatArray(next * 2)
                                secondary = grown
                                System.arraycopy(args, 0, grown, 0, args.size)
                            }
                            argCount = next
                        }
                        // Commas and whitespace both separate numbers.
                        while (pos < end && (uriFromLink[pos] <= ' ' || uriFromLink[pos] == ',')) pos++
                    } while (pos < end && !value.isNaN())
                }
                val args = secondary as FloatArray
                // Upper-case commands build absolute segments and lower-case ones relative
                // segments; numbers left over from an incomplete last group are dropped, e.g. "L"
                // with 5 numbers yields two line segments.
                when (command) {
                    'A' -> {
                        // Arcs take seven numbers, and flag values other than 0 count as true.
                        val last = argCount - 7
                        for (j in 0..last step 7) {
                            aPart.add(r2.ArcTo(args[j], args[j + 1], args[j + 2], args[j + 3].compareTo(0.0f) != 0,
                                args[j + 4].compareTo(0.0f) != 0, args[j + 5], args[j + 6]))
                        }
                    }
                    'C' -> {
                        val last = argCount - 6
                        for (j in 0..last step 6) {
                            aPart.add(r2.CurveTo(args[j], args[j + 1], args[j + 2], args[j + 3], args[j + 4], args[j + 5]))
                        }
                    }
                    'H' -> {
                        val last = argCount - 1
                        for (j in 0..last) {
                            aPart.add(r2.HorizontalTo(args[j]))
                        }
                    }
                    'L' -> {
                        val last = argCount - 2
                        for (j in 0..last step 2) {
                            aPart.add(r2.LineTo(args[j], args[j + 1]))
                        }
                    }
                    'M' -> {
                        // Only the first pair of a move is a move; later pairs become line
                        // segments, e.g. "M 1 2 3 4" gives a move to (1,2) and a line to (3,4).
                        val last = argCount - 2
                        if (last >= 0) {
                            aPart.add(r2.MoveTo(args[0], args[1]))
                            for (offset in 2..last step 2) {
                                aPart.add(r2.LineTo(args[offset], args[offset + 1]))
                            }
                        }
                    }
                    'Q' -> {
                        val last = argCount - 4
                        for (j in 0..last step 4) {
                            aPart.add(r2.QuadTo(args[j], args[j + 1], args[j + 2], args[j + 3]))
                        }
                    }
                    'S' -> {
                        val last = argCount - 4
                        for (j in 0..last step 4) {
                            aPart.add(r2.ReflectiveCurveTo(args[j], args[j + 1], args[j + 2], args[j + 3]))
                        }
                    }
                    'T' -> {
                        val last = argCount - 2
                        for (j in 0..last step 2) {
                            aPart.add(r2.ReflectiveQuadTo(args[j], args[j + 1]))
                        }
                    }
                    'V' -> {
                        val last = argCount - 1
                        for (j in 0..last) {
                            aPart.add(r2.VerticalTo(args[j]))
                        }
                    }
                    'Z', 'z' -> aPart.add(r2.Close.INSTANCE)
                    'a' -> {
                        val last = argCount - 7
                        for (j in 0..last step 7) {
                            aPart.add(r2.RelativeArcTo(args[j], args[j + 1], args[j + 2], args[j + 3].compareTo(0.0f) != 0,
                                args[j + 4].compareTo(0.0f) != 0, args[j + 5], args[j + 6]))
                        }
                    }
                    'c' -> {
                        val last = argCount - 6
                        for (j in 0..last step 6) {
                            aPart.add(r2.RelativeCurveTo(args[j], args[j + 1], args[j + 2], args[j + 3], args[j + 4], args[j + 5]))
                        }
                    }
                    'h' -> {
                        val last = argCount - 1
                        for (j in 0..last) {
                            aPart.add(r2.RelativeHorizontalTo(args[j]))
                        }
                    }
                    'l' -> {
                        val last = argCount - 2
                        for (j in 0..last step 2) {
                            aPart.add(r2.RelativeLineTo(args[j], args[j + 1]))
                        }
                    }
                    'm' -> {
                        val last = argCount - 2
                        if (last >= 0) {
                            aPart.add(r2.RelativeMoveTo(args[0], args[1]))
                            for (offset in 2..last step 2) {
                                aPart.add(r2.RelativeLineTo(args[offset], args[offset + 1]))
                            }
                        }
                    }
                    'q' -> {
                        val last = argCount - 4
                        for (j in 0..last step 4) {
                            aPart.add(r2.RelativeQuadTo(args[j], args[j + 1], args[j + 2], args[j + 3]))
                        }
                    }
                    's' -> {
                        val last = argCount - 4
                        for (j in 0..last step 4) {
                            aPart.add(r2.RelativeReflectiveCurveTo(args[j], args[j + 1], args[j + 2], args[j + 3]))
                        }
                    }
                    't' -> {
                        val last = argCount - 2
                        for (j in 0..last step 2) {
                            aPart.add(r2.RelativeReflectiveQuadTo(args[j], args[j + 1]))
                        }
                    }
                    'v' -> {
                        val last = argCount - 1
                        for (j in 0..last) {
                            aPart.add(r2.RelativeVerticalTo(args[j]))
                        }
                    }
                    else -> {
                        // An unrecognised letter stops parsing; the segments added so far stay in
                        // aPart.
                        h3.Preconditions.failArgument("Unknown command for: $command")
                        return
                    }
                }
                // Parsing resumes after the last consumed number or separator.
                start = pos
            } else {
                start = pos
            }
        }
    }

    override fun isIntegerLiteralTypeConstructor(constructor: ck.TypeConstructorMarker): Boolean =
        app.lambda.TypeSystemOps.isIntegerLiteralTypeConstructor(constructor)

    /**
     * Deltas at or below the scroll threshold, converted to pixels with the given density, are
     * ignored, so small drags start no animation.
     */
    fun animateBy(delta: Float, density: c4.Density, scope: pk.CoroutineScope) {
        if (delta <= density.toPx(ScrollDefaults.threshold)) {
            return
        }
        val snapshot = c2.Snapshots.currentSnapshot()
        val observer = snapshot?.readObserver()
        // Reads the animation state without registering snapshot reads, so this call does not make
        // its caller observe the state; the finally block restores the previous observer.
        val previous = c2.Snapshots.makeCurrentNonObservable(snapshot)
        try {
            val current = ((secondary as app.compose.util.AnimationState).valueState.value as Number).toFloat()
            // Cancels the job left in primary by the last call, so only one animation coroutine
            // runs at a time.
            val job: Job? = primary as JobSupport?
            job?.cancel(null)
            val state = secondary as app.compose.util.AnimationState
            // A running animation is continued from its current value, e.g. a value of 30 and a
            // delta of 10 give 20; otherwise a new state starts at -delta.
            if (state.isRunning) {
                secondary = app.compose.util.Animations.copyWithValue(state, current - delta)
            } else {
                secondary = app.compose.util.AnimationState(app.compose.util.Animations.floatConverter, -delta, null, 60)
            }
            // Keeps the new job in primary so that the next call can cancel it.
            primary = pk.CoroutineBuilders.launch(scope, null, null, k1_2(this, null, 28), 3)
        } finally {
            c2.Snapshots.restoreNonObservable(snapshot, previous, observer)
        }
    }

    override fun asFlexibleType(type: ck.KotlinTypeMarker): zj.FlexibleType? = app.lambda.TypeSystemOps.asFlexibleType(type)

    /**
     * Writes the pending extension entries in iteration order until it meets a field number
     * greater than or equal to end; that entry stays in secondary for a later call with a larger
     * end, so with ascending entries, successive calls with rising ends write disjoint ranges.
     */
    fun writeUntil(end: Int, output: hc.CodedWriter) {
        val iterator = primary as Iterator<*>
        while (true) {
            val next = secondary as Map.Entry<*, *>?
            if (next == null || (next.key as kj.FieldDescriptor).number >= end) {
                return
            }
            val key = (secondary as Map.Entry<*, *>).key as kj.FieldDescriptor
            val value = (secondary as Map.Entry<*, *>).value
            val defaultSet = kj.FieldSet.DEFAULT
            val type = key.type
            val number = key.number
            // Each element of a repeated field gets its own tag.
            if (key.repeated) {
                for (element in value as List<*>) {
                    // Groups are framed by protobuf start-group (3) and end-group (4) tags around
                    // the nested message, in place of a length prefix.
                    if (type == kj.FieldType.GROUP) {
                        val group = element as kj.MessageLite
                        output.writeTag(number, 3)
                        group.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, type.wireType)
                    kj.FieldSet.writeElement(output, type, element)
                }
            } else if (type == kj.FieldType.GROUP) {
                val group = value as kj.MessageLite
                output.writeTag(number, 3)
                group.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, type.wireType)
                kj.FieldSet.writeElement(output, type, value)
            }
            // Advances to the next entry, or clears secondary when the iterator is exhausted,
            // which ends the loop on the next pass.
            if (iterator.hasNext()) {
                secondary = iterator.next() as Map.Entry<*, *>
                continue
            }
            secondary = null
        }
    }

    override fun isMarkedNullable(type: ck.SimpleTypeMarker): Boolean = app.lambda.TypeSystemOps.isMarkedNullable(type)

    // word boundaries skip over whitespace
    override fun nextWordStart(offset: Int): Int {
        // Moves to the next boundary whose character is not whitespace; e.g. with text "ab  cd"
        // and boundaries at 0, 2, 4 and 6, calling from 0 skips 2, which falls on a space, and
        // returns 4.
        val text = primary as CharSequence
        var index = offset
        do {
            index = (secondary as hc.CodedWriter).following(index)
            // The end of the text counts as no next word start and gives -1.
            if (index == -1 || index == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[index]))
        return index
    }

    /**
     * Moves back to a boundary whose preceding character is not whitespace; reaching position 0 or
     * the boundary source's -1 gives -1.
     */
    override fun previousWordEnd(offset: Int): Int {
        var index = offset
        do {
            index = (secondary as hc.CodedWriter).preceding(index)
            if (index == -1 || index == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[index - 1]))
        return index
    }

    /**
     * Out-of-range indexes, negative ones included, give null instead of failing in getArgument.
     */
    override fun getArgumentOrNull(type: ck.SimpleTypeMarker, index: Int): TypeProjection? {
        if (index >= 0 && index < app.lambda.TypeSystemOps.argumentsCount(type)) {
            return app.lambda.TypeSystemOps.getArgument(type, index)
        }
        return null
    }

    /**
     * Unwraps a definitely-not-null type to its original; any other type, or one without an
     * original, comes back unchanged.
     */
    override fun originalIfDefinitelyNotNullable(type: ck.SimpleTypeMarker): ck.SimpleTypeMarker {
        val definitelyNotNull = app.lambda.TypeSystemOps.asDefinitelyNotNullType(type)
        if (definitelyNotNull != null) {
            val original = definitelyNotNull.original
            if (original != null) {
                return original
            }
        }
        return type
    }

    override fun isDenotableType(type: ck.SimpleTypeMarker): Boolean =
        app.lambda.TypeSystemOps.isDenotable(app.lambda.TypeSystemOps.typeConstructor(type))

    override fun isFlexibleWithDifferentConstructors(type: ck.KotlinTypeMarker): Boolean =
        app.lambda.TypeSystemOps.typeConstructor(lowerBoundIfFlexible(type)) !=
            app.lambda.TypeSystemOps.typeConstructor(upperBoundIfFlexible(type))

    override fun getCurrentItem(): Int = (secondary as ViewPager).currentItem

    /**
     * Accepts simple types and argument lists; any other kind is reported through fail, with its
     * class appended to the message, and null is returned when fail returns.
     */
    override fun argumentAt(list: ck.TypeArgumentListMarker, index: Int): TypeProjection? {
        if (list is ck.SimpleTypeMarker) {
            return app.lambda.TypeSystemOps.getArgument(list, index)
        }
        if (list is ck.ArgumentList) {
            return list.get(index) as TypeProjection
        }
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        o6.Messages.fail(builder, ", ", list::class)
        return null
    }

    override fun onStart(amount: Int) {
        (secondary as ViewPager).setCurrentItem(amount, true)
    }

    override fun asArgumentList(type: ck.SimpleTypeMarker): ck.TypeArgumentListMarker =
        app.lambda.TypeSystemOps.asArgumentList(type)

    override fun getArgument(type: ck.KotlinTypeMarker, index: Int): TypeProjection =
        app.lambda.TypeSystemOps.getArgument(type, index)

    /**
     * Builds the instance from the context in primary's holder and the config loaded from the
     * provider in secondary; a config of another type throws a ClassCastException.
     */
    override fun load(): Any {
        val context = ((primary as ig.Holder).first as ContextHolder).context
        val config = (secondary as mc.Provider).load()
        return lc.Instance(context, config as lc.Config)
    }

    override fun possibleIntegerTypes(type: ck.SimpleTypeMarker): Collection<*> =
        app.lambda.TypeSystemOps.possibleIntegerTypes(this, type)

    /**
     * Lock-free append: when the tail's next is already set, another thread has appended, so the
     * tail is moved forward and the loop retries.
     */
    override fun add(element: Any?) {
        val node = app.lru.Node(element as app.lru.QueueItem?)
        val tail = secondary as holders.AtomicRef
        while (true) {
            val last = tail.value as app.lru.Node
            val next = last.next.value as app.lru.Node?
            if (next != null) {
                (secondary as holders.AtomicRef).compareAndSet(last, next)
                continue
            }
            // Linking succeeds only if next is still null; the following move of the tail may fail
            // harmlessly, because any later caller advances a lagging tail.
            if (last.next.compareAndSet(null, node)) {
                (secondary as holders.AtomicRef).compareAndSet(last, node)
                return
            }
        }
    }

    override fun captureStatus(type: ck.CapturedTypeMarker): app.lambda.CaptureStatus = app.lambda.TypeSystemOps.captureStatus(type)

    /**
     * An empty list fails the precondition, and a single type is returned as is; otherwise the
     * lower bounds are intersected, and also the upper bounds when any type is flexible.
     */
    override fun intersectTypes(types: ArrayList<*>): UnwrappedType? {
        val size = types.size
        if (size != 0) {
            if (size != 1) {
                val lowerBounds = ArrayList<Any?>(hh.IterableOps.sizeOrDefault(types, 10))
                var hasErrorType = false
                var hasFlexible = false
                for (item in types) {
                    val type = item as UnwrappedType
                    // Any error type among the inputs makes the result an intersection error type
                    // that carries the list's text.
                    hasErrorType = hasErrorType || zj.TypeUtils.isError(type)
                    val simple: zj.SimpleType
                    if (type is zj.SimpleType) {
                        simple = type
                    } else {
                        // Only simple and flexible types are handled; any other kind reaches
                        // noWhenBranchMatched.
                        if (type !is zj.FlexibleType) {
                            app.util2.Errors.noWhenBranchMatched()
                            return null
                        }
                        simple = type.lowerBound
                        hasFlexible = true
                    }
                    lowerBounds.add(simple)
                }
                if (hasErrorType) {
                    return bk.ErrorUtils.createErrorType(bk.ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
                }
                val intersector = app.lambda.TypeIntersector.instance
                if (!hasFlexible) {
                    return intersector.intersect(lowerBounds)
                }
                val upperBounds = ArrayList<Any?>(hh.IterableOps.sizeOrDefault(types, 10))
                for (item in types) {
                    upperBounds.add(zj.TypeUtils.upperIfFlexible(item as UnwrappedType))
                }
                // Builds a flexible result from the two intersections, e.g. A with a flexible
                // B..B? gives intersect(A, B)..intersect(A, B?).
                return zj.TypeUtils.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds))
            }
            return hh.ListOps.single(types) as UnwrappedType
        }
        h3.Preconditions.failState("Expected some types")
        return null
    }

    override fun isAnyConstructor(constructor: ck.TypeConstructorMarker): Boolean =
        app.lambda.TypeSystemOps.isAnyConstructor(constructor)

    /**
     * Detaches the wrapper stored by addOnPageChangeListener, if any; primary keeps its reference
     * afterwards.
     */
    override fun removePageChangeListener() {
        val listener = primary as mf.PageChangeAdapter?
        if (listener != null) {
            (secondary as ViewPager).removeOnPageChangeListener(listener)
        }
    }

    /**
     * The compare-and-set from 0 to 1 makes the action run at most once, however many times cancel
     * is called or from which threads.
     */
    override fun cancel() {
        if ((secondary as y1.AtomicState).compareAndSet(0, 1)) {
            (primary as app.pin.Action).invoke()
        }
    }

    override fun isDenotable(constructor: ck.TypeConstructorMarker): Boolean = app.lambda.TypeSystemOps.isDenotable(constructor)

    /**
     * A negative position in the layout state means there is nothing to add, and the source's list
     * is returned alone; otherwise entries built from the state are joined ahead of it.
     */
    override fun collect(limit: Int?): List<*> {
        val list = (primary as ItemSource).collect(null)
        val state = secondary as LayoutState
        val position = state.position
        if (position < 0) {
            return list
        }
        return hh.ListOps.concat(app.book.update.Entries.create(state, limit, position, state.offsetAt(state.base, position)), list)
    }

    override fun hasRecursiveBounds(parameter: li.TypeParameter, constructor: ck.TypeConstructorMarker): Boolean =
        app.lambda.TypeSystemOps.hasRecursiveBounds(parameter, constructor)

    override fun isDefinitelyNotNullType(type: ck.KotlinTypeMarker): Boolean {
        val simple = app.lambda.TypeSystemOps.asSimpleType(type)
        return (if (simple != null) app.lambda.TypeSystemOps.asDefinitelyNotNullType(simple) else null) != null
    }

    override fun isStarProjection(projection: TypeProjection): Boolean = app.lambda.TypeSystemOps.isStarProjection(projection)

    override fun argumentsCount(type: ck.KotlinTypeMarker): Int = app.lambda.TypeSystemOps.argumentsCount(type)

    override fun capturedTypeConstructor(type: ck.CapturedTypeMarker): ck.CapturedTypeConstructorMarker =
        app.lambda.TypeSystemOps.capturedTypeConstructor(type)

    /**
     * Moves back to a boundary whose own character is not whitespace; unlike previousWordEnd,
     * position 0 can be returned.
     */
    override fun previousWordStart(offset: Int): Int {
        var index = offset
        do {
            index = (secondary as hc.CodedWriter).preceding(index)
            if (index == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[index]))
        return index
    }

    /**
     * A missing adapter counts as zero items.
     */
    override fun getCount(): Int {
        val adapter = (secondary as ViewPager).adapter
        if (adapter != null) {
            return adapter.count
        }
        return 0
    }

    override fun unwrap(type: ck.KotlinTypeMarker): UnwrappedType = app.lambda.TypeSystemOps.unwrap(type)

    /**
     * Moves forward to a boundary whose preceding character is not whitespace; a boundary at the
     * text length is a valid word end.
     */
    override fun nextWordEnd(offset: Int): Int {
        var index = offset
        do {
            index = (secondary as hc.CodedWriter).following(index)
            if (index == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[index - 1]))
        return index
    }

    override fun typeConstructorOf(type: ck.SimpleTypeMarker): TypeConstructor = app.lambda.TypeSystemOps.typeConstructor(type)

    override fun withNullability(type: ck.SimpleTypeMarker, nullable: Boolean): zj.SimpleType =
        app.lambda.TypeSystemOps.withNullability(type, nullable)

    /**
     * True only when there is a pager with an adapter reporting zero items; no pager or no adapter
     * gives false.
     */
    override fun isEmpty(): Boolean {
        val pager = secondary as ViewPager?
        if (pager != null) {
            val adapter = pager.adapter
            if (adapter != null && adapter.count == 0) {
                return true
            }
        }
        return false
    }

    override fun isCommonFinalClassConstructor(constructor: ck.TypeConstructorMarker): Boolean =
        app.lambda.TypeSystemOps.isCommonFinalClassConstructor(constructor)

    override fun getParameter(constructor: ck.TypeConstructorMarker, index: Int): li.TypeParameter =
        app.lambda.TypeSystemOps.getParameter(constructor, index)

    /**
     * Keeps at most seven slots for each content type in the linked set's order and removes every
     * later one from slotIds; the counts map is cleared first, so counts never carry over between
     * calls.
     */
    override fun getSlotsToRetain(slotIds: b3.SlotIdsSet) {
        val counts = secondary as y.ObjectIntMap
        counts.clear()
        val set = slotIds.slots as y.LinkedScatterSet
        val elements = set.elements
        val links = set.links
        var next: Int
        var index = set.head
        // Walks the linked set from its head; Int.MAX_VALUE marks the end of the chain.
        while (index != Int.MAX_VALUE) {
            // The index of the next element is stored in the link word from bit 31 upward, masked
            // to 31 bits.
            next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val contentType = (primary as app.callback.ContentTypeResolver).contentTypeOf(slotId)
            val keyIndex = counts.findKey(contentType)
            var count = if (keyIndex >= 0) counts.values[keyIndex] else 0
            // A slot arriving when its type's count is already 7, such as the eighth slot of that
            // type, is removed, and the count stays at 7.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                counts.putValue(count, contentType)
            }
            index = next
        }
    }

    override fun makeDefinitelyNotNullOrNotNull(type: ck.KotlinTypeMarker): ck.KotlinTypeMarker =
        app.lambda.TypeSystemOps.makeDefinitelyNotNullOrNotNull(this, type)

    override fun createFlexibleType(lowerBound: ck.SimpleTypeMarker, upperBound: ck.SimpleTypeMarker): UnwrappedType =
        app.lambda.TypeSystemOps.createFlexibleType(this, lowerBound, upperBound)

    override fun getParameterVariance(parameter: li.TypeParameter): ck.TypeVariance {
        val variance = parameter.getVariance()
        return xh.Variances.toTypeVariance(variance)
    }

    override fun substitutionSupertypePolicy(type: ck.SimpleTypeMarker): app.lambda.SupertypePolicy =
        app.lambda.TypeSystemOps.substitutionSupertypePolicy(this, type)

    override fun isNothing(type: ck.SimpleTypeMarker): Boolean =
        app.lambda.TypeSystemOps.isNothingConstructor(app.lambda.TypeSystemOps.typeConstructor(type))

    override fun supertypes(constructor: ck.TypeConstructorMarker): Collection<*> =
        app.lambda.TypeSystemOps.supertypes(constructor)

    override fun onLoadStart(image: r8.Image?) {}

    /**
     * Counts arguments for simple types and argument lists; any other kind goes to fail, and 0 is
     * returned when fail returns.
     */
    override fun sizeOf(list: ck.TypeArgumentListMarker): Int {
        if (list is ck.SimpleTypeMarker) {
            return app.lambda.TypeSystemOps.argumentsCount(list)
        }
        if (list is ck.ArgumentList) {
            return list.size
        }
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        o6.Messages.fail(builder, ", ", list::class)
        return 0
    }

    override fun lowerBound(type: zj.FlexibleType): zj.SimpleType = app.lambda.TypeSystemOps.lowerBound(type)

    override fun getVariance(projection: TypeProjection): ck.TypeVariance = app.lambda.TypeSystemOps.getVariance(projection)

    /**
     * Removes from the front: the node after the head sentinel holds the item, and once the head
     * moves onto it that node becomes the new sentinel.
     */
    override fun poll(): Any? {
        val head = primary as holders.AtomicRef
        while (true) {
            val first = head.value as app.lru.Node
            // A sentinel with no next node means the queue is empty, so null is returned.
            val next = first.next.value as app.lru.Node? ?: return null
            // A failed swap means another poll took this node, so the loop rereads the head.
            if ((primary as holders.AtomicRef).compareAndSet(first, next)) {
                return next.item
            }
        }
    }

    override fun onLoadError(image: r8.Image?) {}

    override fun projection(constructor: nj.CapturedTypeConstructor): TypeProjection =
        app.lambda.TypeSystemOps.projection(constructor)

    override fun asDefinitelyNotNullType(type: ck.SimpleTypeMarker): zj.DefinitelyNotNullType? =
        app.lambda.TypeSystemOps.asDefinitelyNotNullType(type)

    override fun validateType(type: ck.SimpleTypeMarker) {
        app.lambda.TypeSystemOps.validateType(type)
    }

    override fun lowerType(type: ck.CapturedTypeMarker): UnwrappedType? = app.lambda.TypeSystemOps.lowerType(type)

    override fun asDynamicType(type: ck.KotlinTypeMarker): zj.DynamicType? = app.lambda.TypeSystemOps.asDynamicType(type)

    /**
     * Converts the image with the request's context and the painter's filter quality; a null image
     * produces a success state with a null painter.
     */
    override fun onLoadSuccess(image: r8.Image?) {
        val painter = secondary as s8.AsyncImagePainter
        val converted = if (image != null) {
            s8.PainterConversions.toPainter(image, (primary as h9.ImageRequest).context, painter.filterQuality)
        } else {
            null
        }
        s8.AsyncImagePainter.updateState(painter, s8.SuccessState(converted))
    }

    override fun isIntersection(constructor: ck.TypeConstructorMarker): Boolean =
        app.lambda.TypeSystemOps.isIntersection(constructor)

    /**
     * Caches serializers per Java class and, inside that, per list of type-argument keys;
     * putIfAbsent makes concurrent callers agree on one stored entry and one stored result.
     */
    override fun get(type: ci.KClassRef, typeArgs: ArrayList<*>): Any? {
        val cache = secondary as ConcurrentHashMap<Any, Any>
        val javaClass = app.book.ClassMapping.javaClass(type)
        var entry = cache.get(javaClass)
        if (entry == null) {
            entry = ParametrizedCacheEntry()
            val existing = cache.putIfAbsent(javaClass, entry)
            if (existing != null) {
                entry = existing
            }
        }
        val cacheEntry = entry as ParametrizedCacheEntry
        // Wraps each type argument in a TypeKey so the list serves as the map key for this exact
        // argument list.
        val keys = ArrayList<Any?>(hh.IterableOps.sizeOrDefault(typeArgs, 10))
        for (item in typeArgs) {
            keys.add(TypeKey(item as ci.TypeRef))
        }
        val serializers = cacheEntry.serializers as ConcurrentHashMap<Any, Any>
        var result = serializers.get(keys)
        if (result == null) {
            var computed: Any?
            try {
                // Any throwable from the factory is cached as a Failure, so a failing lookup is
                // not retried and later calls get the same failure.
                computed = (primary as vh.TwoArgFunction).invoke(type, typeArgs) as ll.Serializer?
            } catch (exc: Throwable) {
                computed = gh.Failure(exc)
            }
            val wrapped = gh.ResultBox(computed)
            // The factory may run more than once under a race, but only the first stored result is
            // kept and returned to every caller.
            result = serializers.putIfAbsent(keys, wrapped)
            if (result == null) {
                result = wrapped
            }
        }
        // The value may be a Failure rather than a serializer, and callers receive it unchanged.
        return (result as gh.ResultBox).value
    }

    override fun identicalArguments(first: ck.SimpleTypeMarker, second: ck.SimpleTypeMarker): Boolean =
        app.lambda.TypeSystemOps.identicalArguments(first, second)

    override fun isNothingConstructor(constructor: ck.TypeConstructorMarker): Boolean =
        app.lambda.TypeSystemOps.isNothingConstructor(constructor)

    /**
     * The result of asFlexibleType is discarded, so this call has no effect on its own.
     */
    override fun checkFlexibleType(type: ck.KotlinTypeMarker) {
        app.lambda.TypeSystemOps.asFlexibleType(type)
    }

    /**
     * Both arguments must be TypeConstructor instances or the requirement fails; they count as
     * equal when the constructors match directly, when the axioms in secondary equate them, or
     * when the map in primary sends one to the other.
     */
    override fun areEqualTypeConstructors(first: ck.TypeConstructorMarker, second: ck.TypeConstructorMarker): Boolean {
        if (first is TypeConstructor) {
            if (second is TypeConstructor) {
                if (!app.lambda.TypeSystemOps.areEqualConstructors(first, second)) {
                    val matching = primary as Map<*, *>?
                    if (!(secondary as app.lambda.TypeEqualityAxioms).areEqual(first, second)) {
                        if (matching != null) {
                            // Checks the mapping in both directions, e.g. a map {T to U} makes T
                            // and U equal whichever one is passed first.
                            val firstImage = matching.get(first) as TypeConstructor?
                            val secondImage = matching.get(second) as TypeConstructor?
                            if (firstImage != null && firstImage == second || secondImage != null && secondImage == first) {
                                return true
                            }
                        }
                        return false
                    }
                }
                return true
            }
            h3.Preconditions.failArgument("Failed requirement.")
        } else {
            h3.Preconditions.failArgument("Failed requirement.")
        }
        return false
    }

    /**
     * Mirror of upperBoundIfFlexible for the lower bound, with the same NullPointerException from
     * !! when the type is neither flexible nor simple.
     */
    override fun lowerBoundIfFlexible(type: ck.KotlinTypeMarker): zj.SimpleType {
        val flexible = app.lambda.TypeSystemOps.asFlexibleType(type)
        if (flexible != null) {
            val bound = app.lambda.TypeSystemOps.lowerBound(flexible)
            if (bound != null) {
                return bound
            }
        }
        val simple = app.lambda.TypeSystemOps.asSimpleType(type)
        return simple!!
    }

    override fun original(type: zj.DefinitelyNotNullType): zj.SimpleType = type.original

    /**
     * An integer literal type is excluded when isNullableLiteral holds for it.
     */
    override fun isIntegerLiteralType(type: ck.SimpleTypeMarker): Boolean =
        app.lambda.TypeSystemOps.isIntegerLiteralTypeConstructor(typeConstructor(type)) &&
            !app.lambda.TypeSystemOps.isNullableLiteral(type)

    override fun isNewCapturedType(type: ck.CapturedTypeMarker): Boolean = type is nj.NewCapturedType

    override fun getType(projection: TypeProjection): UnwrappedType = app.lambda.TypeSystemOps.getType(projection)

    override fun toSimpleType(type: ck.SimpleTypeMarker): zj.SimpleType = app.lambda.TypeSystemOps.toSimpleType(type)

    override fun upperBound(type: zj.FlexibleType): zj.SimpleType = app.lambda.TypeSystemOps.upperBound(type)
}
