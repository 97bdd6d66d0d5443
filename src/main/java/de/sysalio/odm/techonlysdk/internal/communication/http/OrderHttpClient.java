/*
 * Posts a command payload for one order and reduces the reply to success or failure. create takes
 * the OkHttp builder from HttpClientFactory for the given context. postCommand builds the order
 * URL and sends the payload as an octet-stream body with Device-ID and Security-Token headers. It
 * runs on a client made by newClient with that request's timeout, and only the status is mapped,
 * by OrderHttpResult.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

import android.content.Context;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.communication.http.result.OrderHttpResult;

import java.net.URL;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.OkHttpClient;
import de.sysalio.odm.techonlysdk.internal.communication.http.OrderRequest;

public class OrderHttpClient extends BaseHttpClient {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(OrderHttpClient.class);

  private OrderHttpClient(OkHttpClient.Builder clientBuilder) {
    super(clientBuilder);
  }

  public static OrderHttpClient create(final Context context) {
    return new OrderHttpClient(HttpClientFactory.getClient(context));
  }

  private String buildOrderUrl(URL deploymentUrl, String orderId) {
    // With order id 42 the path becomes /orders/42/orders, and a null id is formatted as the text
    // null.
    return buildUrl(deploymentUrl, String.format("/orders/%s/orders", orderId));
  }

  public OrderHttpResult postCommand(final OrderRequest request) {
    final String url = buildOrderUrl(request.getDeploymentUrl(), request.getOrderId());
    logger.info("Post command with timeout {} ms", request.getTimeoutMs());
    final Request.Builder requestBuilder =
        new Request.Builder()
            .post(RequestBody.create(request.getPayload(), MEDIA_OCTET_STREAM))
            .url(url)
            .addHeader("Device-ID", request.getDeviceId())
            .addHeader("Security-Token", request.getSecurityToken());
    final Response response = execute(newClient(request.getTimeoutMs()), requestBuilder.build());
    return OrderHttpResult.fromResponseCode(response);
  }
}
