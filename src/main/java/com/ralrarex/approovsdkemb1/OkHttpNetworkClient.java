/*
 * Sends one HTTP request through OkHttp, wrapped with Firebase performance instrumentation, and
 * turns the outcome into a NetworkResponse. One OkHttpClient is cached together with the pin map
 * and timeout it was built from. It is rebuilt only when a call brings a different pin map object
 * or timeout, or after reset. A TLS failure while pinning is active leads to at most one retry
 * with pinning removed, unless the caller sets noPinFailures. Otherwise the failure is reported as
 * a MITM detection.
 */
package com.ralrarex.approovsdkemb1;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implementation of the network client using OkHttp.
 */
final class OkHttpNetworkClient extends NetworkClient {

    private DebugLogger logger;
    private OkHttpClient httpClient;
    /**
     * The pin map the cached client was built from; it is compared by identity, not by contents.
     */
    private Map pinnedHosts;
    /**
     * The timeout the cached client was built with; 0 until the first build.
     */
    private int timeoutMs;

    OkHttpNetworkClient(DebugLogger logger) {
        this.logger = logger;
        this.httpClient = null;
        this.pinnedHosts = null;
        this.timeoutMs = 0;
    }

    @Override
    NetworkResponse execute(URL url, int timeoutMs,
        Map pins, boolean noPinFailures, byte[] postBytes, Map moreRequests) {
        // create the HTTP client (or rebuild it if pins or timeout have changed)
        if (httpClient == null || pinnedHosts != pins || this.timeoutMs != timeoutMs) {
            rebuildClient(timeoutMs, pins);
        }
        // build the request to obey OkHttp APIs
        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (postBytes != null) {
            // A non-null body turns the request into a POST; otherwise OkHttp sends a GET.
            requestBuilder = requestBuilder.post(RequestBody.create(MediaType.get("application/octet-stream"), postBytes));
        }
        // moreRequests must not be null here; each entry becomes a header, with its key and value
        // cast to String.
        for (Iterator it = moreRequests.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry)it.next();
            requestBuilder = requestBuilder.header((String) entry.getKey(), (String) entry.getValue());
        }
        Request request = requestBuilder.build();
        // The loop runs again only through the continue after pins are dropped, because
        // rebuildAttempt is cleared only once a call returns.
        boolean rebuildAttempt = true;
        do {
            Response response = null;
            try {
                response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
                rebuildAttempt = false;
            } catch (SSLPeerUnverifiedException | SSLHandshakeException sslEx) {
                // When pinning is already off, or falling back is forbidden, a TLS failure is
                // reported as MITM with the default 404 status and no body.
                if (noPinFailures || pinnedHosts == null) {
                    logger.log(((sslEx instanceof SSLPeerUnverifiedException) ?
                        DiagnosticEvent.DLE_SSL_PEER_UNVERIFIED : DiagnosticEvent.DLE_SSL_HANDSHAKE_FAIL),
                        sslEx.toString());
                    NetworkResponse result = new NetworkResponse();
                    result.quameviaMitmDetected = true;
                    return result;
                } else {
                    // retry without pinning
                    logger.log(DiagnosticEvent.DLE_PINNING_BACKOFF);
                    // The cached client now has no pins and pinnedHosts is null, so the next call
                    // that passes a pin map rebuilds a pinned client.
                    rebuildClient(timeoutMs, null);
                    continue;
                }
            } catch (UnknownHostException uhe) {
                logger.log(DiagnosticEvent.DLE_UNKNOWN_HOST, uhe.toString());
                // An unresolvable host gives a default response with status 404 and no body
                // instead of null, so the rule runner sees a 404 error rather than a missing
                // response.
                return new NetworkResponse();
            } catch (IOException ioe) {
                logger.log(DiagnosticEvent.DLE_EXEC_IO_EXCEPTION, ioe.toString());
                // Other I/O failures return null, which the rule runner treats as a missing
                // response and answers with a retry request.
                return null;
            }
            // unpack the returned response
            if (response == null)
                return null;
            Handshake handshake = response.handshake();
            if (handshake != null) {
                logger.log(DiagnosticEvent.DLE_TLS_HANDSHAKE,
                    handshake.tlsVersion() + ", CipherSuite:" + handshake.cipherSuite());
            }
            NetworkResponse result = new NetworkResponse();
            try {
                result.statusCode = response.code();
                if (response.body() != null) {
                    result.body = response.body().string();
                    // html is set only when a body was read and the URL path ends in .html.
                    if (url.getPath().endsWith(".html"))
                        result.html = true;
                }
            } catch (IOException ioe) {
                logger.log(DiagnosticEvent.DLE_BODY_IO_EXCEPTION, ioe.toString());
                response.close();
                return null;
            }
            response.close();
            return result;
        } while (rebuildAttempt);
        return null;
    }

    @Override
    void reset() {
        // Only the client is dropped; the remembered pins and timeout stay, and the next execute
        // builds a new client.
        httpClient = null;
    }

    /**
     * The one timeout is applied to connect, read and write, and it also caps the whole call.
     */
    private void rebuildClient(int timeout, Map pins) {
        // builder with timeouts for the client
        long timeoutMs = (long) timeout;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .callTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        // set up any pinning
        if (pins != null && !pins.isEmpty()) {
            CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
            for (Iterator domainIter = pins.entrySet().iterator(); domainIter.hasNext();) {
                Map.Entry entry = (Map.Entry)domainIter.next();
                for (Iterator sha256Iter = ((List) entry.getValue()).iterator(); sha256Iter.hasNext();) {
                    pinnerBuilder = pinnerBuilder.add((String) entry.getKey(),
                        "sha256/" + (String) sha256Iter.next());
                }
            }
            clientBuilder = clientBuilder.certificatePinner(pinnerBuilder.build());
        }
        // now build the client and retain settings to enable rebuilding only when necessary
        this.logger.log(DiagnosticEvent.DLE_BUILD_OKHTTPCLIENT, timeout + "ms");
        httpClient = clientBuilder.build();
        this.pinnedHosts = pins;
        this.timeoutMs = timeout;
    }
}
