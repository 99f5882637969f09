/*
 * Resolves the address to use for a URL by asking the token service with the user's licence
 * credentials, falling back to a default TokenResponse whenever no login is available or anything
 * fails.
 */
package pl.mp.library.appbase.network

import android.content.Context
import co.touchlab.kermit.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.licence.LicenceType
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.auth.TokenApi
import pl.mp.library.appbase.auth.TokenResponse
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.legacy.AndroidLicence

class RemoteUrlProvider() {

    suspend fun getAlteredUrl(ctx: Context, url: String?): String?
    {
        try {
            val request = AndroidLicence(ctx).request

            val knf = ctx.getAccount()
            val l = knf.getLicence(LicenceType.LEKI_PL)
            // Credentials from the account's licence, when present, replace those in the request
            // built from AndroidLicence.
            if (l != null) {
                request.login = l.login
                request.token = l.token
                request.licenceType = l.licenceType.id.toString()
            }

            // Without a login no request is made.
            if (request.login.length == 0)
                return TokenResponse().getAddress(url)

            // The request runs on the IO dispatcher; a null response throws, and the catch below
            // turns that into the same default fallback.
            return withContext(Dispatchers.IO) {
                val api = TokenApi()
                val response = api.request(request.toBytes()) as TokenResponse?
                response?.getAddress(url) ?: throw Exception("No response")
            }
        } catch (t: Exception) {
            GlobalContext.get().get<Logger>().e("", t)
            FirebaseCrashlytics.getInstance().log("Nieudane pobieranie URLa: " + t.localizedMessage)
            return TokenResponse().getAddress(url)
        }
    }
}
