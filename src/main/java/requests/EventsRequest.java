/*
 * Holds the endpoint, the event and device ids, the security token, the event bytes and a timeout
 * in milliseconds, all final and set once by the constructor without checks for null or range.
 */
package requests;

import java.net.URL;

/**
 * Request that uploads the historized events of one event handler.
 */
public class EventsRequest {

  private final URL url;
  private final String eventId;
  private final String deviceId;
  private final String securityToken;
  /**
   * The array is stored and returned by reference rather than copied, so a later change to it by
   * the caller also changes what getPayload returns.
   */
  private final byte[] payload;
  private final long timeoutMillis;

  public EventsRequest(final URL url, final String eventId, final String deviceId, final String securityToken, final byte[] payload, final long timeoutMillis) {
    this.url = url;
    this.eventId = eventId;
    this.deviceId = deviceId;
    this.securityToken = securityToken;
    this.payload = payload;
    this.timeoutMillis = timeoutMillis;
  }

  public URL getUrl() {
    return url;
  }

  public String getEventId() {
    return eventId;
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

  public long getTimeoutMillis() {
    return timeoutMillis;
  }
}
