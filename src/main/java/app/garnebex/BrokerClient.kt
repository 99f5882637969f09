/*
 * Sends the checkCWU envelope built by CheckRequest to the service broker endpoint and parses the
 * reply into a CheckResponse. It uses the same five-attempt SSLException retry as
 * AuthClient.login. Failures return CheckStatus "-99", the value CheckResponse also sets for a
 * SOAP fault, so callers can tell them apart only by FaultCode.
 */
package app.garnebex

import javax.net.ssl.SSLException
import pl.mp.library.appbase.custom.DebugMenuProvider

object BrokerClient {
    val url = if (DebugMenuProvider.DEBUG){
        "https://ewus.nfz.gov.pl/ws-broker-server-ewus-auth-test/services/ServiceBroker"
    }else{
        "https://ewus.nfz.gov.pl/ws-broker-server-ewus/services/ServiceBroker"
    }

    suspend fun checkCwu(request: CheckRequest): CheckResponse {
        for (tr in 0..4) {
            try {
                return CheckResponse(
                    SoapTransport.post(
                        url = url,
                        action = "http://xml.kamsoft.pl/ws/auth/Auth/loginRequest",
                        envelope = request.buildEnvelope()
                    )
                )
            } catch (ex: SSLException) {
                continue
            } catch (ex: Exception) {
                // This covers parse errors from the CheckResponse constructor as well as transport
                // errors.
                return CheckResponse().apply {
                    CheckStatus = "-99"
                    FaultCode = "nie udało się połączyć z serwerem"
                }
            }
        }
        return CheckResponse().apply {
            CheckStatus = "-99"
            FaultCode = "błąd połączenia, spróbuj ponownie za chwilę"
        }
    }
}
