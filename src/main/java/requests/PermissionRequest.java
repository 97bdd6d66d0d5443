/*
 * Carries the endpoint, the security token and the permission token, plus a timeout in
 * milliseconds; the fields are final and set only by the constructor, which keeps each argument as
 * given, null included.
 */
package requests;

import java.net.URL;

/**
 * Request for the permission object that a permission token grants, sent with the security token.
 */
public class PermissionRequest {

  private final URL url;
  private final String securityToken;
  /**
   * The permission token is a separate value from the security token; the two are not checked
   * against each other.
   */
  private final String permissionToken;
  private final long timeoutMillis;

  public PermissionRequest(final URL url, final String securityToken, final String permissionToken, final long timeoutMillis) {
    this.url = url;
    this.securityToken = securityToken;
    this.permissionToken = permissionToken;
    this.timeoutMillis = timeoutMillis;
  }

  public URL getUrl() {
    return url;
  }

  public String getSecurityToken() {
    return securityToken;
  }

  public String getPermissionToken() {
    return permissionToken;
  }

  public long getTimeoutMillis() {
    return timeoutMillis;
  }
}
