package link;

import io.reactivex.Single;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The message link to a connected vehicle: streams over its transport, which are read only once
 * observing has started.
 */
public interface BleLink {

  void startObserving();

  InputStream getInputStream();

  OutputStream getOutputStream();

  Single<Integer> getRssi();

  void dispose();
}
