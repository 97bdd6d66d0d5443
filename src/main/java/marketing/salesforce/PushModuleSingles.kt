/*
 * Turns the callback-based SFMCSdk.requestSdk into an RxJava Single that succeeds with the
 * PushModuleInterface passed to the inner callback.
 */
package marketing.salesforce

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import io.reactivex.rxjava3.core.Single

fun createPushModuleSingle(): Single<PushModuleInterface> =
    Single.create { emitter ->
        SFMCSdk.requestSdk { sdk ->
            sdk.mp { pushModule -> emitter.onSuccess(pushModule) }
        }
    }
