/*
 * Combines the consent state, the configuration state, an acceptance signal, permission results
 * and check box input into one stream of State values. The public methods only push values into
 * relays, and the state stream reads them. Each consent state is paired with the latest
 * configuration and acceptance flag, then with the current permission status. From these,
 * createState picks the consent display, Accepting, a permission request or denial, Error, or
 * navigation with the configuration.
 */
package validation.internal.netverify.domain

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import scopes.Injectable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import rx.extensions.andThenItem as andThenEmit
import validation.internal.netverify.data.model.NetverifyConfiguration
import validation.internal.netverify.domain.ConsentInteractor.ConsentState

@Injectable
internal class NetverifyPreparationInteractor(
    private val consentInteractor: ConsentInteractor,
    private val configurationInteractor: NetverifyConfigurationInteractor,
    private val netverifyWrapper: NetverifyWrapper
) {

    sealed class State {
        object Accepting : State()
        object Error : State()
        object PermissionDenied : State()
        object RequestPermissions : State()
        object Loading : State()
        data class DisplayingConsent(
            val consents: List<RequiredConsent>,
            val checkBoxState: CheckBoxState,
            val netverifyConfiguration: NetverifyConfiguration?
        ) : State()

        data class NavigateToNetverify(val netverifyConfiguration: NetverifyConfiguration) : State()
    }

    /**
     * Only refreshConsents feeds this relay, so it carries only true; the false seed comes from
     * startWithItem in the stream.
     */
    private val refreshRelay = PublishRelay.create<Boolean>()
    /**
     * Until grant or deny is called, the stream starts from the wrapper's current permission
     * status instead.
     */
    private val permissionRelay = PublishRelay.create<PermissionStatus>()
    /**
     * A behavior relay, so a consent display subscribed later still gets the last check box value
     * right after its initial Unchecked item.
     */
    private val checkBoxRelay = BehaviorRelay.create<Boolean>()

    /**
     * Deferred so each subscriber builds its own pipeline, while all of them share the same relays
     * as inputs.
     */
    val state: Observable<State> = Observable.defer { createStateStream() }

    fun setCheckBoxState(checked: Boolean) {
        checkBoxRelay.accept(checked)
    }

    fun refreshConsents() {
        refreshRelay.accept(true)
    }

    fun denyPermission() {
        permissionRelay.accept(PermissionStatus.DENIED)
    }

    fun grantPermission() {
        permissionRelay.accept(PermissionStatus.GRANTED)
    }

    fun startNetverify(appReferenceId: String, ixrerexScanReference: String) {
        configurationInteractor.onSuccessfulUpload(appReferenceId, ixrerexScanReference)
    }

    private data class ConsentsResult(
        val consentState: ConsentState,
        val netverifyConfiguration: NetverifyConfiguration?,
        val accepted: Boolean
    )

    /**
     * Each switchMap drops the previous inner stream, so a new consent state, configuration or
     * refresh restarts permission handling and cancels a pending grantConsents call. The wrapper's
     * permission status is read again for every new ConsentsResult. Loading appears before
     * anything upstream emits, and distinctUntilChanged removes consecutive equal states, such as
     * two Accepting results in a row.
     */
    private fun createStateStream(): Observable<State> = consentInteractor.consentState()
        .switchMap { consentState ->
            // The latest refresh value tells whether the consents have been accepted
            Observable.combineLatest(
                configurationInteractor.state,
                refreshRelay.startWithItem(false)
            ) { configuration, accepted ->
                ConsentsResult(
                    consentState,
                    configuration.component1(),
                    accepted
                )
            }
        }
        .switchMap { consentsResult ->
            permissionRelay.startWithItem(netverifyWrapper.permissionStatus())
                .switchMap { permissionState ->
                    createState(consentsResult, permissionState)
                }
        }
        .startWithItem(State.Loading)
        .distinctUntilChanged()

    /**
     * Chooses the builder by consent kind; the check box relay is passed as a lambda because the
     * companion helpers cannot reach instance fields.
     */
    private fun createState(
        consentsResult: ConsentsResult,
        permissionStatus: PermissionStatus
    ): Observable<State> {
        val (consentState, configuration, accepted) = consentsResult

        return when (consentState) {
            ConsentState.NoConsents -> createAcceptedState(configuration, permissionStatus)

            is ConsentState.Consents -> {
                with(consentState) {
                    createConsentState(
                        accepted,
                        consents,
                        checkBoxId,
                        configuration,
                        permissionStatus,
                        consentInteractor::grantConsents
                    ) { checkBoxRelay }
                }
            }
        }
    }

    companion object {

        /**
         * Without consents nothing has to be granted. A null configuration yields Accepting;
         * otherwise the permission status picks navigation, denial or a permission request.
         */
        private fun createAcceptedState(
            configuration: NetverifyConfiguration?,
            permissionStatus: PermissionStatus
        ): Observable<State> = when (configuration) {
            null -> Observable.just(State.Accepting)

            else -> when (permissionStatus) {
                PermissionStatus.GRANTED -> Observable.just(
                    State.NavigateToNetverify(configuration)
                )
                PermissionStatus.DENIED -> Observable.just(State.PermissionDenied)
                PermissionStatus.PERMISSION_NEEDED -> Observable.just(State.RequestPermissions)
            }
        }
        /**
         * When accepted, this works like createAcceptedState, except that with permission granted
         * it emits Accepting and runs grantConsents, then emits NavigateToNetverify on completion
         * or Error on failure. When not accepted, it displays the consents with a check box state.
         */
        private fun createConsentState(
            accepted: Boolean,
            consents: List<RequiredConsent>,
            checkBoxId: String?,
            configuration: NetverifyConfiguration?,
            permissionStatus: PermissionStatus,
            grantConsents: (List<RequiredConsent>) -> Completable,
            checkBoxRelay: () -> Observable<Boolean>
        ): Observable<State> = if (accepted) {
            when (configuration) {
                null -> Observable.just(State.Accepting)

                else -> when (permissionStatus) {
                    PermissionStatus.GRANTED -> grantConsents(consents).andThenEmit<State>(
                        State.NavigateToNetverify(configuration)
                    ).onErrorReturn { State.Error }.startWithItem(State.Accepting)
                    PermissionStatus.DENIED -> Observable.just(State.PermissionDenied)
                    PermissionStatus.PERMISSION_NEEDED -> Observable.just(State.RequestPermissions)
                }
            }
        } else {
            // A null checkBoxId gives one NotRequired display. Otherwise Unchecked comes first,
            // followed by one item per relay value; for example, true for id "a" gives
            // Required.Checked("a").
            Single.fromCallable { checkBoxId.toCheckBoxState() }
                .flatMapObservable { checkBoxState ->
                    when (checkBoxState) {
                        is CheckBoxState.NotRequired -> Observable.just<CheckBoxState>(checkBoxState)
                        is CheckBoxState.Required -> {
                            val id = checkBoxState.id
                            // Starts unchecked, then follows the user's check box input
                            Observable.concat(
                                Observable.just<CheckBoxState>(checkBoxState),
                                checkBoxRelay().map {
                                    // Both branches keep the same id, so Checked and Unchecked
                                    // always refer to the one check box.
                                    when {
                                        checkBoxState is CheckBoxState.Required && it -> {
                                            CheckBoxState.Required.Checked(id)
                                        }
                                        else -> CheckBoxState.Required.Unchecked(id)
                                    }
                                }
                            )
                        }
                    }
                }
                .map { checkBoxState ->
                    State.DisplayingConsent(consents, checkBoxState, configuration)
                }
        }

        /**
         * Any non-null id starts as an unchecked required check box.
         */
        private fun String?.toCheckBoxState(): CheckBoxState = when (this) {
            null -> CheckBoxState.NotRequired
            else -> CheckBoxState.Required.Unchecked(this)
        }
    }
}
