/*
 * Handles the "pl.mp" account type for AccountManager, returning either a token or a KEY_INTENT
 * bundle. Whenever user input is needed, it returns an intent that opens AuthenticatorActivity,
 * and AccountManager launches it. The intent carries the AccountAuthenticatorResponse so the
 * activity can send its result back. Token requests first read the token cache, then fall back to
 * a fixed placeholder when a password is stored. If neither exists, they ask for a login. All
 * other operations return an empty bundle or label.
 */
package pl.mp.library.appbase.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import java.util.concurrent.TimeUnit
import logging.InternalLogger

/**
 * Authenticator that tries to get a proper auth token for the specified account
 * (possibly by showing a password prompt)
 */
class MpAccountAuthenticator(val context: Context): AbstractAccountAuthenticator(context) {

    /**
     * ARG_IS_ADDING_NEW_ACCOUNT set to true tells the activity this is a new account rather than a
     * re-login of an existing one.
     */
    override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?,
                            authTokenType: String?, requiredFeatures: Array<out String>?,
                            options: Bundle?): Bundle? {

        return with(Intent(context, AuthenticatorActivity::class.java)) {
            putExtra(ARG_ACCOUNT_TYPE, accountType)
            putExtra(ARG_AUTH_TYPE, authTokenType)
            putExtra(ARG_IS_ADDING_NEW_ACCOUNT, true)
            putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)

            Bundle().apply {
                // this@with refers to the Intent, not the Bundle being filled.
                putParcelable(AccountManager.KEY_INTENT, this@with)
            }
        }
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?,
                                    options: Bundle?)
        = Bundle.EMPTY

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?)
            = Bundle.EMPTY

    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?,
                              authTokenType: String?, options: Bundle?): Bundle? {
        // A null account gets an empty bundle, neither a token nor a prompt.
        if (account == null)
            return Bundle.EMPTY

        val am = AccountManager.get(context)

        // peekAuthToken only reads the cached token and never prompts; null is turned into "".
        val token = am.peekAuthToken(account, authTokenType) ?: ""
        // with a stored password but no token, a placeholder token is handed out
        val tempToken = if (token.isNullOrEmpty()) {
            InternalLogger.warn("No token found")
            val password = am.getPassword(account)
            if (!TextUtils.isEmpty(password)) "nowytoken" else token
        } else
            token

        // Example: with no cached token but a stored password, the placeholder is returned here;
        // with neither, control falls through to the login prompt.
        if (tempToken!!.isNotEmpty()) {
            InternalLogger.log("Token found")
            return Bundle().apply {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, tempToken)
            }
        }

        // The prompt comes pre-filled with the account name as login, so the user only has to
        // re-enter the password.
        return Intent(context, AuthenticatorActivity::class.java).run {
            this.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            this.putExtra(ARG_ACCOUNT_LOGIN, account.name)
            this.putExtra(ARG_ACCOUNT_TYPE, account.type)
            this.putExtra(ARG_AUTH_TYPE, authTokenType)

            Bundle().apply {
                // this@run refers to the Intent, which AccountManager starts on the caller's
                // behalf.
                putParcelable(AccountManager.KEY_INTENT, this@run)
            }
        }
    }

    override fun getAuthTokenLabel(authTokenType: String?) = ""

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?,
                             features: Array<out String>?)
        = Bundle.EMPTY

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?,
                                   authTokenType: String?, options: Bundle?)
        = Bundle.EMPTY

    /**
     * Extra keys for the intents built above; ARG_ACCOUNT_LOGIN maps to the string "ACCOUNT_NAME".
     */
    companion object {
        const val ARG_ACCOUNT_TYPE = "ACCOUNT_TYPE"
        const val ARG_AUTH_TYPE = "AUTH_TYPE"
        const val ARG_ACCOUNT_LOGIN = "ACCOUNT_NAME"
        const val ARG_IS_ADDING_NEW_ACCOUNT = "IS_ADDING_ACCOUNT"
        const val ACCOUNT_TYPE = "pl.mp"
    }
}
