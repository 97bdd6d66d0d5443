package app.permission;

/**
 * Callbacks run on whichever thread evaluates, including the scheduled notifier thread.
 */
public interface PermissionListener {
  /**
   * Callback invoked when a valid permission is detected.
   */
  void onValid(PermissionObjectKeyHolder permissionKey);

  /**
   * Callback invoked when an invalid permission is detected.
   */
  void onInvalid();
}
