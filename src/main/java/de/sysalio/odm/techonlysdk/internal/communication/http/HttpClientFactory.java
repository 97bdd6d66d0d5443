/*
 * Builds one process-wide OkHttpClient, caches it, and hands out builders derived from it. On API
 * 25 and below, the client trusts a root certificate read from a BKS keystore in the app assets,
 * in addition to the platform's trusted certificates. On newer API levels it is a default client.
 * getClient creates the cached client on first use. Every caller then gets a new builder seeded
 * from that client, so the clients it produces share its settings, connection pool and dispatcher.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

import android.content.Context;
import android.os.Build;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import velbetia.keystore.KeyStoreProvider;

import app.util3.FileUtils;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import okhttp3.tls.HandshakeCertificates;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(
      HttpClientFactory.class
  );
  private static final char[] keystorePassword = "isrgcompat"
      .toCharArray();
  /**
   * Set on the first successful getClient call and reused after that; a Context passed on any
   * later call is ignored.
   */
  private static OkHttpClient sharedClient;
  private final KeyStoreProvider certificateFactory;
  private final Context context;

  /* package */HttpClientFactory(
      KeyStoreProvider certificateFactory, Context context
  ) {
    this.certificateFactory = certificateFactory;
    this.context = context;
  }

  /**
   * Returns a new builder each time, so callers can add timeouts or interceptors without changing
   * the cached client.
   */
  public static OkHttpClient.Builder getClient(Context context) {
    if (sharedClient == null) {
      sharedClient = new HttpClientFactory(
          new KeyStoreProvider(), context).createClient();
    }

    return new OkHttpClient.Builder(sharedClient);
  }

  /**
   * The keystore must be loaded into the provider first, because the alias lookup below reads from
   * the store loaded just before it.
   */
  private Certificate loadRootCertificate() {
    Context activityContext = this.context;
    loadKeyStore(
        FileUtils.openAssetStream("isrgkeystorebks", activityContext),
        keystorePassword
    );
    return certificateFactory
        .getCertificate("isrg root x1");
  }

  private OkHttpClient createClient() {
    // N_MR1 is API 25, so Android 7.1 and older take the compatibility path.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
      logger.debug("Create compatibility http client");
      return createCompatibilityClientBuilder().build();
    } else {
      return new OkHttpClient.Builder().build();
    }
  }

  private OkHttpClient.Builder createCompatibilityClientBuilder() {
    X509Certificate certificate = (X509Certificate) loadRootCertificate();
    // addPlatformTrustedCertificates keeps the system trust anchors, so the bundled root is
    // trusted in addition to them rather than in their place.
    HandshakeCertificates sslConfig = new HandshakeCertificates.Builder()
        .addTrustedCertificate(certificate).addPlatformTrustedCertificates().build();

    return new OkHttpClient.Builder()
        .sslSocketFactory(sslConfig.sslSocketFactory(), sslConfig.trustManager());
  }

  private void loadKeyStore(InputStream keystoreStream, char[] password) {
    try {
      // The store type BKS and the provider BC are set before load reads the stream.
      certificateFactory.initialize("BKS", "BC");
      certificateFactory.load(keystoreStream, password);
    } catch (InternalVelbeTiaException e) {
      // The exception is rethrown unchanged, so createClient fails, sharedClient stays null, and a
      // later getClient call tries again.
      logger.error("Could not read compat certificate from store", e);
      throw e;
    }
  }
}
