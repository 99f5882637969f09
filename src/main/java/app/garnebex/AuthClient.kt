/*
 * Sends SOAP login and logout calls to the auth service through SoapTransport and turns the
 * replies into AuthenticateResponse objects. The endpoint depends on DebugMenuProvider.DEBUG,
 * which is read once when url is initialised. In login the account data also depends on DEBUG,
 * read again on each call. Login retries only on SSLException and reports every failure as a
 * response with LoginResult 0 instead of throwing. Logout needs the Session and Auth values from
 * an earlier successful login.
 */
package app.garnebex

import javax.net.ssl.SSLException
import pl.mp.library.appbase.custom.DebugMenuProvider

object AuthClient {

    val url = if (DebugMenuProvider.DEBUG) {
        "https://ewus.nfz.gov.pl/ws-broker-server-ewus-auth-test/services/Auth"
    } else {
        "https://ewus.nfz.gov.pl/ws-broker-server-ewus/services/Auth"
    }


    suspend fun login(request: AuthenticateRequest): AuthenticateResponse {
        // The parameter is shadowed by a var so the debug branch can swap in a copy; copy makes a
        // new instance, so the caller's request object keeps its own fields.
        @Suppress("NAME_SHADOWING") var request = request
        // the test environment uses its own account
        if (DebugMenuProvider.DEBUG) {
            request = request.copy(
                branchCode = "15",
                userType = "LEK",
                providerId = "TEST1_MFA",
                password = "YOUR_TEST_PASSWORD",
            )
            // Called on the copy, after its fields have been replaced, so it works on the request
            // that is actually sent below.
            request.generateMfaTotp("YOUR_TOTP_SECRET")
        }

        // Five attempts (0..4). Only an SSLException moves on to the next attempt; any other
        // exception ends the call at once.
        for (ch in 0..4) {
            try {
                return AuthenticateResponse(
                    SoapTransport.post(
                        url = url,
                        action = "http://xml.kamsoft.pl/ws/auth/Auth/loginRequest",
                        envelope = request.buildSoapBody()
                    ))
            } catch (ex: SSLException) {
                continue
            } catch (ex: Exception) {
                // This also catches XML parsing errors thrown by the AuthenticateResponse
                // constructor, so a malformed reply is reported the same way as a failed
                // connection.
                return AuthenticateResponse().apply {
                    LoginResult = 0
                    FaultCode = "nie udało się połączyć z serwerem"
                }
            }
        }
        // Reached only when all five attempts ended in SSLException.
        return AuthenticateResponse().apply {
            LoginResult = 0
            FaultCode = "błąd połączenia, spróbuj ponownie za chwilę"
        }
    }

    suspend fun logout(response: AuthenticateResponse): Boolean {
        // The ${'$'} escapes yield a literal dollar sign, so the placeholders in the text are
        // $SESSION$ and $TOKEN$.
        var buf =
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:auth=\"http://xml.kamsoft.pl/ws/kaas/login_types\" xmlns:com=\"http://xml.kamsoft.pl/ws/common\"><soapenv:Header>       <com:session id=\"${'$'}SESSION${'$'}\"  xmlns:ns1=\"http://xml.kamsoft.pl/ws/common\"/>      <com:authToken id=\"${'$'}TOKEN${'$'}\" xmlns:ns1=\"http://xml.kamsoft.pl/ws/common\"/>   </soapenv:Header><soapenv:Body><auth:logout></auth:logout></soapenv:Body></soapenv:Envelope>"
        // The !! calls sit outside the try, so a response without Session or Auth throws
        // NullPointerException to the caller instead of returning false.
        buf = buf.replace("${'$'}SESSION${'$'}", response.Session!!)
        buf = buf.replace("${'$'}TOKEN${'$'}", response.Auth!!)
        return try {
            val r = SoapTransport.post(
                url = url,
                action = "http://xml.kamsoft.pl/ws/auth/Auth/logoutRequest",
                envelope = buf
            )
            // Any non-empty reply counts as success; its content is not parsed, and there is no
            // retry on SSLException here.
            r.isNotEmpty()
        } catch (ex: Exception) {
            false
        }
    }
}
