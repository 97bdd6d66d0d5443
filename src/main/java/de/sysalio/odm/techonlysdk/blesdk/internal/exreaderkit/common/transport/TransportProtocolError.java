/*
 * Checked error, extending Throwable directly, that IsoTPAggregator passes to its callback.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.common.transport;

public class TransportProtocolError extends Throwable {

  public TransportProtocolError(String s) {
    super(s);
  }
}
