package app.permission;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collection of the registered listeners based on a thread safe {@link List}.
 */
public class PermissionListeners {
  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(PermissionListeners.class);

  private final List<PermissionListener> listeners;

  public PermissionListeners() {
    listeners = Collections.synchronizedList(new ArrayList<>());
  }

  /**
   * Adds a permission listener. The callback for the current permission state is not invoked.
   *
   * @param listener to add.
   * @return true if operation succeeded.
   */
  public boolean add(PermissionListener listener) {
    return listeners.add(listener);
  }

  /**
   * Notifies all registered listeners that a valid permission is detected.
   */
  public void notifyValid(PermissionObjectKeyHolder permissionKey) {
    logger.trace("Inform permission listeners");
    // The loop holds the list lock, which the synchronized wrapper requires for iteration. A
    // listener that adds a listener from its callback would change the list during the loop.
    synchronized (listeners) {
      for (PermissionListener listener : listeners) {
        listener.onValid(permissionKey);
      }
    }
  }

  /**
   * Notifies all registered listeners that an invalid permission is detected.
   */
  public void notifyInvalid() {
    logger.trace("Inform permission listeners about invalid permission");
    synchronized (listeners) {
      for (PermissionListener listener : listeners) {
        listener.onInvalid();
      }
    }
  }
}
