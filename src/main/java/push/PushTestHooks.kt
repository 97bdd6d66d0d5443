/*
 * Global hook that maps a string to an optional PushNotification; reading it before assignment
 * throws.
 */
package push

import push.ui.PushNotification

lateinit var testPushFactoryHook: (String) -> PushNotification?
