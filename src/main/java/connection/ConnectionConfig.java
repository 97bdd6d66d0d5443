package connection;

import ble.session.LinkLayer;

import io.reactivex.Single;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * An open transport to a vehicle over a link layer: streams to read and write messages, the
 * link's signal strength, and disposal of the whole.
 */
public interface ConnectionConfig {

  LinkLayer getConnection();

  InputStream getInputStream();

  OutputStream getOutputStream();

  Single<Integer> getRssi();

  void dispose();
}
