/*
 * Uploads a metrics payload in two steps that share one TimeoutHandle. First it fetches an ApiCall
 * for the host from QuameviaApi, then it posts a MetricsRequest built with that call's config ID
 * through MetricsHttpClient. The handle must still be active after the fetch, and its remaining
 * time becomes the post's time budget. Failures reach the caller as exceptions, so upload returns
 * normally only when the post neither throws nor reports FAILURE.
 */
package metrics.upload;

import quamevia.ApiCall;
import quamevia.QuameviaApi;

import sdk.request.TimeoutHandle;

import de.sysalio.odm.techonlysdk.internal.communication.http.MetricsRequest;

import android.content.Context;

import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.internal.communication.http.MetricsHttpClient;
import de.sysalio.odm.techonlysdk.internal.communication.http.result.MetricsHttpResult;
import de.sysalio.odm.techonlysdk.internal.exception.RestCallFailedException;
import de.sysalio.odm.techonlysdk.internal.exception.SecurityTokenFetchException;

import java.net.URL;

/**
 * Uploads metrics data secured with a fetched security token.
 */
public class MetricsUploader {
  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(MetricsUploader.class);
  
  private final   QuameviaApi       securityTokenProvider;
  private final   TimeoutHandle             requestWatcher;
  private final   Context                       context;
  
  public MetricsUploader(QuameviaApi securityTokenProvider, TimeoutHandle requestWatcher, Context context) {
    this.securityTokenProvider = securityTokenProvider;
    this.requestWatcher = requestWatcher;
    this.context = context;
  }
  
  /**
   * Upload the provided data.
   *
   * @param hostUrl                  URL of the server where the data should get uploaded
   * @param localUuid                identifier sent along with the data
   * @param content                  Content that should get sent to the server.
   */
  public void upload(URL hostUrl, String localUuid, byte[] content) {
    ApiCall securityToken;
    try {
      // The watcher is passed into the fetch, so the token request counts against the same handle
      // that later sets the upload's time budget.
      securityToken = securityTokenProvider.fetchHostConfig(hostUrl, requestWatcher);
    } catch (SecurityTokenFetchException e) {
      logger.warn("No valid Security Token could be fetched. No metrics upload.");
      // Rethrown after logging. Because upload declares no throws clause,
      // SecurityTokenFetchException here must be an unchecked exception.
      throw e;
    }

    // Checked after the fetch returns, so a fetch that succeeded but used up the time still aborts
    // the upload, reported as ErrorCode.TIMEOUT.
    if (!requestWatcher.isActive()) {
      logger.info(
          "Timeout while requesting Security Token. Consider increasing the timeout value for uploading metrics.");
      throw new SecurityTokenFetchException(ErrorCode.TIMEOUT);
    }

    // Captured once into a final local so the lambda below and the request see the same value. For
    // example, a 20000 ms budget with 3500 ms spent on the fetch leaves 16500 ms for the post.
    final long timeRemaining = requestWatcher.getRemaining();

    logger.debug("Security Token was requested in {} ms. Time remaining: {} ms.",
        new AttributeSupplier[]{requestWatcher::getElapsed, () -> timeRemaining});

    MetricsRequest metricsRequest =
        new MetricsRequest(hostUrl, localUuid, securityToken.getConfigId(), content, timeRemaining);
    try {
      MetricsHttpResult httpResult =
          MetricsHttpClient.create(this.context).postMetrics(metricsRequest);
      // A FAILURE result becomes a RestCallFailedException here, and the catch below then wraps
      // that exception in a second RestCallFailedException.
      if (httpResult == MetricsHttpResult.FAILURE) {
        throw new RestCallFailedException("Metrics upload failed due to rest call error");
      }
    } catch (Exception error) {
      logger.warn("Uploading of metrics failed", error);
      throw new RestCallFailedException(error);
    }
  }
}
