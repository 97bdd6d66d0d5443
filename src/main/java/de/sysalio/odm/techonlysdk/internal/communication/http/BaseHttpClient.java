/*
 * Shared base for the HTTP clients in this package. Each subclass passes in a client builder, and
 * newClient derives a separate OkHttpClient from it for every call, with that call's timeout and
 * the shared logging interceptor. buildUrl joins a base URL and an endpoint path. execute runs the
 * request through the Firebase Performance wrapper and turns each I/O failure into a
 * RestCallFailedException with a matching error code. A subclass builds a Request, calls
 * newClient, passes both to execute and interprets the Response.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.internal.exception.RestCallFailedException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.util3.UrlUtils;

/* package */abstract class BaseHttpClient {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(BaseHttpClient.class);
  /**
   * One interceptor instance serves every client built here; the interceptor keeps no per-call
   * fields, so sharing it is enough.
   */
  private static final LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
  protected static final MediaType MEDIA_OCTET_STREAM = MediaType
      .get("application/octet-stream");

  protected static final MediaType MEDIA_JSON = MediaType.get("application/json");
  /**
   * The base builder comes from HttpClientFactory and is never changed here, because newClient
   * works on a copy.
   */
  private final OkHttpClient.Builder clientBuilder;

  protected BaseHttpClient(OkHttpClient.Builder clientBuilder) {
    this.clientBuilder = clientBuilder;
  }

  /**
   * The timeout and the interceptor are set on a copy of the shared builder, so each call's client
   * carries the interceptor once.
   */
  protected OkHttpClient newClient(long timeoutMillis) {
    // callTimeout limits the whole call, from connecting to reading the body; in OkHttp a value of
    // 0 means no limit.
    OkHttpClient.Builder builder = clientBuilder.build().newBuilder().callTimeout(
        timeoutMillis, TimeUnit.MILLISECONDS
    );
    builder.interceptors().add(loggingInterceptor);
    return builder.build();
  }

  protected String buildUrl(URL url, String path) {
    // Returns the string form of the joined URL, for example a base URL plus "/integrity-check".
    return UrlUtils.concatUrlPath(url, path).toExternalForm();
  }

  protected Response execute(OkHttpClient client, Request request) {
    try {
      // The Response is returned open, so the caller owns it and reads its body.
      return FirebasePerfOkHttpClient.execute(client.newCall(request));
    } catch (SSLException e) {
      logger.warn("SSL Error occurred while requesting '{}'", request.url());
      throw new RestCallFailedException(ErrorCode.TLS_FAILED);
    } catch (InterruptedIOException e) {
      logger.warn("Timeout while requesting '{}'", request.url());
      throw new RestCallFailedException(ErrorCode.TIMEOUT, e);
    } catch (IOException e) {
      logger.warn("Error requesting '{}'", request.url());
      throw new RestCallFailedException(e);
    }
  }
}
