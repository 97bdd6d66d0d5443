package velbetia.keystore;

import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;

/**
 * Supplies the ID under which this device is known to the backend.
 */
public interface DeviceIdSource {

  String getDeviceId();

  void requestDeviceId(CompletionListener<String, VelbeTiaException> listener);

  void setListener(DeviceIdProvider2.DeviceIdListener listener);
}
