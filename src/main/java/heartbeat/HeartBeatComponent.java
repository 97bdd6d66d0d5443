/*
 * Contributes one empty heartbeat consumer to the component set, so set lookups for that type find
 * an entry.
 */
package heartbeat;

import com.google.firebase.components.Component;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

public class HeartBeatComponent {
  public static Component<?> create() {
    return Component.intoSet(new HeartBeatConsumer() {
    }, HeartBeatConsumer.class);
  }
}
