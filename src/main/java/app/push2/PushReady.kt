/*
 * Hands the module to the listener as a push module; any other module type makes the cast throw
 * `ClassCastException`.
 */
package app.push2

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

fun notifyPushModuleReady(
    listener: PushModuleReadyListener,
    module: ModuleInterface,
) {
    listener.ready(module as PushModuleInterface)
}
