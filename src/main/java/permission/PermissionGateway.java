package permission;

import quamevia.ApiCall;
import quamevia.ProofToken;

import sdk.request.TimeoutHandle;

/**
 * Provides tokens and requests for the handling of the permission.
 */
public interface PermissionGateway {

  /**
   * Generates a token with some permission status.
   *
   * @return a token with the status
   */
  ProofToken getPermissionStatus(long timeoutMs);

  /**
   * Creates a request bounded by the given timeout.
   *
   * @param requestTimeout the total life time of the request from start to end.
   * @return the created request
   */
  ApiCall createRequest(TimeoutHandle requestTimeout);
}
