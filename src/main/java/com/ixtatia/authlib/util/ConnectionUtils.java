/*
 * Static helpers for HttpURLConnection and Retrofit. skipSecurity changes an HTTPS connection so
 * that it accepts any server certificate and sends an HTTP Basic Authorization header built from
 * EnvironmentProvider credentials. disconnectQuietly closes a connection that may be null. The
 * Retrofit provider builds each client on the process-wide default socket factory, so it does not
 * share the trust-all context.
 */
package com.ixtatia.authlib.util;

import android.content.res.Resources;
import android.util.Base64;

import com.ixtatia.authlib.EnvironmentProvider;
import com.squareup.okhttp.OkHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import retrofit.client.Client;
import retrofit.client.OkClient;

public final class ConnectionUtils {
    private ConnectionUtils() {
    }

    /**
     * Plain HTTP connections are returned untouched, with no header added. Call this before the
     * connection is opened, because HttpsURLConnection rejects a new socket factory and added
     * request properties once connected.
     */
    public static void skipSecurity(HttpURLConnection connection) {
        if (connection instanceof HttpsURLConnection) {
            try {
                // Accepts every server certificate; skipping verification is the purpose of this method.
                TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return null;
                    }

                    public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
                    }

                    public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
                    }

                }};
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers and a null random source leave those to the provider defaults,
                // so only the trust step is replaced.
                sslContext.init(null, trustManagers, null);
                ((HttpsURLConnection)connection).setSSLSocketFactory(sslContext.getSocketFactory());
            } catch (NoSuchAlgorithmException | KeyManagementException ex) {
                throw new RuntimeException("can not create custom ssl SocketFactory", ex);
            }

            try {
                final EnvironmentProvider environment = EnvironmentProvider.getInstance();
                String userCredentials = environment.getBasicAuthUser() + ":" + environment.getBasicAuthPassword();
                // Credentials are joined as user:password, encoded as US-ASCII and Base64, and the
                // newline Base64.DEFAULT adds is stripped to keep one header line. For example,
                // user "a" and password "b" give "Basic YTpi".
                connection.addRequestProperty("Authorization", "Basic " + Base64.encodeToString(userCredentials.getBytes("US-ASCII"), Base64.DEFAULT).replace("\n", ""));
            } catch (UnsupportedEncodingException | Resources.NotFoundException e) {
                throw new RuntimeException("could not add HTTP Basic Auth header", e);
            }
        }
    }

    public static void disconnectQuietly(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Each get() builds a new OkHttpClient rather than sharing one.
     */
    public static Client.Provider defaultHttpClientProvider() {
        return new Client.Provider() {
            @Override
            public Client get() {
                OkHttpClient httpsClient = new OkHttpClient();
                httpsClient.setSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
                return new OkClient(httpsClient);
            }
        };
    }
}
