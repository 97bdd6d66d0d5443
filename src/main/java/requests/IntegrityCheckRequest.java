/*
 * Holds the endpoint, the device id, the security token and a timeout in milliseconds for an
 * integrity check; every field is final and set once by the constructor, which stores each
 * argument as given without null or range checks.
 */
package requests;

import java.net.URL;

/**
 * Request that asks the backend to check the integrity of this device.
 */
public class IntegrityCheckRequest {

  private final URL url;
  private final String deviceId;
  private final String securityToken;
  private final long timeoutMillis;

  public IntegrityCheckRequest(final URL url, final String deviceId, final String securityToken, final long timeoutMillis) {
    this.url = url;
    this.deviceId = deviceId;
    this.securityToken = securityToken;
    this.timeoutMillis = timeoutMillis;
  }

  public URL getUrl() {
    return url;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getSecurityToken() {
    return securityToken;
  }

  public long getTimeoutMillis() {
    return timeoutMillis;
  }
}
