package vehicle.connectivity;

import androidx.annotation.NonNull;

/**
 * Implement this listener to listen to changes in the connection or lifecycle state.
 */
public interface ConnectivityStateListener {

  /**
   * Called when a relevant Bluetooth state occurres that is interesting to the users of the SDK.
   *
   * @param connectionUpdate the current state update of the SDK
   */
  void onUpdate(@NonNull ConnectionUpdate connectionUpdate);
}
