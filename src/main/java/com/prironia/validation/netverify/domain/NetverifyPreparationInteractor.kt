/*
 * Turns consent requirements, the Netverify configuration, user acceptance, check box toggles and
 * permission results into one stream of State values. The public event methods push values into
 * three relays, and those relays are read only inside the stream that buildStateStream assembles.
 * Each consent state is combined with the configuration and an acceptance flag into a
 * ConsentsResult. That result is then paired with a permission status and handed to the
 * StateResolver companion, which picks the State. startNetverify does not touch this pipeline and
 * only forwards the two references to configurationInteractor.confirmUpload.
 */
package com.prironia.validation.netverify.domain

import sysalio.velbetia.sdk.consent.CheckBoxState
import sysalio.velbetia.sdk.consent.Consent
import sysalio.velbetia.sdk.consent.ConsentInteractor
import sysalio.velbetia.sdk.consent.NetverifyWrapper
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.r
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.rx.andThenJust
import sysalio.velbetia.sdk.yx.b
import com.prironia.rx.model.Optional
import com.prironia.validation.netverify.data.model.NetverifyConfiguration
import com.jakewharton.rxrelay3.PublishRelay

class NetverifyPreparationInteractor(
    private val consentInteractor: ConsentInteractor,
    private val configurationInteractor: NetverifyConfigurationInteractor,
    private val netverifyWrapper: NetverifyWrapper
) {
    /**
     * Only ever receives true, from onConsentAccepted; buildConsentsStream reads it together with
     * a false passed to h1, so the flag seen by combineConsents is false until acceptance.
     */
    private val acceptedRelay: PublishRelay<Boolean> = PublishRelay.Q1()
    /**
     * Fed only with GRANTED or DENIED by the two permission callbacks; PERMISSION_NEEDED can only
     * come from netverifyWrapper.permissionStatus() in buildPermissionStream.
     */
    private val permissionStatusRelay: PublishRelay<PermissionStatus> = PublishRelay.Q1()
    /**
     * Read only through the supplier lambda that toState hands to resolveConsentsState, and only
     * used when consent is required, not yet accepted and a confirmation text exists.
     */
    private val checkBoxToggledRelay: b<Boolean> = b.Q1()

    /**
     * Every value the state stream can emit; which one is chosen is decided in toState and the
     * StateResolver functions.
     */
    sealed class State {
        // The configuration may be null here because resolveUnacceptedState builds this state
        // whether or not a configuration is present.
        data class DisplayingConsent(
            val consents: List<Consent>,
            val checkBoxState: CheckBoxState,
            val netverifyConfiguration: NetverifyConfiguration?
        ) : State()

        data class NavigateToNetverify(val netverifyConfiguration: NetverifyConfiguration) : State()

        // Produced only by mapErrorToState, whatever the throwable was.
        object Error : State()

        // Chosen whenever the configuration is null, whether or not consent was required.
        object Accepting : State()

        object PermissionNeeded : State()

        object PermissionDenied : State()

        // Appears only as the value passed to h1 in buildStateStream.
        object Idle : State()
    }

    /**
     * The only public output; it is built from buildStateStream through n.D.
     */
    val state: n<State> = n
        .D { buildStateStream() }

    fun setCheckBoxToggled(toggled: Boolean) {
        checkBoxToggledRelay.accept(toggled)
    }

    fun onConsentAccepted() {
        acceptedRelay.accept(true)
    }

    fun onPermissionDenied() {
        permissionStatusRelay.accept(PermissionStatus.DENIED)
    }

    fun onPermissionGranted() {
        permissionStatusRelay.accept(PermissionStatus.GRANTED)
    }

    fun startNetverify(appReferenceId: String, ixrerexScanReference: String) {
        configurationInteractor.confirmUpload(appReferenceId, ixrerexScanReference)
    }

    /**
     * Steps run in order: consent state first, then configuration plus acceptance, then permission
     * status for each combined result.
     */
    private fun buildStateStream(): n<State> =
        consentInteractor.consentState()
            .y { consentState ->
                buildConsentsStream(consentState)
            }.o1 { consentsResult ->
                buildPermissionStream(consentsResult)
            }.h1(State.Idle)
            .L()

    /**
     * The combiner pairs the configuration and acceptance flag with the consentState captured from
     * the outer step.
     */
    private fun buildConsentsStream(consentState: ConsentInteractor.ConsentState): r<ConsentsResult> =
        n.n(
            configurationInteractor.state,
            acceptedRelay.h1(false)
        ) { optionalConfig: Optional<NetverifyConfiguration>, accepted: Boolean ->
            combineConsents(consentState, optionalConfig, accepted)
        }

    private fun combineConsents(
        consentState: ConsentInteractor.ConsentState,
        optionalConfig: Optional<NetverifyConfiguration>,
        accepted: Boolean
    ): ConsentsResult {
        // Destructures the Optional through its first component into a nullable configuration.
        val (configuration: NetverifyConfiguration?) = optionalConfig
        return ConsentsResult(consentState, configuration, accepted)
    }

    /**
     * netverifyWrapper.permissionStatus() is passed to h1 ahead of the relay, which supplies the
     * starting status before any callback fires.
     */
    private fun buildPermissionStream(consentsResult: ConsentsResult) =
        permissionStatusRelay
            .h1(netverifyWrapper.permissionStatus())
            .o1 { permissionStatus ->
                buildStateForPermission(consentsResult, permissionStatus)
            }

    private fun buildStateForPermission(
        consentsResult: ConsentsResult,
        permissionStatus: PermissionStatus
    ) = toState(consentsResult, permissionStatus)

    private fun toState(consentsResult: ConsentsResult, permissionStatus: PermissionStatus) =
        when (val consentState = consentsResult.consentState) {
            // NotRequired ignores the accepted flag and the check box relay, so only configuration
            // and permission matter.
            ConsentInteractor.ConsentState.NotRequired ->
                resolveState(consentsResult.netverifyConfiguration, permissionStatus)
            is ConsentInteractor.ConsentState.Required ->
                resolveConsentsState(
                    consentsResult.accepted,
                    consentState.consents,
                    consentState.confirmationText,
                    consentsResult.netverifyConfiguration,
                    permissionStatus,
                    { consents -> consentInteractor.acceptConsents(consents) },
                    { checkBoxToggledRelay }
                )
        }

    companion object StateResolver {
        private fun resolveState(
            configuration: NetverifyConfiguration?,
            permissionStatus: PermissionStatus
        ): n<State> {
            // For example, a present configuration with DENIED gives PermissionDenied, while a
            // null configuration gives Accepting for any permission status.
            val nextState: State? =
                configuration
                    ?.let {
                        when (permissionStatus) {
                            PermissionStatus.GRANTED -> State.NavigateToNetverify(it)
                            PermissionStatus.PERMISSION_NEEDED -> State.PermissionNeeded
                            PermissionStatus.DENIED -> State.PermissionDenied
                        }
                    }
            return n.B0(nextState ?: State.Accepting)
        }

        /**
         * The accepted flag alone selects the branch; the check box relay is passed as a supplier
         * so the accepted branch never reads it.
         */
        private fun resolveConsentsState(
            accepted: Boolean,
            consents: List<Consent>,
            confirmationText: String?,
            configuration: NetverifyConfiguration?,
            permissionStatus: PermissionStatus,
            consentAction: (consents: List<Consent>) -> a,
            checkBoxToggled: () -> n<Boolean>
        ): n<State> = if (accepted) {
            resolveAcceptedState(
                consents,
                configuration,
                permissionStatus,
                consentAction
            )
        } else {
            resolveUnacceptedState(
                consents,
                confirmationText,
                configuration,
                checkBoxToggled
            )
        }

        private fun resolveAcceptedState(
            consents: List<Consent>,
            configuration: NetverifyConfiguration?,
            permissionStatus: PermissionStatus,
            consentAction: (consents: List<Consent>) -> a
        ): n<State> = configuration?.let {
            when (permissionStatus) {
                // consentInteractor.acceptConsents is invoked only in this case, via
                // consentAction; its result is chained to NavigateToNetverify, any throwable is
                // turned into Error by S0, and Accepting is passed to h1.
                PermissionStatus.GRANTED ->
                    andThenJust<State>(
                        consentAction(consents),
                        State.NavigateToNetverify(it)
                    )
                        .S0(::mapErrorToState)
                        .h1(State.Accepting)
                // PERMISSION_NEEDED and DENIED emit a single state without accepting the consents.
                PermissionStatus.PERMISSION_NEEDED ->
                    n.B0(
                        State.PermissionNeeded
                    )
                PermissionStatus.DENIED -> n.B0(
                    State.PermissionDenied
                )
            }
        } ?: n.B0(
            State.Accepting
        )

        private fun mapErrorToState(e: Throwable): State =
            State.Error

        // Without a confirmation text no check box is shown; otherwise it starts unchecked.
        private fun resolveUnacceptedState(
            consents: List<Consent>,
            confirmationText: String?,
            configuration: NetverifyConfiguration?,
            checkBoxToggled: () -> n<Boolean>
        ): n<State> {
            // A null text yields a single DisplayingConsent with a Hidden box. Otherwise the
            // initial Unchecked state and the mapped toggle values go through n.q, and each is
            // wrapped in DisplayingConsent; a toggle of true with text "T" becomes Checked("T").
            return v
                .A {
                    confirmationText?.let { text ->
                        CheckBoxState.Visible.Unchecked(text)
                    } ?: CheckBoxState.Hidden
                }
                .y { checkBoxState ->
                    when (checkBoxState) {
                        is CheckBoxState.Hidden ->
                            n.B0(
                                State.DisplayingConsent(
                                    consents,
                                    CheckBoxState.Hidden,
                                    configuration
                                )
                            )
                        is CheckBoxState.Visible -> {
                            // Captured once so every toggled state keeps the same confirmation
                            // label.
                            val text = checkBoxState.text
                            n.q(
                                n.B0(checkBoxState),
                                checkBoxToggled()
                                    .E0 { checked ->
                                        toConfirmationState(text, checked)
                                    }
                            ).E0 { state ->
                                toDisplayingConsent(consents, configuration, state)
                            }
                        }
                    }
                }
        }

        /**
         * true maps to Checked and false to Unchecked; the text is carried over unchanged.
         */
        private fun toConfirmationState(text: String, checked: Boolean): CheckBoxState.Visible =
            when {
                checked -> CheckBoxState.Visible.Checked(text)
                else -> CheckBoxState.Visible.Unchecked(text)
            }

        private fun toDisplayingConsent(
            consents: List<Consent>,
            configuration: NetverifyConfiguration?,
            checkBoxState: CheckBoxState.Visible
        ) = State.DisplayingConsent(consents, checkBoxState, configuration)
    }

    /**
     * Bundles one consent state with the configuration and acceptance flag current when it was
     * combined.
     */
    private data class ConsentsResult(
        val consentState: ConsentInteractor.ConsentState,
        val netverifyConfiguration: NetverifyConfiguration?,
        val accepted: Boolean
    )
}
