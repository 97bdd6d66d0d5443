package permission;

import app.permission.PermissionListener;
import app.permission.PermissionObjectKeyHolder;

import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;

/**
 * Allowed operations on the permission at the current moment.
 */
public interface PermissionInspector {

  /**
   * Adds a listener for permission changes
   *
   * @param listener the listener to add
   */
  void addListener(PermissionListener listener);

  /**
   * Verifies the permission
   *
   * @return the metadata of the verified permission
   */
  PermissionMetadata checkPermission();

  /**
   * Provides access to the permission data.
   *
   * @return The permission data.
   */
  PermissionObjectKeyHolder getPermissionData();

}
