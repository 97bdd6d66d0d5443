/*
 * Keeps the AppsFlyer SDK in step with the user's consent and account e-mail once start is called.
 * One stream turns the set of enabled services into a flag that is true when Appsflyer is among
 * them. When the flag is true the SDK is initialized, and the flag then decides whether the SDK is
 * stopped or resumed. A second stream takes the e-mail out of the personal data. It either stores
 * that e-mail through the wrapper or clears the stored value when the e-mail is null.
 */
package com.prironia.analytics.appsflyer

import android.content.Context
import sysalio.velbetia.sdk.account.PersonalAccountDataProvider
import sysalio.velbetia.sdk.appsflyer.AppsFlyerInitializer
import sysalio.velbetia.sdk.consents.ConsentsRepository
import sysalio.velbetia.sdk.supervisor.Supervisor
import com.appsflyer.AppsFlyerLib
import com.prironia.legal.consents.models.ServiceConsent
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly

class AppsFlyerSupervisor(
    private val context: Context,
    private val consentsRepo: ConsentsRepository,
    private val personalAccountDataProvider: PersonalAccountDataProvider,
    private val appsFlyerInitializer: sysalio.velbetia.sdk.k30.a<AppsFlyerInitializer>,
    private val appsFlyer: sysalio.velbetia.sdk.k30.a<AppsFlyerLib>,
    private val appsFlyerEmailWrapper: sysalio.velbetia.sdk.k30.a<AppsFlyerEmailWrapper>
) : Supervisor {
    override fun start() {
        consentsRepo.enabledServices()
            .d1(1L)
            .E0 { it.contains(ServiceConsent.Appsflyer) }
            .L()
            .subscribeObservableStrictly { enabled ->
                if (enabled) {
                    // Initialization happens before the stop call, so a consenting user gets an
                    // initialized SDK that is then resumed.
                    appsFlyerInitializer.get().initialize()
                }

                // Stops or resumes the SDK depending on the consent.
                appsFlyer.get().stop(!enabled, context)
            }

        personalAccountDataProvider.observePersonalData()
            .E0 { (personalData) -> personalData?.email.toOptional() }
            .L()
            .subscribeObservableStrictly {
                // The e-mail is destructured from the Optional, which gives null when the personal
                // data or its e-mail is absent.
                val (email) = it
                if (email == null) {
                    appsFlyerEmailWrapper.get().clearUserEmails()

                } else {
                    appsFlyerEmailWrapper.get().setUserEmail(email)
                }
            }
    }
}
