/*
 * Asks the user to accept a legal entity's terms and conditions through a dialog, and records the
 * acceptance. checkLegalAcceptance first asks Terms whether the entity is already accepted, and
 * only goes on to requestLegalAcceptance if it is not. That call shows the dialog as part of
 * subscribing and then waits on stateRelay, where each dialog action publishes its DialogState
 * paired with the user's answer. The dialog and lastState fields hold the single dialog currently
 * built for the activity.
 */
package terms.domain

import android.app.Activity
import android.content.Context
import android.text.Spanned
import androidx.appcompat.app.AppCompatDialog
import com.jakewharton.rxrelay3.PublishRelay
import vehicle.panel.api.VehicleFullApi
import app.config.DeepLinkResolver
import feature.tnc.R
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import legal2.LegalTextLinkifier
import location.legalentities.HardCodedLegalEntities
import location.legalentities.LegalEntity
import model.Location
import model.Vehicle
import rental.domain.VehicleSelectionHolder
import view.dialog.DialogBuilderFactory

@Injectable
class LegalRequestsExecutor(
    private val activity: Activity,
    private val termsInteractor: Terms,
    private val environment: DeepLinkResolver,
    private val pendingTncVehicleRepository: VehicleSelectionHolder,
    private val mainThread: Scheduler,
    private val newThread: Scheduler
) {

    companion object {

        private fun buildLegalText(
            context: Context,
            legalEntity: LegalEntity,
            environment: DeepLinkResolver
        ): Spanned {
            // Fails with IllegalStateException when the entity id has no entry in the table, so
            // every entity passed here needs a string resource.
            val termsResId = HardCodedLegalEntities.stringResByLegalId[legalEntity.id] ?: error("T&C text no found.")
            val termsText = context.getString(termsResId)
            val message = context.getString(R.string.tnc_message, termsText)

            // The link in the message opens the global terms deep link for this same entity.
            val continueDeepLink = DeepLinkResolver.Destination.GlobalTerms(legalEntity)
            val termsUrl = environment.buildUri(continueDeepLink)

            return LegalTextLinkifier.linkify(message, termsUrl)
        }
    }

    private var dialog: AppCompatDialog? = null

    /**
     * Comparing a new state with this field decides whether the existing dialog is reused; it is
     * updated only after a dialog has been shown.
     */
    private var lastState: DialogState? = null

    /**
     * Carries every answer from every dialog, and each request keeps only the pairs whose state
     * equals its own.
     */
    private val stateRelay = PublishRelay.create<Pair<DialogState, Boolean>>()

    fun checkLegalAcceptance(
        vehicle: Vehicle,
        location: Location
    ): Single<Boolean> =
        termsInteractor
            .isAccepted(location.legalEntity.id)
            .flatMap { isAccepted ->
                if (isAccepted) {
                    Single.just(true)
                } else {
                    requestLegalAcceptance(location.legalEntity, vehicle)
                }
            }

    fun requestLegalAcceptance(
        legalEntity: LegalEntity,
        vehicle: Vehicle? = null,
    ): Single<Boolean> {
        // Two requests for the same entity build equal states, so both wait on the same dialog and
        // are answered by the same click.
        val state = DialogState(
            buildLegalText(
                activity,
                legalEntity,
                environment
            )
        )

        return stateRelay
            .filter { it.first == state }
            .doOnSubscribe {
                // The vehicle stays stored while the dialog is open, and every button handler
                // clears it.
                vehicle?.let { pendingTncVehicleRepository.setVehicle(vehicle) }
                displayTncDialog(state)
            }
            .map { it.second }
            .firstOrError()
            // The dialog is shown on subscription, so subscription happens on the main thread.
            .subscribeOn(mainThread)
            .observeOn(newThread)
            .flatMap { accept ->
                when (accept) {
                    // Only acceptance persists anything: acceptTerms must complete before true is
                    // emitted, and an error from it fails the returned Single. A decline emits
                    // false without any call.
                    true -> termsInteractor
                        .acceptTerms(legalEntity.id)
                        .andThen(Single.just(true))
                    else -> Single.just(false)
                }
            }
    }

    private fun displayTncDialog(state: DialogState) {
        // Same text as the dialog already built, so it is shown again only if hidden, and its
        // listeners and the requests waiting on it stay in place.
        if (lastState == state) {
            dialog?.run { if (isShowing.not()) show() }
            return
        }
        // Replacing a dialog cancels the old one, whose cancel action answers false to the
        // requests still waiting on its state.
        dialog?.cancel()
        val builder =
            DialogBuilderFactory.create(
                activity, DialogBuilderFactory.Style.ShareNowBottomDialog
            ) as VehicleFullApi
            builder.apply {
                setTitle(R.string.tnc_title)
                setMessage(state.message)
                // Back press or outside tap counts as a decline. A replaced dialog's cancel arrives
                // after the new vehicle was saved; only the current dialog clears it.
                setNegativeButtonAction {
                    if (lastState == state) pendingTncVehicleRepository.clear()
                    stateRelay.accept(state to false)
                }
                setPositiveButton(
                    stringId = R.string.tnc_accept,
                    listener = { _, _ ->
                        pendingTncVehicleRepository.clear()
                        stateRelay.accept(state to true)
                    }
                )
                setNegativeButton(
                    stringId = R.string.tnc_decline,
                    listener = { _, _ ->
                        pendingTncVehicleRepository.clear()
                        stateRelay.accept(state to false)
                    }
                )
            }
        dialog = builder.create()
        dialog?.show()
        lastState = state
    }

    /**
     * Wrapper class for registered dialogs messages.
     * Only messages are used to check equality and create the hash codes.
     */
    private class DialogState(val message: Spanned) {

        /**
         * Compares plain text only, so spans and link targets are ignored; hashCode uses the same
         * text, which keeps equal states hashing alike.
         */
        override fun equals(other: Any?): Boolean {
            val state = other as? DialogState
            state ?: return false
            return message.toString() == state.message.toString()
        }

        override fun hashCode(): Int = message.toString().hashCode() * 31

        override fun toString(): String = "TncDialogState(message=$message)"
    }
}
