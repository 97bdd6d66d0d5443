/*
 * Sets the Salesforce contact key from the customer id in the JWT payloads while the app is in the
 * foreground. Payloads without a customer id are skipped, and repeats of the same id are ignored,
 * so the key is only set again when the id changes. Going to background clears the subscription.
 */
package com.prironia.marketing.salesforce

import sysalio.velbetia.sdk.auth.JwtPayloadProvider
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.environment.Environments
import sysalio.velbetia.sdk.lifecycle.ForegroundBackgroundListener
import sysalio.velbetia.sdk.rx.filterPresent
import sysalio.velbetia.sdk.salesforce.SalesforceModules
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SalesForceContactRegistrationExecutor(
    private val jwtPayloadProvider: JwtPayloadProvider,
    private val environment: Environment,
) : ForegroundBackgroundListener {

    private val disposables = CompositeDisposable()

    override fun onBackground() {
        disposables.clear()
    }

    override fun onForeground() {
        val observable = jwtPayloadProvider.payloads()
            .map { it.customerId.toOptional() }
            .filterPresent()
            .distinctUntilChanged()
            .switchMapSingle { customerId ->
                SalesforceModules.pushModule()
                    .map { it to customerId }
            }

        disposables.add(
            observable.subscribeObservableStrictly { (pushModuleInterface, customerId) ->
                pushModuleInterface.registrationManager.edit().apply {
                    // Outside production all devices share one contact key
                    setContactKey(
                        when (environment.id()) {
                            // Environments are matched by id: only the production id sends the
                            // real customer id, and any other id gets the shared key.
                            Environments.production().id() -> customerId.toString()
                            else -> "Android_INT_Contact_ID_same_for_all_dev_devices"
                        }
                    )
                    commit()
                }
            }
        )
    }

    companion object
}
