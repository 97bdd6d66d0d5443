/*
 * Holds an HTTP response's text value, with either raw data bytes or an authorization error
 * result. Each of the three package-level factories fills one combination, so data and errorResult
 * are never both set.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

public class HttpResponseData {

  private final String value;

  private final byte[] data;

  private final AuthZErrorResult errorResult;

  private HttpResponseData(String value, byte[] data, AuthZErrorResult errorResult) {
    this.value = value;
    this.data = data;
    this.errorResult = errorResult;
  }

  static HttpResponseData withError(String value, AuthZErrorResult errorResult) {
    return new HttpResponseData(value, null, errorResult);
  }

  static HttpResponseData ofValue(String value) {
    return new HttpResponseData(value, null, null);
  }

  static HttpResponseData withData(String value, byte[] data) {
    return new HttpResponseData(value, data, null);
  }

  public AuthZErrorResult getErrorResult() {
    return errorResult;
  }

  public byte[] getData() {
    return data;
  }

  /**
   * Counts as an error only when the result, its code and its message are all non-null. A result
   * lacking either code or message reads as no error.
   */
  public boolean hasError() {
    return errorResult != null
        && errorResult.getCode() != null
        && errorResult.getMessage() != null;
  }
}
