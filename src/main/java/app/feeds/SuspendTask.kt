/*
 * Packs several unrelated suspend actions into one callable, with caseIndex picking the branch and
 * subject, first and second cast to whatever that branch expects. invoke builds a fresh copy and,
 * except for kinds 4 and 6, binds the call argument as its subject before running invokeSuspend on
 * the copy. Kinds 0 to 5 report Unit, while the other kinds hand back the branch's own result. The
 * branches record a remote URL, save a licence or a long to preferences, cache a store response,
 * launch flows or effects, complete dialog transitions, or decode a JSON stream.
 */
package app.feeds

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import co.touchlab.kermit.Logger
import effects.EffectLambda
import effects.EffectState
import app.flow.EmitLambda
import io.ktor.serialization.kotlinx.json.argumentTypeInfo
import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence
import lambdas.SettingsLambda
import app.licence.Licence
import org.koin.core.context.GlobalContext
import prefs.PreferenceKey
import prefs.PreferenceWriter
import storage.CachingStore
import store.DataResponse
import store.StoreResponse
import mn.StoreStatus
import target.LaunchTarget
import app.flow2.TransformingFlow

class SuspendTask(var subject: Any?, val first: Any?, val second: Any?, val caseIndex: Int) : suspend (Any?) -> Any? {

    /**
     * Leaves subject null; invoke then supplies the subject from its argument for every kind other
     * than 4 and 6.
     */
    constructor(first: Any?, second: Any?, caseIndex: Int) : this(null, first, second, caseIndex)

    // Kinds 4 and 6 keep their own subject; every other kind runs on the given argument.
    override suspend fun invoke(argument: Any?): Any? {
        // Running a copy leaves this instance's subject untouched, so repeated or concurrent calls
        // do not see each other's arguments.
        val task = when (caseIndex) {
            4, 6 -> SuspendTask(subject, first, second, caseIndex)
            else -> SuspendTask(argument, first, second, caseIndex)
        }
        return when (caseIndex) {
            in 0..5 -> { task.invokeSuspend(Unit); Unit }
            else -> task.invokeSuspend(Unit)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    suspend fun invokeSuspend(result: Any?): Any? = when (caseIndex) {
        0 -> {
            val scope = subject as CoroutineScope
            val url = second as String?
            GlobalContext.get().get<Logger>().withTag(scope::class.simpleName ?: "Unknown").i("network.remote_url: ${(first as BannersActivity).intent.getStringExtra("url")}")
            (first as BannersActivity).remoteUrl.value = url
            Unit
        }
        1 -> {
            val writer = subject as PreferenceWriter
            val key = first as PreferenceKey
            val json = Json(builderAction = SettingsLambda(18))
            // The licence is encoded as JSON text and stored as UTF-8 bytes under the given key.
            writer.putBytes(key, json.encodeToString(Licence.serializer(), second as Licence)
                .toByteArray(Charsets.UTF_8))
            Unit
        }
        2 -> {
            val response = subject as StoreResponse
            // A response is cached under the feeds key only if it is not idle, carries a non-null
            // DataResponse value and the store has a memory cache.
            if (response.status != StoreStatus.idle) {
                val data = (response as? DataResponse)?.value
                if (data != null) {
                    val cache = (first as CachingStore).memoryCache
                    if (cache != null) {
                        cache.put("feeds", data)
                    }
                }
            }
            Unit
        }
        3 -> {
            val scope = subject as ProducerScope<*>
            // Both flows run as concurrent sibling children of the producer scope.
            scope.launch(block = EmitLambda(first as TransformingFlow, scope, null, 0))
            scope.launch(block = EmitLambda(second as TransformingFlow, scope, null, 1))
            Unit
        }
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val transitionsInProgress = (subject as State<*>).value as Set<NavBackStackEntry>
            val navigator = first as DialogNavigator
            val dialogsToDispose = second as SnapshotStateList<*>
            // An entry still in transition is marked complete only once it has left the
            // navigator's back stack and is not waiting in dialogsToDispose.
            for (entry in transitionsInProgress) {
                if (!navigator.state.backStack.value.contains(entry) && !dialogsToDispose.contains(entry)) {
                    navigator.state.markTransitionComplete(entry)
                }
            }
            Unit
        }
        5 -> {
            val writer = subject as PreferenceWriter
            writer.putLong(first as PreferenceKey, second as Long?)
            Unit
        }
        6 -> {
            val stream = (subject as ByteReadChannel).toInputStream()
            // The element type is the first type argument of first; for example, a List<String>
            // type yields String.
            val elementType = (first as TypeInfo).argumentTypeInfo()
            val json = second as Json
            @Suppress("UNCHECKED_CAST")
            val deserializer = json.serializersModule.serializerForTypeInfo(elementType) as DeserializationStrategy<Any?>
            // The sequence decodes lazily, so the stream is read only as the returned sequence is
            // iterated.
            json.decodeToSequence(stream, deserializer)
        }
        else -> {
            val scope = subject as CoroutineScope
            val target = first as LaunchTarget
            val state = second as EffectState
            // UNDISPATCHED runs each coroutine at once on the current thread until its first
            // suspension, in the order shown. This branch yields the second Job.
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = EffectLambda(target, state, null, 1))
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = EffectLambda(target, state, null, 2))
        }
    }
}
