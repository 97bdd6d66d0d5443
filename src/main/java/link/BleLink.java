package link;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The message link to a connected vehicle: streams over its transport, read directly until
 * observing starts and from then on as decoded input messages.
 */
public interface BleLink {

  void startObserving();

  Observable<BleInputMessage> getInput();

  InputStream getInputStream();

  OutputStream getOutputStream();

  Single<Integer> getRssi();

  void dispose();
}
