/*
 * Unchecked exception that wraps a cause together with a ScanError kind. The retry suggestion is
 * set only by the three-argument constructor and stays 0 when the two-argument constructor is
 * used.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exception;

public class ScanException extends RuntimeException {

  private final ScanError error;

  private long retryDataSuggestion;

  public ScanException(Throwable cause, ScanError error) {
    super(cause);
    this.error = error;
  }

  public ScanError getError() {
    return error;
  }

  public long getRetryDataSuggestion() {
    return retryDataSuggestion;
  }

  public ScanException(Throwable cause, ScanError error, long retryDataSuggestion) {
    super(cause);
    this.error = error;
    this.retryDataSuggestion = retryDataSuggestion;
  }
}
