package permission;

/** Allowed operations on the permission at the current moment. */
public interface PermissionService extends PermissionGateway, PermissionInspector {}
