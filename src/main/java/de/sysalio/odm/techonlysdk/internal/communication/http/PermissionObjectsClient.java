/*
 * Calls the two permission-object endpoints under the configured API URL. requestPermission posts
 * the permission token as a URL-encoded form. It returns either the raw response bytes or the
 * parsed AuthZErrorResult. revokePermission posts an opaque octet-stream payload. It returns the
 * request URL on success, or the parsed error otherwise. Each call builds its own client with the
 * request's timeout, and a failure while reading a body becomes a RestCallFailedException.
 * Deciding what an error code means is left to the caller.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.RestCallFailedException;

import android.content.Context;

import java.io.IOException;
import java.net.URL;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import requests.PermissionRequest;
import requests.RevokeRequest;

public class PermissionObjectsClient extends BaseHttpClient {

  private static final VelbeTiaLogger logger = LoggerFactory
      .getLogger(PermissionObjectsClient.class);

  private PermissionObjectsClient(OkHttpClient.Builder clientBuilder) {
    super(clientBuilder);
  }

  private String buildPermissionObjectsUrl(URL url) {
    return buildUrl(url, "/authz/permission-objects");
  }

  private String buildRevokeUrl(URL url) {
    return buildUrl(url, "/authz/permission-objects/revoke");
  }

  public static PermissionObjectsClient create(Context context) {
    return new PermissionObjectsClient(HttpClientFactory.getClient(context));
  }

  public HttpResponseData requestPermission(PermissionRequest request) {
    String url = buildPermissionObjectsUrl(request.getUrl());

    FormBody.Builder httpFormBuilder = new FormBody.Builder();
    // The form builder URL-encodes the token, so characters such as "&" or "=" inside it cannot
    // break the body.
    httpFormBuilder.add(
        "PermissionToken", request.getPermissionToken()
    );

    Request.Builder requestBuilder = new Request.Builder()
        .post(httpFormBuilder.build())
        .url(url)
        .addHeader("Security-Token", request.getSecurityToken())
        .addHeader(
            "Content-Type",
            "application/x-www-form-urlencoded; charset=UTF-8"
        );

    logger.info("Process permission with timeout {} ms", request.getTimeoutMillis());
    OkHttpClient client = newClient(request.getTimeoutMillis());
    Response httpResponse = execute(client, requestBuilder.build());

    try {
      // Only a 2xx status counts as success, and then the whole body is read as bytes. Any other
      // status reads the body as text and parses it into an AuthZErrorResult, which throws
      // RestCallFailedException if the text is not JSON. Reading a body consumes it, so each
      // branch reads it only once.
      return httpResponse.isSuccessful() ? HttpResponseData
          .withData(url, httpResponse.body().bytes()) : HttpResponseData.withError(
          url, new AuthZErrorResult(httpResponse.body().string())
      );
    } catch (IOException e) {
      // A failure while reading the body, such as a connection that drops mid-stream, is reported
      // as a REST failure that keeps the cause.
      logger.error("Reading the response body failed", e);
      throw new RestCallFailedException(e);
    }
  }

  public HttpResponseData revokePermission(RevokeRequest request) {
    Request.Builder requestBuilder = new Request.Builder()
        .post(RequestBody.create(request.getPayload(), MEDIA_OCTET_STREAM))
        .url(buildRevokeUrl(request.getUrl()));

    requestBuilder.addHeader("Security-Token", request.getSecurityToken());

    logger.info("Revoke permission with timeout {} ms", request.getTimeoutMillis());
    OkHttpClient client = newClient(request.getTimeoutMillis());
    Response response = execute(client, requestBuilder.build());

    return parseRevokeResponse(response);
  }

  private HttpResponseData parseRevokeResponse(Response response) {
    // response.request() is the request that produced this response, so after a redirect this is
    // the final URL. On success it is the only value returned, and the body is not read.
    String noErrorResponse = response.request().url().url().toString();
    if (response.isSuccessful()) {
      return HttpResponseData.ofValue(noErrorResponse);
    } else {
      try {
        // The error carries the same URL and the parsed body; a body that cannot be read becomes a
        // RestCallFailedException.
        return HttpResponseData.withError(
            noErrorResponse, new AuthZErrorResult(response.body().string())
        );
      } catch (IOException e) {
        throw new RestCallFailedException(e);
      }
    }
  }

}
