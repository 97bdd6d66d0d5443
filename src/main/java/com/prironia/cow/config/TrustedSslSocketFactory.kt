package com.prironia.cow.config

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * Builds sockets from an SSL context holding this key store and trust store, so the client
 * presents its own certificate and checks the server against the given trust store.
 */
class TrustedSslSocketFactory(trustStore: KeyStore, keyStore: KeyStore, keyStorePass: String?) : SSLSocketFactory() {
    private val sslSocketFactory: SSLSocketFactory

    init {
        // initialize key manager factory with the key store data
        val keyManagerFactory =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // A null password is passed on as a null char array rather than an empty one.
        keyManagerFactory.init(keyStore, keyStorePass?.toCharArray())

        // initialize trust manager factory with the read truststore
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(trustStore)

        // get the trust managers from the factory
        // Initialize the ssl context with key and trust managers.
        val sslContext = SSLContext.getInstance("TLS")
        // A null SecureRandom lets the context pick its default random source.
        sslContext.init(keyManagerFactory.keyManagers, trustManagerFactory.trustManagers, null)
        sslSocketFactory = sslContext.socketFactory
    }

    /**
     * Disabled: creating a socket from an address always throws.
     */
    override fun createSocket(host: InetAddress, port: Int): Socket {
        // Address-only overloads carry no host name, so they are refused rather than delegated.
        throw UnsupportedOperationException("Potentially unsecure socket creation will not be tolerated!")
    }

    /**
     * Disabled: creating a socket from an address always throws.
     */
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        throw UnsupportedOperationException("Potentially unsecure socket creation will not be tolerated!")
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        // Layers TLS over an existing socket; autoClose decides whether closing the TLS socket
        // also closes s.
        return sslSocketFactory.createSocket(s, host, port, autoClose)
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket {
        // Returns an unconnected socket that the caller connects later.
        return sslSocketFactory.createSocket()
    }

    /**
     * Cipher suite queries go straight to the wrapped factory, so they match what it will use.
     */
    override fun getDefaultCipherSuites(): Array<String> {
        return sslSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        return sslSocketFactory.createSocket(host, port)
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return sslSocketFactory.createSocket(host, port, localHost, localPort)
    }
}
