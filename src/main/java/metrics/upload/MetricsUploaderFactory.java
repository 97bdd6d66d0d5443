/*
 * Validates and keeps the host URL, device ID, Quamevia fetcher and context. It creates
 * MetricsUploader instances, each with a TimeoutHandle that is either supplied by the caller or,
 * by default, made by TimeoutController.create with both arguments 20000.
 */
package metrics.upload;

import quamevia.QuameviaApi;

import sdk.request.TimeoutController;
import sdk.request.TimeoutHandle;

import android.content.Context;

import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.net.URL;

public class MetricsUploaderFactory {

  private final URL hostUrl;
  private final String deviceId;
  private final QuameviaApi quameviaFetcher;
  private final Context context;

  public MetricsUploaderFactory(
      QuameviaApi quameviaFetcher, URL hostUrl, String deviceId, Context context) {
    // Null checks throw InternalVelbeTiaException at construction, so getUrl and getDeviceId never
    // return null; context is not checked.
    if (hostUrl == null) {
      throw new InternalVelbeTiaException("The URL must not be null");
    }
    if (deviceId == null) {
      throw new InternalVelbeTiaException("The Device ID must not be null");
    }
    if (quameviaFetcher == null) {
      throw new InternalVelbeTiaException("The Quamevia Fetcher must not be null");
    }
    this.hostUrl = hostUrl;
    this.deviceId = deviceId;
    this.quameviaFetcher = quameviaFetcher;
    this.context = context;
  }

  public MetricsUploader createUploader() {
    // TimeoutController.create is called again on each call, rather than reusing one stored
    // controller.
    return createUploader(TimeoutController.create(20000L, 20000L));
  }

  public MetricsUploader createUploader(TimeoutHandle requestWatcher) {
    if (requestWatcher == null) {
      throw new InternalVelbeTiaException("The Request Watcher must not be null");
    }
    // The URL and device ID are not handed to the uploader, because its upload method takes them
    // as arguments; callers can read them through getUrl and getDeviceId.
    return new MetricsUploader(quameviaFetcher, requestWatcher, context);
  }

  public String getDeviceId() {
    return deviceId;
  }

  public URL getUrl() {
    return hostUrl;
  }
}
