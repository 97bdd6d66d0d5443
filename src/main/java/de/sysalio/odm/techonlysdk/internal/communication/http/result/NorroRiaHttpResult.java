/*
 * Maps a response to SUCCESS for any 2xx status, as isSuccessful reports, and to FAILURE
 * otherwise.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http.result;

import okhttp3.Response;

public enum NorroRiaHttpResult {
  SUCCESS,
  FAILURE;

  public static NorroRiaHttpResult fromResponseCode(final Response response) {
    if (response.isSuccessful()) {
      return SUCCESS;
    } else {
      return FAILURE;
    }
  }
}
