/*
 * Wraps PermissionObjectsClient with the rules that turn backend authorization errors into SDK
 * outcomes. requestPermission builds its request from the connection's static API URL, the API
 * call's config ID and the given token. It maps each known error code to a RestCallFailedException
 * with a specific ErrorCode or message, so it only ever returns an error-free response.
 * revokePermission sends the raw key bytes of a permission object to be revoked. It treats three
 * error codes as a completed revoke, reports them through the caller's RevokeCallback, and fails
 * on any other code.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

import quamevia.ApiCall;
import app.ble.ConnectionContext;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.internal.exception.RestCallFailedException;
import app.permission.PermissionObjectKeyHolder;
import requests.PermissionRequest;
import requests.RevokeRequest;

public class PermissionObjectsService {

  private static final VelbeTiaLogger logger = LoggerFactory
      .getLogger(PermissionObjectsService.class);

  /**
   * Called only when a revoke error is accepted as a completed revoke; a plain successful response
   * does not trigger it.
   */
  public interface RevokeCallback {

    void onRevoked();
  }

  /**
   * makes an authZ request and parses error if present.
   *
   * @param connectionContext meta information of a connection to the vehicle
   * @param apiCall           API call to a vehicle which needs a valid permission token
   * @param timeoutMillis     the request timeout in milliseconds
   *
   * @return the raw response of the http response or throws an exception received from backend
   */
  public static HttpResponseData requestPermission(
      ConnectionContext connectionContext, ApiCall apiCall, String permissionToken,
      long timeoutMillis
  ) {
    // The timeout is passed as a supplier, so it is formatted only when debug logging is on.
    logger.debug("Requesting permission with timeout {} ms", () -> timeoutMillis);
    PermissionRequest
        permissionRequest = new PermissionRequest(
        connectionContext.getVelbeTiaContext().getStaticConfig().getApiUrl(),
        apiCall.getConfigId(), permissionToken, timeoutMillis
    );
    // A new client object is made for each request, but its builder is seeded from the cached
    // shared client, so connections can be reused across calls.
    HttpResponseData response = PermissionObjectsClient
        .create(connectionContext.getContext()).requestPermission(
            permissionRequest);

    // Every branch of the switch throws, so the method returns only when the response has no
    // error.
    if (response.hasError()) {
      AuthZErrorResult errorResult = response.getErrorResult();
      AuthZErrorResult.Code code = errorResult.getCode();
      // Several backend codes collapse into one ErrorCode. USED, EXPIRED and REVOKED all become
      // INVALID_PERMISSION_TOKEN, and the five database, public key, encryption and signing codes
      // all become SIGNING_SERVICE_UNAVAILABLE.
      switch (code) {
        case SECURITY_TOKEN_INVALID:
          logger.info(
              "The permission object request failed because of an invalid security token"
          );
          throw new RestCallFailedException(ErrorCode.INVALID_SECURITY_TOKEN);

        case PERMISSION_OBJECTS_TOKEN_USED_EXCEPTION:
        case PERMISSION_OBJECTS_TOKEN_EXPIRED_EXCEPTION:
        case PERMISSION_OBJECTS_TOKEN_REVOKED_EXCEPTION:
          logger.info(
              "The permission object request failed because the token was revoked"
          );
          throw new RestCallFailedException(ErrorCode.INVALID_PERMISSION_TOKEN);

        case PERMISSION_OBJECTS_TOKEN_INVALID_EXCEPTION:
          logger.info(
              "The permission object request failed because of an invalid permission object"
          );
          throw new RestCallFailedException(ErrorCode.INVALID_PERMISSION_TOKEN);

        case PERMISSION_OBJECTS_TOKEN_DECODE_EXCEPTION:
          logger.info(
              "The permission object request failed because the token could not be decoded"
          );
          throw new RestCallFailedException(ErrorCode.INVALID_PERMISSION_TOKEN);

        case PERMISSION_OBJECTS_DB_EXCEPTION:
        case PERMISSION_OBJECTS_PUBLICKEY_EXCEPTION:
        case PERMISSION_OBJECTS_ENCRYPTION_EXCEPTION:
        case PERMISSION_OBJECTS_SIGNING_ERROR:
        case PERMISSION_OBJECTS_SIGNING_EXCEPTION:
          logger.info(
              "The permission object request failed because the signing service was not available"
          );
          throw new RestCallFailedException(
              ErrorCode.SIGNING_SERVICE_UNAVAILABLE
          );

        // The backend's bad-argument code for the permission token is reported as an exceeded
        // permission quota.
        case PERMISSION_TOKEN_BAD_ARGUMENT:
          logger.info(
              "The permission object request failed because the permission quota is exceeded"
          );
          throw new RestCallFailedException(
              ErrorCode.PERMISSION_QUOTA_EXCEEDED
          );

        case DEVICE_ID_MISMATCH:
          logger.info(
              "The permission object request failed because the device ID is not valid"
          );
          throw new RestCallFailedException(
              ErrorCode.SECURITY_TOKEN_DEVICE_ID_MISMATCH
          );

        // A rejected VIN is reported as a vehicle backend configuration problem rather than as an
        // authorization error.
        case VIN_BAD_ARGUMENT:
          logger.info(
              "The permission object request failed because the VIN was rejected"
          );
          throw new RestCallFailedException(
              ErrorCode.VEHICLE_BAD_BACKEND_CONFIGURATION
          );

        // This case and the next carry only a message and no ErrorCode, so callers cannot tell
        // them apart by code.
        case DUPLICATE_REQUEST_ISSUED:
          String duplicateRequestIssued = "The permission object request failed. Response: Duplicate request issue";
          logger.info(duplicateRequestIssued);
          throw new RestCallFailedException(duplicateRequestIssued);

        case EXCEPTION_WHILE_PROCESSING:
          String exceptionWhileProcessing = "The permission object request failed. Response: Exception while processing";
          logger.info(exceptionWhileProcessing);
          throw new RestCallFailedException(exceptionWhileProcessing);

        // UNKNOWN, which fromValue returns for any unrecognised code string, lands here, together
        // with the two codes that only the revoke path handles.
        default:
          String defaultLog = "The permission object request failed for an unknown reason.";
          logger.info(defaultLog);
          throw new RestCallFailedException(defaultLog);
      }
    }

    return response;
  }

  /**
   * makes a authZ revoke request and parses error if present.
   *
   * @param connectionContext information about a connection to the vehicle
   * @param apiCall           api call to a vehicle which needs a valid permission token
   * @param timeoutMillis     the request timeout in milliseconds
   * @param callback          the callback called when a revoke error is treated as successful
   *
   * @return the response data
   */
  public static HttpResponseData revokePermission(
      ConnectionContext connectionContext, ApiCall apiCall,
      PermissionObjectKeyHolder permissionObjectKeyHolder, long timeoutMillis,
      RevokeCallback callback
  ) {
    // Only the raw key bytes of the permission object go into the request; the client posts them
    // as an octet-stream body.
    RevokeRequest
        revokeRequest = new RevokeRequest(
        connectionContext.getVelbeTiaContext().getStaticConfig().getApiUrl(),
        apiCall.getConfigId(), permissionObjectKeyHolder.getRawKeyBytes(),
        timeoutMillis
    );

    PermissionObjectsClient client = PermissionObjectsClient.create(
        connectionContext.getContext()
    );

    HttpResponseData response = client.revokePermission(revokeRequest);

    // handleRevokeError either runs the callback and returns normally or throws. So a response
    // returned from here can still carry an error, one that was accepted as a completed revoke.
    if (response.hasError()) {
      handleRevokeError(response, callback);
    }

    return response;
  }

  private static void handleRevokeError(
      HttpResponseData response, RevokeCallback callback
  ) {

    AuthZErrorResult errorResult = response.getErrorResult();
    AuthZErrorResult.Code code = errorResult.getCode();

    switch (code) {
      // A device ID mismatch counts as revoked: the callback runs and no exception is raised.
      case DEVICE_ID_MISMATCH:
        logger.debug(
            "The request to revoke the permission object has failed because the device ID does not match. Request is treated as successful."
        );
        callback.onRevoked();
        break;

      // The log text reads an invalid key or state as an expired object, and the error is accepted
      // in the same way.
      case PERMISSION_OBJECTS_INVALID_OBJECTKEY_OR_STATE:
        logger.debug(
            "The request to revoke the permission object has failed with code: {}. The permission object is expired. Request is treated as successful.",
            () -> code.getValue()
        );
        callback.onRevoked();
        break;

      // An incompatible token at revoke time is likewise accepted as revoked, and the callback is
      // called.
      case PERMISSION_OBJECTS_REVOKE_EXCEPTION:
        logger.debug(
            "The request to revoke the permission object has failed with code: {}. The permission object is invalid. Request is treated as successful.",
            () -> code.getValue()
        );
        callback.onRevoked();
        break;

      // Any other code, including UNKNOWN, throws a RestCallFailedException with no code and no
      // message.
      default:
        logger.warn(
            "The request to revoke the permission object has failed for an unknown reason: {}",
            code
        );
        throw new RestCallFailedException();
    }
  }
}
