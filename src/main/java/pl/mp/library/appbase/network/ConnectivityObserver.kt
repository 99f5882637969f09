/*
 * Tracks whether an internet-capable network is reachable and publishes this as a StateFlow, which
 * starts from a direct check of the active network. A network callback registered during
 * construction feeds every change into tryEmitIfAllowed. That method throttles writes by
 * minEmitInterval and defers earlier changes onto coroutineScope. The flow value and lastEmitNanos
 * are shared between system callback threads and those deferred coroutines. Call dispose when
 * done: it unregisters the callback and cancels the scope, including a scope passed in by the
 * caller.
 */
package pl.mp.library.appbase.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import co.touchlab.kermit.Logger
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ConnectivityObserver(
    context: Context,
    private val minEmitInterval: Duration = 30.seconds,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : KoinComponent {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val _isConnected: MutableStateFlow<Boolean> = MutableStateFlow(checkCurrentConnection())
    val isConnected: StateFlow<Boolean> = _isConnected.asStateFlow()

    private val timeOrigin = TimeSource.Monotonic.markNow()

    /**
     * Starts at construction time, so even the first change within minEmitInterval of creation is
     * deferred.
     */
    private val lastEmitNanos = AtomicLong(timeOrigin.elapsedNow().inWholeNanoseconds)

    /**
     * Declared before the init block so it is already assigned when registerCallback passes it to
     * the system.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            tryEmitIfAllowed(true)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            val hasCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            tryEmitIfAllowed(hasCapability)
        }

        override fun onLost(network: Network) {
            // Losing one network reports disconnected only when no other known network still has
            // internet capability.
            tryEmitIfAllowed(hasOtherConnection(network))
        }

        override fun onUnavailable() {
            tryEmitIfAllowed(false)
        }
    }

    init {
        registerCallback()
    }

    private fun checkCurrentConnection(): Boolean {
        return try {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Throwable) {
            false
        }
    }

    private fun hasOtherConnection(lost: Network): Boolean {
        return try {
            connectivityManager.allNetworks.any {
                it != lost && connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
        } catch (e: Throwable) {
            false
        }
    }

    private fun registerCallback() {
        // Listens to all unrestricted networks, not only the default one, so onCapabilitiesChanged
        // may report on a network other than the active one.
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED).build()
        try {
            connectivityManager.registerNetworkCallback(request, networkCallback)
        } catch (e: Throwable) {
            // On failure the flow keeps its initial value; the warning is tagged with the
            // exception class name.
            get<Logger>().withTag(e::class.simpleName ?: "Unknown").w("network.internet_check")
        }
    }

    // A change that comes sooner than minEmitInterval after the last one is deferred until the interval has passed
    private fun tryEmitIfAllowed(value: Boolean) {
        val now = timeOrigin.elapsedNow().inWholeNanoseconds
        val last = lastEmitNanos.get()
        val minNanos = minEmitInterval.inWholeNanoseconds
        if (_isConnected.value != value) {
            // Example with a 30 s interval: last write at 10 s and a change at 25 s, so the
            // coroutine waits (30 − 15) s = 15,000 ms, then writes only if the value still
            // differs.
            if (now - last < minNanos) {
                coroutineScope.launch {
                    delay(((minNanos - (now - last)) / 1000000).coerceAtLeast(0L))
                    if (_isConnected.value != value) {
                        lastEmitNanos.set(timeOrigin.elapsedNow().inWholeNanoseconds)
                        _isConnected.value = value
                    }
                }
                return
            }
            // If another write moved the timestamp after it was read above, this value is not
            // written.
            if (lastEmitNanos.compareAndSet(last, now)) {
                _isConnected.value = value
            }
        }
    }

    private fun unregisterCallback() {
        try {
            // Exceptions are ignored so that dispose still goes on to cancel the scope.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Throwable) {
        }
    }

    fun dispose() {
        unregisterCallback()
        coroutineScope.cancel()
    }
}
