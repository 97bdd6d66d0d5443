/*
 * OkHttp interceptor that puts a fresh random Correlation-ID header on each outgoing request and
 * logs the request and the response that comes back. The request headers and body are logged with
 * the Security-Token header and the PermissionToken form value masked. The response body is
 * buffered completely and read from a copy, so the code that called the interceptor can still
 * consume it afterwards. Log arguments are passed as suppliers, so formatting and redaction run
 * only when debug output is enabled. The bodies themselves are buffered on every call.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

import okio.Buffer;
import okio.BufferedSource;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * Interceptor that adds a correlation ID to each request and logs requests and responses
 * on DEBUG level, including headers and payload.
 */
public class LoggingInterceptor implements Interceptor {

  private static final VelbeTiaLogger logger = LoggerFactory
      .getLogger(LoggingInterceptor.class);

  /**
   * Returns an empty string when the response has no body, and describePayload then reports it as
   * no payload.
   */
  private String readResponseBody(Response response) {
    ResponseBody responseBody = response.body();

    if (responseBody == null) {
      logger.debug("No response body available");
      return "";
    }

    String responseBodyPayload;
    BufferedSource source = responseBody.source();
    try {
      // request(Long.MAX_VALUE) pulls the entire body into the source's buffer; reaching the end
      // of the stream simply returns false, so a body of any size ends up in memory.
      source.request(Long.MAX_VALUE);
    } catch (IOException e) {
      logger.error("Response stream is closed", e);
      throw new InternalVelbeTiaException("The response stream can not be read.", e);
    }
    Buffer buffer = source.getBuffer();
    // Reading a clone leaves the original buffer intact, so the caller still receives the full
    // body; reading the buffer itself would consume it. The text is decoded as UTF-8 whatever
    // charset the response declares.
    responseBodyPayload = buffer.clone().readString(StandardCharsets.UTF_8);
    return responseBodyPayload;
  }

  @Override
  @NotNull
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    // A new ID for each intercepted call; it goes out with the request and is logged with the
    // response, so the two log entries can be matched.
    String correlationId = UUID.randomUUID().toString();
    request = request.newBuilder()
        .addHeader("Correlation-ID", correlationId)
        .build();

    // writeTo copies the request body into this local buffer only so it can be logged; the request
    // sent onward keeps its own body.
    Buffer requestBuffer = new Buffer();
    RequestBody requestBody = request.body();
    if (requestBody != null) {
      requestBody.writeTo(requestBuffer);
    }
    // An effectively final copy is needed for the lambda, because request was reassigned above.
    Request loggedRequest = request;
    logger.debug("Send Request {} {}\nHeaders:\n{}\nPayload:\n{} ",
        request::method, request::url,
        () -> redactCredentials(loggedRequest.headers()),
        () -> redactCredentials(requestBuffer.readUtf8()));

    // The request with the correlation header, not the original one, is passed down the chain.
    Response response = chain.proceed(request);

    String responseBodyPayload = readResponseBody(response);
    logger.debug("Received Response from {} {} with ID {}:\nStatus: {}\nHeaders:\n{}\nPayload:\n{}",
        () -> requestMethod(response),
        () -> requestUrl(response),
        () -> correlationId(correlationId),
        response::code,
        response::headers,
        () -> describePayload(responseBodyPayload));

    return response;
  }

  // Masks the security token header and the permission token form field before logging
  private static Object redactCredentials(Object text) {
    // The first pattern works line by line and ignores case, so a header line "Security-Token:
    // abc" becomes "Security-Token: <redacted>" with the name kept. The second pattern replaces a
    // PermissionToken value up to the next "&" or the end of the text, so
    // "PermissionToken=xyz&a=1" becomes "PermissionToken=<redacted>&a=1".
    return String.valueOf(text)
        .replaceAll("(?im)^(Security-Token:).*$", "$1 <redacted>")
        .replaceAll("(PermissionToken=)[^&]*", "$1<redacted>");
  }

  private static Object describePayload(String responseBodyPayload) {
    // An empty body, including the case where there is no body, is logged as "No payload".
    return responseBodyPayload.length() <= 0 ? "No payload" : responseBodyPayload;
  }

  /**
   * These small helpers return Object so that each one fits as a supplier argument in the response
   * log call.
   */
  private static Object correlationId(String correlationId) {
    return correlationId;
  }

  private static Object requestUrl(Response response) {
    return response.request().url();
  }

  private static Object requestMethod(Response response) {
    return response.request().method();
  }
}
