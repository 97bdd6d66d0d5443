/*
 * Holds the endpoint, the security token, the key bytes and a timeout in milliseconds; the fields
 * are final and set once.
 */
package requests;

import java.net.URL;

/**
 * Request to revoke a permission object key, given as its raw bytes.
 */
public class RevokeRequest {

  private final URL url;
  private final String securityToken;
  /**
   * Stored and returned by reference, not copied, so a caller that changes the array afterwards
   * changes what getPayload returns.
   */
  private final byte[] payload;
  private final long timeoutMillis;

  public RevokeRequest(final URL url, final String securityToken, final byte[] payload, final long timeoutMillis) {
    this.url = url;
    this.securityToken = securityToken;
    this.payload = payload;
    this.timeoutMillis = timeoutMillis;
  }

  public URL getUrl() {
    return url;
  }

  public String getSecurityToken() {
    return securityToken;
  }

  public byte[] getPayload() {
    return payload;
  }

  public long getTimeoutMillis() {
    return timeoutMillis;
  }
}
