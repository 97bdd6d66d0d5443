/*
 * Builds a TLS socket factory from a caller-supplied trust store and key store, then forwards
 * socket creation to it. The constructor sets up key managers from the key store and its password,
 * and trust managers from the trust store. It then combines both in a TLS SSLContext, and every
 * later call delegates to that context's factory. The overloads that take the remote host as an
 * InetAddress throw instead of delegating, so callers must connect by host name.
 */
package cow.config

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore

import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

class TrustedSslSocketFactory(trustStore: KeyStore, keyStore: KeyStore, keyStorePass: String?) : SSLSocketFactory() {
    private val sslSocketFactory: SSLSocketFactory

    init {
        val keyManagerFactory = KeyManagerFactory
                .getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // A null password is handed to the key manager factory as null, not as an empty char
        // array.
        val password = keyStorePass?.toCharArray()
        keyManagerFactory.init(keyStore, password)

        val trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(trustStore)

        val sslContext = SSLContext.getInstance("TLS")
        // Passing null as the random source lets the JSSE provider use its default SecureRandom.
        sslContext.init(keyManagerFactory.keyManagers, trustManagerFactory.trustManagers, null)
        sslSocketFactory = sslContext.socketFactory
    }

    override fun createSocket(host: String, port: Int): Socket {
        return sslSocketFactory.createSocket(host, port)
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return sslSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory.supportedCipherSuites
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        throw UnsupportedOperationException("Potentially unsecure socket creation will not be tolerated!")
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return sslSocketFactory.createSocket(host, port, localHost, localPort)
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        throw UnsupportedOperationException("Potentially unsecure socket creation will not be tolerated!")
    }

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return sslSocketFactory.createSocket(s, host, port, autoClose)
    }

    override fun createSocket(): Socket {
        return sslSocketFactory.createSocket()
    }
}
