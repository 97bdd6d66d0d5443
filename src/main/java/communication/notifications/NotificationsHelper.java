/*
 * Offers a static initialize() whose body is empty, so calling it changes nothing.
 */
package communication.notifications;

public final class NotificationsHelper {
  public static void initialize() {}
}
