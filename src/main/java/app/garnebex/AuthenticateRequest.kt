/*
 * Holds the mutable login fields and turns them into a login envelope through AuthSoap.
 * generateMfaTotp only stores the given secret through useMfaCode.
 */
package app.garnebex

import app.taltania.AuthSoap
import model.LoginRequest

/**
 * The login data of the Compose check: NFZ branch, operator type, provider/staff identifier, login,
 * password and the MFA secret; the one-time code is made from the secret when the body is built.
 */
data class AuthenticateRequest(
    var branchCode: String?,
    var userType: String?,
    var providerId: String?,
    var login: String?,
    var password: String?,
    var mfaSecret: String?,
) {
    fun useMfaCode(secret: String?) {
        mfaSecret = secret
    }

    fun generateMfaTotp(secret: String) = useMfaCode(secret)

    /** The login envelope, as the Views check sends it (AuthSoap). */
    fun buildSoapBody(): String = AuthSoap.buildLoginRequest(LoginRequest(0).also {
        it.domain = branchCode.orEmpty()
        it.type = userType.orEmpty()
        it.identifier = providerId.orEmpty()
        it.login = login.orEmpty()
        it.password = password.orEmpty()
        it.setMfaSecret(mfaSecret.orEmpty())
    })
}
