package hw43.connection.factories;

/**
 * The manager that {@link ManagerProvider} hands out; its callers use no member of it.
 */
public final class ProvisionManager {
}
