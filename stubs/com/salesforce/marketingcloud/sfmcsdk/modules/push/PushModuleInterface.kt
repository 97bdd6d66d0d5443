// Stand-in for the Salesforce Marketing Cloud SDK's push module (marketingcloudsdk, not served):
// its push message, registration and in-app message managers.
package com.salesforce.marketingcloud.sfmcsdk.modules.push

import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.registration.RegistrationManager

interface PushModuleInterface {
    val pushMessageManager: PushMessageManager
    val registrationManager: RegistrationManager
    val inAppMessageManager: InAppMessageManager
}
