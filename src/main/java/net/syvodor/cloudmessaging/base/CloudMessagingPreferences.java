/*
 * Stores the cached push token and the app version it belongs to.
 */
package net.syvodor.cloudmessaging.base;

public interface CloudMessagingPreferences {

  String getRegistrationId();

  int getVersion();

  void setRegistrationId(String value);

  void setVersion(int value);
}
