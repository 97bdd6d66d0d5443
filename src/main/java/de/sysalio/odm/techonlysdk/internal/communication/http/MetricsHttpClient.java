/*
 * Posts a metrics payload to the /metrics path under the request's deployment URL and reduces the
 * reply to success or failure. create takes the OkHttp builder from HttpClientFactory for the
 * given context. postMetrics then builds the URL and sends the payload as an octet-stream body
 * with Device-ID and Security-Token headers. Only the response status is mapped, by
 * MetricsHttpResult.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

import android.content.Context;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.communication.http.result.MetricsHttpResult;

import java.net.URL;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.OkHttpClient;
import de.sysalio.odm.techonlysdk.internal.communication.http.MetricsRequest;

public class MetricsHttpClient extends BaseHttpClient {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(MetricsHttpClient.class);

  private MetricsHttpClient(OkHttpClient.Builder clientBuilder) {
    super(clientBuilder);
  }

  public static MetricsHttpClient create(final Context context) {
    return new MetricsHttpClient(HttpClientFactory.getClient(context));
  }

  private String buildMetricsUrl(URL deploymentUrl) {
    return buildUrl(deploymentUrl, "/metrics");
  }

  public MetricsHttpResult postMetrics(final MetricsRequest request) {
    final String url = buildMetricsUrl(request.getDeploymentUrl());
    logger.info("Post metrics with timeout {} ms", request.getTimeoutMs());
    final Request.Builder requestBuilder =
        new Request.Builder()
            .post(RequestBody.create(request.getPayload(), MEDIA_OCTET_STREAM))
            .url(url)
            .addHeader("Device-ID", request.getDeviceId())
            .addHeader("Security-Token", request.getSecurityToken());
    // A client is built on every call through newClient, so each request's own timeout is the one
    // applied.
    final Response response = execute(newClient(request.getTimeoutMs()), requestBuilder.build());
    return MetricsHttpResult.fromResponseCode(response);
  }
}
