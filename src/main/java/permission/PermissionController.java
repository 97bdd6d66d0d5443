package permission;

/** Allowed operations on the permission at the current moment. */
public interface PermissionController extends PermissionInspector {

  /**
   * Revokes the permission if available
   *
   * @param timeoutMs the timeout for the HTTP call
   */
  void revokePermission(long timeoutMs);

  /**
   * Processes the permission token given
   *
   * @param processPermissionToken the given token
   * @param timeoutMs the timeout for the call
   */
  void processPermissionToken(String processPermissionToken, long timeoutMs);
}
