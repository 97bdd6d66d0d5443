/*
 * Sends a JSON event payload to the events endpoint under the configured API URL, with Device-ID
 * and Security-Token headers. The last path segment is taken from the request's event ID. Each
 * call builds its own client with the request's timeout through the base class. The response is
 * mapped to a NorroRiaHttpResult, and transport failures leave as RestCallFailedException from
 * execute.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.communication.http.result.NorroRiaHttpResult;

import android.content.Context;

import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import requests.EventsRequest;

public class NorroRiaClient extends BaseHttpClient {

  private static final VelbeTiaLogger logger = LoggerFactory
      .getLogger(NorroRiaClient.class);

  private NorroRiaClient(OkHttpClient.Builder clientBuilder) {
    super(clientBuilder);
  }

  private String buildEventsUrl(URL url, String tokenHandlerId) {
    // For example, event ID "abc" yields the path /events/abc; the ID is inserted exactly as
    // given.
    return buildUrl(url, String.format("/events/%s", tokenHandlerId));
  }

  public static NorroRiaClient create(Context context) {
    return new NorroRiaClient(HttpClientFactory.getClient(context));
  }

  public NorroRiaHttpResult postEvents(EventsRequest request) {
    String url = buildEventsUrl(request.getUrl(), request.getEventId());

    logger.info("Post events with timeout {} ms", request.getTimeoutMillis());

    Request.Builder requestBuilder = new Request.Builder()
        .post(RequestBody.create(request.getPayload(), MEDIA_JSON))
        .url(url)
        .addHeader("Device-ID", request.getDeviceId())
        .addHeader("Security-Token", request.getSecurityToken());

    // Each call gets its own client, so the timeout of one request never affects another.
    OkHttpClient client = newClient(request.getTimeoutMillis());

    return NorroRiaHttpResult
        .fromResponseCode(execute(client, requestBuilder.build()));
  }
}
