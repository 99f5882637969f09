/*
 * Builds a binary login request for a legacy update service, posts it over HTTP, checks the reply
 * and stores the returned server info per module. login() drives the flow: it reads the stored
 * token for moduleId, serialises the request in prepareAuthorisationRequest and sends it in
 * postData. postData hands the reply stream to processResponse, and on success login passes the
 * parsed LegacyServerInfo to saveData. Results travel as nested Bundles keyed by the companion
 * constants, with PARAM_SUCCESS deciding whether PARAM_LOGIN_DATA or PARAM_MSG is present. The
 * companion keeps the stored list in AppData.legacyServer, and refreshAll re-runs login for every
 * stored entry at most once an hour unless forced.
 */
package pl.mp.library.appbase.legacy

import android.content.Context
import android.os.Bundle

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.concurrent.TimeUnit

import jd.i_2

import pl.mp.library.appbase.LocaleManager
import pl.mp.library.appbase.R
import pl.mp.library.appbase.kotlin.AppData

import sh.a_2

/**
 * Logowanie do serwera legacy
 * używane dla modułu lek oraz starego mcm
 */
class LoginLegacyServer(
        private val ctx: Context,
        private val login: String,
        private val pass: String = "",
        private val moduleId: String,
        private val appCode: String = "PHONE"
) {

    /**
     * Failure result for every error path: PARAM_SUCCESS false and PARAM_MSG holding a string
     * resource id.
     */
    private fun errorBundle(msg: Int): Bundle {
        val b = Bundle()
        b.putBoolean(LoginLegacyServer.PARAM_SUCCESS, false)
        b.putInt(LoginLegacyServer.PARAM_MSG, msg)
        return b
    }

    /**
     * Token from the stored entry for this moduleId, or an empty string when no entry exists,
     * which prepareAuthorisationRequest then leaves out of the request.
     */
    private val token: String
        get() = LegacyServerInfo[moduleId]?.token ?: ""

    /**
     * Sends the request on the calling thread and blocks until the reply is read; any exception,
     * including an HTTP error status raised by inputStream, becomes a no-connection error bundle
     * instead of propagating.
     */
    private fun postData(requestData: ByteArray): Bundle {
        var urlConnection: HttpURLConnection? = null
        return try {
            val url = URL(UPDATE_URL)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "POST"
            urlConnection.doOutput = true
            urlConnection.doInput = true
            urlConnection.useCaches = false
            urlConnection.allowUserInteraction = false
            urlConnection.setRequestProperty("Content-type", "text/xml; charset=UTF-8")

            urlConnection.outputStream.use { outStream ->
                outStream.write(requestData)
                outStream.close()
            }

            // The return inside try still runs the finally block, so the connection is
            // disconnected on success as well as on failure.
            return urlConnection.inputStream.use { inStream -> processResponse(inStream) }

        } catch (e: Exception) {
            a_2.a.d(e, "Error during authorization request")
            errorBundle(R.string.error_no_connection)

        } finally {
            urlConnection?.disconnect()
        }
    }

    /**
     * Fields must stay in this order: a 16-byte header of four ints, then text fields each
     * followed by a single byte 2, since write(Int) writes only the low byte. An empty pass or
     * token writes nothing, leaving two separators side by side so later field positions stay
     * fixed.
     */
    @Throws(Exception::class)
    private fun prepareAuthorisationRequest(updateAuthRequest: UpdateAuthRequest): ByteArray {
        val outStream = ByteArrayOutputStream()
        outStream.write(Tools.intBinaryToByteArray(0x40000000))
        outStream.write(Tools.intBinaryToByteArray(1))
        // Milliseconds since the epoch cut to their low 32 bits by toInt, so the value wraps and
        // may be negative.
        outStream.write(Tools.intBinaryToByteArray(Date().time.toInt()))
        outStream.write(Tools.intBinaryToByteArray(0))
        outStream.write("2".toByteArray())
        outStream.write(0x00000002)
        outStream.write(updateAuthRequest.appCode.toByteArray())
        outStream.write(0x00000002)
        outStream.write("1".toByteArray())
        outStream.write(0x00000002)
        outStream.write(updateAuthRequest.appVersion.toByteArray())
        outStream.write(0x00000002)
        outStream.write(updateAuthRequest.login.toByteArray())
        outStream.write(0x00000002)

        if (updateAuthRequest.pass.isNotEmpty())
            outStream.write(updateAuthRequest.pass.toByteArray())

        outStream.write(0x00000002)
        outStream.write(updateAuthRequest.hw.toByteArray())
        outStream.write(0x00000002)
        outStream.write("1".toByteArray())
        outStream.write(0x00000002)
        outStream.write(updateAuthRequest.device.toByteArray())
        outStream.write(0x00000002)
        outStream.write(updateAuthRequest.screenSize.toByteArray())
        outStream.write(0x00000002)

        if (updateAuthRequest.token.isNotEmpty())
            outStream.write(updateAuthRequest.token.toByteArray())

        outStream.write(0x00000002)
        outStream.write(updateAuthRequest.licenceType.toByteArray())
        outStream.write(0x00000002)
        // A closing four-byte zero ends the request after the last separator.
        outStream.write(Tools.intBinaryToByteArray(0))
        outStream.close()
        return outStream.toByteArray()
    }

    /**
     * The reply is an 8-byte header, then a body whose last four bytes hold a checksum over header
     * and body.
     */
    @Throws(IOException::class)
    private fun processResponse(inStream: InputStream): Bundle {
        var len: Int
        val headBuf = ByteArray(8)
        inStream.read(headBuf)
        // Error code is the first two header bytes read low byte first: bytes 0x13, 0x00 give 19,
        // which as text equals ERR_NO_TOKEN. The flags below are read from the same first four
        // bytes.
        val errCode = (headBuf[1].toInt() and 0x000000FF) shl 8 or (headBuf[0].toInt() and 0x000000FF)
        val flags = Tools.byteArrayToIntBinary(headBuf, 0)
        val totalSize = Tools.byteArrayToIntBinary(headBuf, 4)
        val buf = ByteArray(1024)

        // The error test comes first: with both masked bits set, errCode is mapped to a message
        // and also returned as text under PARAM_CODE.
        if (flags and 0x03000000 == 0x03000000) {
            a_2.a.k("Zawora ERROR: $errCode")
            val b = errorBundle(Tools.getErrorForCode(errCode))
            b.putString(PARAM_CODE, errCode.toString())
            return b
        }

        // Without this flag the reply is treated as unusable and no body is read.
        if (flags and 0x40000000 == 0x40000000) {
            len = 0
            // Reads until end of stream, a zero-length read, or until the 1024-byte buffer has at
            // most one free byte left, so any body beyond 1024 bytes is never read.
            while (true) {
                val l = inStream.read(buf, len, buf.size - len)
                if (l < 0) break
                len += l
                if (!(len + 1 < buf.size && l > 0)) break
            }
        } else {
            return errorBundle(R.string.error_internal_error)
        }

        val crc = CRC()
        for (i in headBuf.indices) {
            crc.updateCRC(headBuf[i])
        }
        // Checksum covers all 8 header bytes and the body minus its final 4 bytes; for a 100-byte
        // body, bytes 0 to 95 are fed and compared against the value in bytes 96 to 99.
        for (i in 0 until len - 4) {
            crc.updateCRC(buf[i])
        }

        // the last 4 bytes of the body hold the checksum
        if (Tools.byteArrayToIntBinary(buf, len - 4) != crc.finalCRC) {
            return errorBundle(R.string.error_bad_checksum)
        }

        // login and module are not taken from the reply; they are copied from this instance so
        // saveData can match entries by module.
        val loginData = LegacyServerInfo()
        loginData.parseServerInfo(buf)
        loginData.login = login
        loginData.module = moduleId
        val b = Bundle()
        b.putBoolean(PARAM_SUCCESS, true)
        b.putSerializable(PARAM_LOGIN_DATA, loginData)
        return b
    }


    // public function, call this to login
    fun login(): Bundle {
        // prepare post
        val requestData = prepareAuthorisationRequest(UpdateAuthRequest(ctx, login, pass, token, moduleId, appCode))
        // call the server (in call thread)
        val drugsResponse = postData(requestData)
        // handle it's response
        val b = Bundle()
        // The reply bundle is always nested under PARAM_RESPONSE, so callers look inside it for
        // PARAM_SUCCESS; only a successful reply changes the stored entries.
        b.putBundle(PARAM_RESPONSE, drugsResponse)

        // save the result
        if (drugsResponse.containsKey(PARAM_SUCCESS) && drugsResponse.getBoolean(PARAM_SUCCESS)) {
            a_2.a.g("Logged in: $moduleId")
            saveData(drugsResponse.getSerializable(PARAM_LOGIN_DATA) as LegacyServerInfo)
        }
        return b
    }


    companion object {
        const val PARAM_RESPONSE = "drugs_data"
        const val PARAM_SUCCESS = "success"
        const val PARAM_LOGIN_DATA = "loginData"
        const val PARAM_MSG = "msg"
        const val PARAM_DRUGS_SUCCESS = "drugs_success"
        const val PARAM_BOOK = "book_data"
        const val PARAM_BOOK_SUCCESS = "book_success"
        const val PARAM_CODE = "code"
        const val ERR_NO_TOKEN = "19"
        private const val UPDATE_URL = "https://update.example/webService1/updateService"
        const val SERVER_MODULE_DRUGS = "15"
        const val SERVER_MODULE_MCM_AUTHORS = "46"
        const val SERVER_MODULE_MCM_SAE = "78"
        const val SERVER_MODULE_SZCZEKLIK_PL = "16"
        const val SERVER_MODULE_SZCZEKLIK_ES = "34"
        const val TOKEN_PREF = "legacy_token_"

        /**
         * Book module id from the app language: "pl" gives SERVER_MODULE_SZCZEKLIK_PL, "es" gives
         * SERVER_MODULE_SZCZEKLIK_ES, any other language an empty id.
         */
        fun getBookServerId(ctx: Context): String {
            return when (LocaleManager.getLanguage(ctx)) {
                "pl" -> SERVER_MODULE_SZCZEKLIK_PL
                "es" -> SERVER_MODULE_SZCZEKLIK_ES
                else -> ""
            }
        }

        /**
         * Odświeża listę loginów/ tokenów
         * co najmniej raz na godzinę oraz zawsze jak wymusisz
         */
        fun refreshAll(context: Context, force: Boolean = false) {
            val now = Date().time
            // With the last check 30 minutes ago and force false, 1,800,000 ms is below 3,600,000
            // ms, so nothing is refreshed.
            if (now - AppData.serverLastCheck < TimeUnit.HOURS.toMillis(1) && !force) {
                return
            }

            val logins: List<LegacyServerInfo> = AppData.legacyServer.map {
                i_2().c(LegacyServerInfo::class.java, it)
            }

            // Each entry logs in again with an empty password and the token stored for its module;
            // each successful login rewrites AppData.legacyServer through saveData, but the loop
            // runs over this decoded copy.
            logins.forEach {
                a_2.a.g("Refreshing token for: ${it.module}")
                LoginLegacyServer(context, it.login, moduleId = it.module).login()
            }

            // Set after all attempts whether they succeeded or not, so failed refreshes also wait
            // for the next hour unless forced.
            AppData.serverLastCheck = Date().time
        }

        fun saveData(data: LegacyServerInfo) {
            // Null results are skipped here and so are dropped from the list written back below.
            val logins = ArrayList<LegacyServerInfo>()
            AppData.legacyServer.forEach {
                val legacyServerInfo: LegacyServerInfo? = i_2().c(LegacyServerInfo::class.java, it)
                if (legacyServerInfo != null) {
                    logins.add(legacyServerInfo)
                }
            }
            // Keeps at most one entry per module: the old entry for data.module is removed before
            // the new one is added.
            val filteredLogins = logins.filter { x -> x.module != data.module }.toMutableList()
            // The drugs module entry goes first, any other module last; stored [15, 46] saving 78
            // gives [15, 46, 78], while saving a new 15 gives [15, 46].
            filteredLogins.add(if (data.module == SERVER_MODULE_DRUGS) 0 else filteredLogins.size, data)

            AppData.apply {
                // Clear and re-add share one bulk edit; if either throws, the edit is cancelled
                // and the exception rethrown, otherwise it is committed with a blocking write.
                beginBulkEdit()
                try {
                    legacyServer.clear()
                    legacyServer.addAll(filteredLogins.map { i_2().h(it) })
                } catch (e: Exception) {
                    cancelBulkEdit()
                    throw e
                }
                blockingCommitBulkEdit()
            }

            a_2.a.a("Saved:\n$data")
        }
    }


}
