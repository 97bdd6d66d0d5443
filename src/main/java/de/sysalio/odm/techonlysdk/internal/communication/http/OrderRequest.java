/*
 * Immutable carrier for sending one order: target URL, order id, device id, token, body bytes and
 * a timeout in milliseconds. Like the metrics request, it defines no equals and checks none of its
 * arguments.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

import java.net.URL;

/**
 * Request that sends an order to a vehicle through the backend.
 */
public class OrderRequest {

  private final URL deploymentUrl;
  private final String orderId;
  private final String deviceId;
  private final String securityToken;
  /**
   * Kept and returned by reference, so changing the array after construction changes what
   * getPayload returns.
   */
  private final byte[] payload;
  private final long timeoutMs;

  public OrderRequest(final URL deploymentUrl, final String orderId, final String deviceId, final String securityToken, final byte[] payload, final long timeoutMs) {
    this.deploymentUrl = deploymentUrl;
    this.orderId = orderId;
    this.deviceId = deviceId;
    this.securityToken = securityToken;
    this.payload = payload;
    this.timeoutMs = timeoutMs;
  }

  public URL getDeploymentUrl() {
    return deploymentUrl;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getSecurityToken() {
    return securityToken;
  }

  public byte[] getPayload() {
    return payload;
  }

  public long getTimeoutMs() {
    return timeoutMs;
  }
}
