package pl.mp.library.appbase.custom

import android.app.Application
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import pl.mp.library.appbase.network.ConnectivityObserver

open class CustomMpApplication : Application() {

    val connectivity: ConnectivityObserver by inject()

    val account: jp.f_2
        get() = runBlocking {
            jp.f_2(filesDir.absolutePath)
        }
}

val Context.account: jp.f_2 get() = (applicationContext as CustomMpApplication).account

val Context.isOnline: Boolean get() = (applicationContext as CustomMpApplication).connectivity.isConnected.value.compareTo(false) != 0
