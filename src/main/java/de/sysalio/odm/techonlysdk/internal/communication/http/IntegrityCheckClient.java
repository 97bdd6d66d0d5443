package de.sysalio.odm.techonlysdk.internal.communication.http;

import android.content.Context;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult;

import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import requests.IntegrityCheckRequest;

/**
 * Tech-Only-DW API client for integrity checks.
 */
public class IntegrityCheckClient extends BaseHttpClient {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(
      IntegrityCheckClient.class
  );

  private IntegrityCheckClient(OkHttpClient.Builder clientBuilder) {
    super(clientBuilder);
  }

  private String buildIntegrityCheckUrl(URL url) {
    return buildUrl(url, "/integrity-check");
  }

  /**
   * Builds a new {@link IntegrityCheckClient} that uses the app context.
   *
   * @param context the app context, required to load certificates
   * @return the client to perform integrity checks
   */
  public static IntegrityCheckClient create(Context context) {
    return new IntegrityCheckClient(HttpClientFactory.getClient(context));
  }

  /**
   * Performs an integrity check call to the Tech-Only-DW backend.
   *
   * @param request metadata like device ID or security token, required to perform the HTTP request
   * @return The result of the integrity check
   */
  public IntegrityCheckResult performCheck(IntegrityCheckRequest request) {
    String url = buildIntegrityCheckUrl(request.getUrl());
    logger.info(
        "Perform integrity check with timeout {} ms", request.getTimeoutMillis()
    );

    // Sends an empty POST body; the identity travels only in the Device-ID and Security-Token
    // headers.
    Request.Builder requestBuilder = new Request.Builder()
        .post(RequestBody.create("", null))
        .url(url)
        .addHeader("Device-ID", request.getDeviceId())
        .addHeader("Security-Token", request.getSecurityToken());

    OkHttpClient client = newClient(request.getTimeoutMillis());

    Response response = execute(client, requestBuilder.build());
    logger.info("Integrity check call returned {}", response);
    // Only the status code decides the result.
    return IntegrityCheckResult.fromResponseCode(response.code());
  }
}
