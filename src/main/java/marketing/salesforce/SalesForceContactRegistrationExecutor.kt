/*
 * While the app is in the foreground, this watches auth payloads and takes the customer id from
 * each, skipping empty and repeated values. Each new id is paired with the push module and written
 * as the contact key through the registration manager's editor. If a newer id arrives first,
 * switchMapSingle drops the pending module lookup.
 */
package marketing.salesforce

import account.JwtAuthPayloadSource
import app.weblinks.Environment
import app.weblinks.EnvironmentConfigs
import javax.inject.Singleton
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import lifecycle.AppLifecycleListener
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.toOptional
import rx.observers.subscribeStrictly as strictNextAction

/**
 * As soon as the user is logged in, the contact key will be set in the SalesForce SDK
 */
@Singleton
class SalesForceContactRegistrationExecutor(
    private val jwtPayloadProvider: JwtAuthPayloadSource,
    private val environment: Environment) : AppLifecycleListener {

    private val disposables = CompositeDisposable()

    /**
     * clear, unlike dispose, leaves the composite usable, so the next onForeground can add a new
     * subscription.
     */
    override fun onBackground() = disposables.clear()

    override fun onForeground() {
        disposables += jwtPayloadProvider
            .authPayload
            .map { it.customerId.toOptional() }
            .filterPresent()
            .distinctUntilChanged()
            .switchMapSingle { customerId -> createPushModuleSingle().map { pushModule -> pushModule to customerId } }
            .strictNextAction { (pushModuleInterface, customerId) ->
                    val editor = pushModuleInterface.registrationManager.edit()
                    // Only the default environment sends the real customer id; every other
                    // environment writes one fixed key.
                    editor.setContactKey(if (environment.name == EnvironmentConfigs.defaultEnvironment.name) customerId.toString() else "Android_INT_Contact_ID_same_for_all_dev_devices")
                    editor.commit()
            }
    }

    companion object
}
