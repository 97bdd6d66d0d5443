/*
 * Declares an empty final class holding no fields or methods.
 */
package communication.notifications;

public final class NotificationsCache {}
