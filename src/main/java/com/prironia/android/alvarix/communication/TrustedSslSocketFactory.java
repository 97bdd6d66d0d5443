package com.prironia.android.alvarix.communication;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * This class returns only sockets that build a strict SSL connection.
 * Additionally it limits the hosts to the ones in the trust manager.
 * 
 */
public class TrustedSslSocketFactory extends SSLSocketFactory {

	/**
	 * Every returned socket checks its host name with this verifier through the proxy wrapper.
	 */
	private static final HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;

	private SSLSocketFactory sslSocketFactory = null;

	/**
	 * The key store supplies the client certificate for mutual TLS and the trust store limits
	 * which server certificates are accepted; a null password is passed on as a null char array.
	 */
	public TrustedSslSocketFactory(final KeyStore trustStore, final KeyStore keyStore, final String authKeyPassword) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {

		final KeyManagerFactory kmf =
				KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, authKeyPassword != null ? authKeyPassword.toCharArray() : null);

		final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(trustStore);

		final SSLContext sslContext = SSLContext.getInstance("TLS");
		// A null SecureRandom makes the context use its default source of randomness.
		sslContext.init(kmf.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
		this.sslSocketFactory = sslContext.getSocketFactory();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Socket createSocket(final String host, final int port) throws IOException {
		// The cast assumes the wrapped factory yields SSLSocket instances, which holds for a
		// factory from SSLContext.
		return new StrictSSLSocketProxy((SSLSocket) this.sslSocketFactory.createSocket(host, port), hostnameVerifier);
	}

	/**
	 * This method is not supported by this socket factory.
	 * 
	 * {@inheritDoc}
	 * 
	 * @throws UnsupportedOperationException
	 *             if called
	 */
	@Override
	public Socket createSocket(final InetAddress host, final int port) {
		// Refused because a bare address gives no host name to check against the certificate.
		throw new UnsupportedOperationException("Potentially unsecure socket creation will not be tolerated!");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Socket createSocket(final String host, final int port, final InetAddress clientHost, final int clientPort) throws IOException {
		return new StrictSSLSocketProxy((SSLSocket) this.sslSocketFactory.createSocket(host, port, clientHost, clientPort), hostnameVerifier);
	}

	/**
	 * This method is not supported by this socket factory.
	 * 
	 * {@inheritDoc}
	 * 
	 * @throws UnsupportedOperationException
	 *             if called
	 */
	@Override
	public Socket createSocket(final InetAddress address, final int port, final InetAddress clientAddress, final int clientPort) {
		throw new UnsupportedOperationException("Potentially unsecure socket creation will not be tolerated!");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
		// Puts TLS on top of an existing socket; the given host is the one later checked.
		return new StrictSSLSocketProxy((SSLSocket) this.sslSocketFactory.createSocket(socket, host, port, autoClose), hostnameVerifier);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Socket createSocket() throws IOException {
		// Unconnected socket; the host is only known when it is connected.
		return new StrictSSLSocketProxy((SSLSocket) this.sslSocketFactory.createSocket(), hostnameVerifier);
	}

	/**
	 * Returns an array of cipher suite names enabled by default on sockets created by this factory.
	 */
	@Override
	public String[] getDefaultCipherSuites() {
		return this.sslSocketFactory.getDefaultCipherSuites();
	}

	/**
	 * Returns an array of cipher suite names supported by this factory.
	 */
	@Override
	public String[] getSupportedCipherSuites() {
		return this.sslSocketFactory.getSupportedCipherSuites();
	}

}
