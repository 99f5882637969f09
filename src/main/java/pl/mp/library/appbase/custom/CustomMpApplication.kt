/*
 * Base Application that exposes an injected connectivity observer and a user account, plus Context
 * extensions that reach both from any context.
 */
package pl.mp.library.appbase.custom

import android.app.Application
import android.content.Context
import app.licence.UserAccount
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import pl.mp.library.appbase.network.ConnectivityObserver

open class CustomMpApplication : Application() {

    val connectivity: ConnectivityObserver by inject()

    val account: UserAccount
        get() = runBlocking {
            UserAccount(filesDir.absolutePath)
        }
}

/**
 * Casts applicationContext, so this throws ClassCastException when the app's Application is not a
 * CustomMpApplication.
 */
val Context.account: UserAccount get() = (applicationContext as CustomMpApplication).account

@JvmName("accountOf")
fun Context.getAccount(): UserAccount = account

@JvmName("accountFor")
fun getAccount(ctx: Context): UserAccount = ctx.account

/**
 * compareTo(false) != 0 is true only when the connectivity value is true.
 */
val Context.isOnline: Boolean get() = (applicationContext as CustomMpApplication).connectivity.isConnected.value.compareTo(false) != 0
