package app.permission;

import android.content.Context;

/**
 * Defines a storage for the permission.
 */
public interface PermissionStorage {
  /**
   * Writes a permission to the storage.
   *
   * @param permissionAndMeasurement the permission to store
   * @param context the application context
   */
  void write(byte[] permissionAndMeasurement, Context context);

  /**
   * Reads the permission from the storage.
   *
   * @param context the application context
   * @return the stored permission, or null if none is available
   */
  byte[] read(Context context);

  /**
   * Clears the data from the Storage.
   *
   * @param context the application context
   */
  void clear(Context context);
}
