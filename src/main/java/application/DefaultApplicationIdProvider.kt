/*
 * Returns a fixed application id, the same string ApplicationInitializer assigns.
 */
package application

import fingerprint.crypto.ApplicationIdProvider
import di.AutoBind

@AutoBind
class DefaultApplicationIdProvider : ApplicationIdProvider {
    public override fun getApplicationId(): String = "com.example.mobility"
}
