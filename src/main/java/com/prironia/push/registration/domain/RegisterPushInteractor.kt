/*
 * Keeps the device's push token registered with the backend while the user is logged in, and
 * withdraws it on logout. When logged in, registrationAction follows requests built from the
 * current token and the saved Registration, sends those that differ from it and stores what was
 * sent. When logged out, it marks the saved registration deleted, unregisters its token and chains
 * the repository clear after that call. The companion builds these flows from lambdas, which the
 * private methods wire to the injected dependencies.
 */
package com.prironia.push.registration.domain

import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.logging.logErrors
import sysalio.velbetia.sdk.push.PushApi
import sysalio.velbetia.sdk.push.PushTokenProvider
import sysalio.velbetia.sdk.registration.RegistrationRepository
import sysalio.velbetia.sdk.registration.toRegistration
import sysalio.velbetia.sdk.topics.PushTopics
import com.prironia.account.UserAccountManager
import com.prironia.communication.net.AuthenticatedCallWrapper
import com.prironia.push.data.RegistrationRequestDto
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

class RegisterPushInteractor(
    private val authenticatedCallWrapper: sysalio.velbetia.sdk.k30.a<AuthenticatedCallWrapper>,
    private val registrationRepository: sysalio.velbetia.sdk.k30.a<RegistrationRepository>,
    private val pushTokenProvider: sysalio.velbetia.sdk.k30.a<PushTokenProvider>,
    private val pushApi: sysalio.velbetia.sdk.k30.a<PushApi>,
    accountController: sysalio.velbetia.sdk.k30.a<UserAccountManager>
) {
    /**
     * This is built at construction, so loggedIn, requestToSend() and ensureTokenUnregistered()
     * are evaluated here. The bound put and clear references also fix whichever repository get()
     * returns at that moment.
     */
    val registrationAction: a = RegistrationFlows.registerWhenLoggedIn(
        accountController.get().loggedIn,
        requestToSend(),
        ::registerTokenIfAvailable,
        ensureTokenUnregistered()
    )

    private fun ensureTokenUnregistered(): a =
        RegistrationFlows.unregisterStoredRegistration(
            savedRegistration().g0(),
            registrationRepository.get()::put,
            registrationRepository.get()::clear
        ) { token -> pushApi.get().unregister(token).logErrors("RegisterPushInteractor") }

    /**
     * The Registration that is stored comes from the request itself, not from any server reply.
     */
    private fun registerTokenIfAvailable(dto: RegistrationRequestDto): a =
        RegistrationFlows.sendAndSaveRegistration(
            dto,
            { request ->
                authenticatedCallWrapper.get()
                    .wrapCompletable(pushApi.get().register(request), route = "RegisterPushInteractor.register")
                    .logErrors("RegisterPushInteractor")
            },
            registrationRepository.get()::put
        )

    /**
     * Every request carries the transport string ANDROID_FCM and the topic set from
     * PushTopics.all().
     */
    private fun requestToSend(): n<Optional<RegistrationRequestDto>> =
        RegistrationFlows.combineRequestToSend(
            pushTokenProvider.get().token(),
            savedRegistration()
        ) { token ->
            RegistrationRequestDto(token, "ANDROID_FCM", PushTopics.all())
        }

    private fun savedRegistration() = registrationRepository.get().observableGet()

    /**
     * Each builder takes its repository and network work as lambda parameters and reads no
     * interactor state.
     */
    companion object RegistrationFlows {
        fun unregisterStoredRegistration(
            currentRegistration: v<Optional<com.prironia.push.registration.data.Registration>>,
            saveRegistration: (com.prironia.push.registration.data.Registration) -> Unit,
            clearToken: () -> Unit,
            unregisterAction: (String) -> a
        ): a = currentRegistration.w { optional ->
                optional.value?.let { registration ->
                    saveRegistration(registration.copy(markedAsDeleted = true))
                    // The marked copy is saved before the unregister call is even created, so it
                    // stays stored if that call fails. Because data class equality includes
                    // markedAsDeleted, the marked copy then no longer matches an unmarked request
                    // for the same token.
                    unregisterAction(registration.token).r { clearToken() }
                } ?: a.k()
        }

        fun sendAndSaveRegistration(
            request: RegistrationRequestDto,
            sendRequest: (RegistrationRequestDto) -> a,
            saveRegistration: (com.prironia.push.registration.data.Registration) -> Unit
        ): a = sendRequest(request).r { saveRegistration(request.toRegistration()) }

        fun combineRequestToSend(
            pushToken: v<String>,
            currentRegistration: n<Optional<com.prironia.push.registration.data.Registration>>,
            buildRequest: (String) -> RegistrationRequestDto
        ): n<Optional<RegistrationRequestDto>> {
            return n.n(pushToken.Z(), currentRegistration) { token, registration ->
                val dto = buildRequest(token)
                // For example, a saved ("t1", S, false) checked against a request that converts to
                // ("t1", S, false) gives an empty Optional, so nothing is sent. A new token "t2",
                // or a saved copy marked deleted, gives the dto instead.
                if (registration.value == dto.toRegistration()) null.toOptional() else dto.toOptional()
            }
        }

        fun registerWhenLoggedIn(
            logInStatus: n<Boolean>,
            requestToSend: n<Optional<RegistrationRequestDto>>,
            registerAction: (RegistrationRequestDto) -> a,
            unregisterAction: a
        ): a =
            logInStatus.q1 { loggedIn ->
                if (loggedIn)
                    // An empty Optional maps to a.k(), so no register call is made when the saved
                    // registration already matches.
                    requestToSend.q1 { optional ->
                        optional.value?.let { request -> registerAction(request) } ?: a.k()
                    }
                else
                    unregisterAction
            }
    }
}
