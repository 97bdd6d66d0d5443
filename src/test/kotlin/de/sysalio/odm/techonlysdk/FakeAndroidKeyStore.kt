/*
 * Stands in for Android's key store on the JVM by registering a security provider named
 * "AndroidKeyStore" that offers a key store service and key pair generators for EC and RSA. A
 * generator takes its alias from the KeyGenParameterSpec passed to initialize, creates the real
 * pair with Bouncy Castle and files it under that alias in the shared map. The key store reads the
 * same map to return the private key and a certificate that wraps the public key. install has to
 * run before any lookup so the provider sits first, and uninstall removes it afterwards.
 */
package de.sysalio.odm.techonlysdk

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * The Android key store for the JVM: a provider named "AndroidKeyStore" whose key store keeps the
 * generated key pairs in memory, each with a certificate that carries its public key.
 */
object FakeAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory Android key store for tests") {
    /**
     * Shared by every generator and store instance and keyed by alias; the synchronized wrapper
     * keeps concurrent generation and lookup consistent.
     */
    private val keyPairs = Collections.synchronizedMap(mutableMapOf<String, KeyPair>())

    init {
        // Each service hands out a new object on every getInstance call; the only shared state is
        // keyPairs.
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", "FakeKeyStore", null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store()
        })
        for (algorithm in listOf("EC", "RSA")) {
            putService(object : Service(this, "KeyPairGenerator", algorithm, "FakeGenerator$algorithm", null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Generator(algorithm)
            })
        }
    }

    /**
     * Clears old pairs and puts the provider at position 1; the removal comes first because
     * insertProviderAt leaves an already installed provider where it is.
     */
    fun install() {
        keyPairs.clear()
        Security.removeProvider(name)
        Security.insertProviderAt(this, 1)
    }

    fun uninstall() {
        Security.removeProvider(name)
    }

    /**
     * A certificate that holds only the public key: its encoding is that key's encoding and verify
     * never throws, so getCertificate returns the generated public key to its caller.
     */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded() = key.encoded
        override fun verify(key: PublicKey?) = Unit
        override fun verify(key: PublicKey?, sigProvider: String?) = Unit
        override fun toString() = "certificate of $key"
        override fun getPublicKey() = key
    }

    private class Generator(private val algorithm: String) : KeyPairGeneratorSpi() {
        private var alias: String? = null

        /**
         * The key size passed here is ignored; generateKeyPair picks the size itself.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit

        /**
         * Only a KeyGenParameterSpec is accepted, and any other spec throws ClassCastException;
         * the alias it carries decides where the pair is stored.
         */
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        /**
         * EC pairs use the secp256r1 curve and RSA pairs 2048 bits; the pair is stored under the
         * alias before it is returned, and generating without a prior initialize with a spec
         * throws from alias!!.
         */
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance(algorithm, BouncyCastleProvider())
                .apply { if (algorithm == "EC") initialize(ECGenParameterSpec("secp256r1")) else initialize(2048) }
                .generateKeyPair().also { keyPairs[alias!!] = it }
    }

    /**
     * Entries are added only by the generator and removed by alias; every attempt to set an entry
     * throws UnsupportedOperationException.
     */
    private class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keyPairs[alias]?.private
        /**
         * The chain holds one certificate, or is null when the alias is unknown.
         */
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = keyPairs[alias]?.public?.let { PublicKeyCertificate(it) }
        /**
         * No creation time is kept, so each call reports the current time.
         */
        override fun engineGetCreationDate(alias: String) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keyPairs.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keyPairs.keys.toList())
        override fun engineContainsAlias(alias: String) = keyPairs.containsKey(alias)
        override fun engineSize() = keyPairs.size
        override fun engineIsKeyEntry(alias: String) = keyPairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Storing and loading do nothing, so the entries exist only in memory until the next
         * install clears them.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
