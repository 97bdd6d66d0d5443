package velbetia.keystore;

/**
 * Supplies the ID under which this device is known to the backend.
 */
public interface DeviceIdSource {

  String getDeviceId();
}
