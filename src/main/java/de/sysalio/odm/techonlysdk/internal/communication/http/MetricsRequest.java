/*
 * Immutable carrier of everything a metrics upload needs: target URL, device identity, token, body
 * bytes and a timeout in milliseconds. It defines no equals, so two requests are equal only when
 * they are the same object.
 */
package de.sysalio.odm.techonlysdk.internal.communication.http;

import java.net.URL;

/**
 * Request that uploads collected metrics.
 */
public class MetricsRequest {

  private final URL deploymentUrl;
  private final String deviceId;
  private final String securityToken;
  /**
   * The array is kept and handed out by reference, without a copy, so later changes to it show in
   * the request.
   */
  private final byte[] payload;
  private final long timeoutMs;

  public MetricsRequest(final URL deploymentUrl, final String deviceId, final String securityToken, final byte[] payload, final long timeoutMs) {
    this.deploymentUrl = deploymentUrl;
    this.deviceId = deviceId;
    this.securityToken = securityToken;
    this.payload = payload;
    this.timeoutMs = timeoutMs;
  }

  public URL getDeploymentUrl() {
    return deploymentUrl;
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
