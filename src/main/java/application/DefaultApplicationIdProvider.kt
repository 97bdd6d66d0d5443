package application

import appconfig.ApplicationIdProvider
import di.AutoBind

/**
 * Supplies the fixed application id through the ApplicationIdProvider binding.
 */
@AutoBind
class DefaultApplicationIdProvider : ApplicationIdProvider {
    public override fun applicationId(): String = "com.example.mobility"
}
