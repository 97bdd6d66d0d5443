/*
 * Keeps marketing services in step with the device push token while the app is in the foreground.
 * Each new distinct token goes to AppsFlyer as its uninstall token. It is then paired with the
 * Salesforce push module and set as that module's push token. Going to background clears the
 * subscription, so it starts again on the next onForeground.
 */
package com.prironia.marketing

import android.content.Context
import sysalio.velbetia.sdk.lifecycle.ForegroundBackgroundListener
import sysalio.velbetia.sdk.push.PushTokenProvider
import sysalio.velbetia.sdk.salesforce.SalesforceModules
import com.appsflyer.AppsFlyerLib
import com.prironia.rx.observers.subscribeObservableStrictly
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RegisterPushTokenToMarketingServicesExecutor(
    private val context: Context,
    private val pushTokenProvider: Lazy<PushTokenProvider>,
    private val appsFlyer: Lazy<AppsFlyerLib>,
) : ForegroundBackgroundListener {

    private val disposables = CompositeDisposable()

    override fun onBackground() {
        // clear disposes the current subscription but leaves the container usable for the next
        // onForeground.
        disposables.clear()
    }

    override fun onForeground() {
        val observable = pushTokenProvider.get()
            .pushTokenDetailsStream
            .map { it.token }
            .distinctUntilChanged()
            .doOnNext {
                appsFlyer.get().updateServerUninstallToken(context, it)
            }
            .switchMapSingle { token ->
                SalesforceModules.pushModule()
                    .map { it to token }
            }

        disposables.add(
            observable.subscribeObservableStrictly { (pushModuleInterface, token) ->
                pushModuleInterface.pushMessageManager.setPushToken(token)
            }
        )
    }
}
