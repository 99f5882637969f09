/*
 * Bound service that creates the authenticator in onCreate and returns its binder from onBind.
 * Android runs onCreate before onBind, so the lateinit field is set by then.
 */
package pl.mp.library.appbase.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Service exporting our [MpAccountAuthenticator]
 */
class MpAuthService: Service()
{
    lateinit var authenticator: MpAccountAuthenticator

    override fun onBind(intent: Intent?) = authenticator.iBinder

    override fun onCreate() {
        super.onCreate()
        authenticator = MpAccountAuthenticator(this)
    }
}
