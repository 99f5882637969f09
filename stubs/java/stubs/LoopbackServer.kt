/*
 * Part of the server stand-ins (stubs/): the listening socket they all share. A JDK HttpServer on
 * a loopback address only, speaking HTTPS when given a PKCS12 key store with the stand-in's
 * certificate.
 */
package stubs

import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** A server bound to [host]:[port] (0 = a free port); HTTPS with [keyStore] ([password]), else HTTP. */
fun loopbackServer(host: String, port: Int, keyStore: File?, password: String): HttpServer {
    val address = InetSocketAddress(InetAddress.getByName(host), port)
    require(address.address.isLoopbackAddress) { "loopback only" }
    if (keyStore == null) return HttpServer.create(address, 0)
    val store = KeyStore.getInstance("PKCS12")
    FileInputStream(keyStore).use { store.load(it, password.toCharArray()) }
    val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
    keys.init(store, password.toCharArray())
    val ssl = SSLContext.getInstance("TLS")
    ssl.init(keys.keyManagers, null, null)
    return HttpsServer.create(address, 0).apply { httpsConfigurator = HttpsConfigurator(ssl) }
}
