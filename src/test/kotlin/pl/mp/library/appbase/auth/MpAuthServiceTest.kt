/*
 * Tests the account authenticator service in three steps. Binding it with the authenticator action
 * must yield a binder. addAccount must return an intent to the login activity, flagged as adding a
 * new account. getAuthToken for an account stored with a password and no token must return a fixed
 * placeholder token.
 */
package pl.mp.library.appbase.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MpAuthServiceTest {
    private val app: Context = ApplicationProvider.getApplicationContext()


    @Test
    fun serviceAuthenticatesTheAppsAccount() {
        // the system binds the service declared for the account type
        val service = Robolectric.buildService(MpAuthService::class.java).create().get()
        // A null binder here would mean the system could not reach the authenticator for this
        // action.
        assertNotNull(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
        val authenticator = service.authenticator

        // adding an account sends the user to the login screen
        val add = authenticator.addAccount(null, MpAccountAuthenticator.ACCOUNT_TYPE, null, null, null)!!
        // The typed getParcelable overload exists from API 33 on.
        val login = add.getParcelable(AccountManager.KEY_INTENT, Intent::class.java)!!
        assertEquals(AuthenticatorActivity::class.java.name, login.component?.className)
        assertEquals(true, login.getBooleanExtra(MpAccountAuthenticator.ARG_IS_ADDING_NEW_ACCOUNT, false))

        // an account kept with its password and no token gets the placeholder token
        val am = AccountManager.get(app)
        // The account type is registered with the shadow before any account of that type is added.
        shadowOf(am).addAuthenticator(MpAccountAuthenticator.ACCOUNT_TYPE)
        val account = Account("user@example.com", MpAccountAuthenticator.ACCOUNT_TYPE)
        am.addAccountExplicitly(account, "secret", null)
        assertEquals(listOf(account), am.getAccountsByType(MpAccountAuthenticator.ACCOUNT_TYPE).toList())
        // 'full' is the requested token type. The account has a password but no stored token.
        val token = authenticator.getAuthToken(null, account, "full", null)!!
        assertEquals("nowytoken", token.getString(AccountManager.KEY_AUTHTOKEN))
    }
}
