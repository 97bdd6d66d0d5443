/*
 * Maps a response to SUCCESS for any 2xx status, as isSuccessful reports, and to FAILURE
 * otherwise.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http.result;

import okhttp3.Response;

public enum MetricsHttpResult {
  SUCCESS,
  FAILURE;

  public static MetricsHttpResult fromResponseCode(final Response response) {
    if (response.isSuccessful()) {
      return SUCCESS;
    } else {
      return FAILURE;
    }
  }
}
