/*
 * Shows the terms dialog for a legal entity, turns the user's choice into a Single<Boolean>, and
 * records acceptance through the terms interactor. isTermsAccepted asks the interactor first and
 * calls showTermsDialog only when the terms are not yet accepted. showTermsDialog builds a
 * TncDialogState and subscribes to a shared relay filtered on that state. When that subscription
 * starts, it saves the pending vehicle and opens the dialog, whose button and cancel listeners
 * push (state, choice) pairs into the relay. The dialog and dialogState fields hold the one dialog
 * on screen, and later calls with an equal state reuse it.
 */
package com.prironia.tnc.domain

import android.app.Activity
import android.content.Context
import android.text.Spanned
import androidx.appcompat.app.AlertDialog
import sysalio.velbetia.sdk.databinding.TermsDialogBinding
import sysalio.velbetia.sdk.dialog.AlertBuilder
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.repository.PendingTncVehicleRepository
import sysalio.velbetia.sdk.terms.TermsInteractor
import sysalio.velbetia.sdk.utils.LegalUrlProvider
import sysalio.velbetia.sdk.utils.formatHypertext
import com.prironia.R
import com.prironia.account.UserAccountManager
import com.prironia.location.legalentities.HardCodedLegalEntities
import com.prironia.location.legalentities.LegalEntity
import com.prironia.model.Location
import com.prironia.model.Vehicle
import com.prironia.view.dialog.DialogBuilderFactory
import com.jakewharton.rxrelay3.PublishRelay
import dagger.Lazy
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class LegalRequestsExecutor constructor(
    private val activity: Activity,
    private val termsInteractor: TermsInteractor,
    private val environment: Environment,
    private val userAccountManager: Lazy<UserAccountManager>,
    private val pendingTncVehicleRepository: PendingTncVehicleRepository,
    private val mainThread: Scheduler,
    private val newThread: Scheduler
) {

    /**
     * Set only after the dialog has been shown; showTncDialog compares against it to choose
     * between reusing and replacing the dialog.
     */
    private var dialogState: TncDialogState? = null
    private var dialog: AlertDialog? = null
    /**
     * Hot relay carrying (state, accepted) pairs from every dialog; a subscriber sees only results
     * emitted after it subscribed and filters them by state.
     */
    private val dialogResultRelay = PublishRelay.create<Pair<TncDialogState, Boolean>>()

    companion object {

        private val legalIdToTextIdMap = mapOf(
            HardCodedLegalEntities.CAR2GO_AT.legalId to R.string.dialog_tnc_android_car2gat,
            HardCodedLegalEntities.SHARE_NOW_DE.legalId to R.string.dialog_tnc_android_car2godesharenow,
            HardCodedLegalEntities.ARRIVA_DK.legalId to R.string.dialog_tnc_android_car2godkarriva,
            HardCodedLegalEntities.CAR2GO_IT.legalId to R.string.dialog_tnc_android_car2goit,
            HardCodedLegalEntities.CAR2GO_NL.legalId to R.string.dialog_tnc_android_car2gonl,
            HardCodedLegalEntities.CAR2GO_ES.legalId to R.string.dialog_tnc_android_car2goes,
            HardCodedLegalEntities.OGOTRAC_FR.legalId to R.string.dialog_tnc_android_car2gofrbluemobile,
            HardCodedLegalEntities.WALLI_HU.legalId to R.string.dialog_tnc_android_car2gohuwalli,
            HardCodedLegalEntities.WUDDI_DE.legalId to R.string.dialog_tnc_android_car2godewuddi
        )

        private fun buildTermsText(context: Context, legalEntity: LegalEntity, environment: Environment): Spanned {
            // Throws IllegalStateException for an entity with no mapped string, and that exception
            // surfaces synchronously from showTermsDialog because the text is built before the
            // Single exists.
            val textResId = legalIdToTextIdMap[legalEntity.id] ?: error("T&C text no found.")
            val url = LegalUrlProvider.getTermsUri(environment, legalEntity).toString()
            // The same terms URL fills all four format arguments, so the string can use it up to
            // four times before formatHypertext turns the result into a Spanned.
            return context.getString(textResId, url, url, url, url).formatHypertext()
        }
    }

    /**
     * Equality uses the message's plain text instead of Spanned identity, so two calls for the
     * same entity and warning flag produce equal states.
     */
    private class TncDialogState(val message: Spanned, val shouldDisplayLicenseRemoveWarning: Boolean) {

        override fun equals(other: Any?): Boolean {
            val dialogState = other as? TncDialogState
            return dialogState != null &&
                    dialogState.message.toString() == message.toString() &&
                    dialogState.shouldDisplayLicenseRemoveWarning == shouldDisplayLicenseRemoveWarning
        }

        override fun hashCode(): Int {
            var result = message.toString().hashCode()
            result = 31 * result + shouldDisplayLicenseRemoveWarning.hashCode()
            return result
        }

        override fun toString(): String {
            return "TncDialogState(message=$message, shouldDisplayLicenseRemoveWarning=$shouldDisplayLicenseRemoveWarning)"
        }
    }

    private fun showTncDialog(state: TncDialogState) {
        // Example: a second showTermsDialog call for the same entity while its dialog is open
        // matches here, so no new dialog is built and both subscribers receive the single click.
        if (dialogState == state) {
            dialog?.takeIf { it.isShowing == false }?.show()
            return
        }
        // Cancelling the old dialog fires its cancel listener, so subscribers still waiting on the
        // old state complete with false.
        dialog?.cancel()
        dialog = (DialogBuilderFactory.build(activity, DialogBuilderFactory.Style.ShareNowBottomDialog) as AlertBuilder).apply {
            setTitle(R.string.general_tnc_title)
            setMessage(state.message)

            // The extra view appears only when isRemoveWarningRequired was true at the moment the
            // state was created.
            if (state.shouldDisplayLicenseRemoveWarning) {
                val binding = TermsDialogBinding.inflate(activity.layoutInflater)
                binding.messageText.text =
                    activity.getString(R.string.dialog_tnc_android_driverslicenceremovemessage, "Example Mobility Company")
                setView(binding.root)
            }

            setOnCancelListener {
                // A replaced dialog's cancel arrives after the new vehicle was saved; only the current dialog clears it.
                if (this@LegalRequestsExecutor.dialogState == state) pendingTncVehicleRepository.clear()
                dialogResultRelay.accept(state to false)
            }

            // Only the OK button emits true, and it clears the pending vehicle whether or not this
            // dialog is the current one.
            setPositiveButton(R.string.general_ok_button) { _, _ ->
                pendingTncVehicleRepository.clear()
                dialogResultRelay.accept(state to true)
            }

            setNegativeButton(R.string.general_cancel_button) { _, _ ->
                pendingTncVehicleRepository.clear()
                dialogResultRelay.accept(state to false)
            }

        }.create().also { it.show() }.also { dialogState = state }
    }

    fun isTermsAccepted(vehicle: Vehicle, location: Location): Single<Boolean> {
        // No dialog is shown when the interactor already reports that the location's legal entity
        // has been accepted.
        return termsInteractor.areGeneralTermsAccepted(location.legalEntity.id)
            .flatMap { isLegalEntityAccepted ->
                if (isLegalEntityAccepted) {
                    Single.just(true)
                } else {
                    showTermsDialog(location.legalEntity, vehicle)
                }
            }
    }

    private fun isRemoveWarningRequired(legalEntity: LegalEntity): Boolean {
        val arrivaDK = HardCodedLegalEntities.ARRIVA_DK
        // True only when the target is the one hard-coded entity checked here and the signed-in
        // account belongs to a different legal entity; get() creates the lazy account manager on
        // first use.
        return legalEntity.id == arrivaDK.legalId && userAccountManager.get().legalEntityId != arrivaDK.legalId
    }

    fun showTermsDialog(legalEntity: LegalEntity, vehicle: Vehicle? = null): Single<Boolean> {
        // Built eagerly on the caller's thread at call time, before anything subscribes.
        val dialogState =
            TncDialogState(buildTermsText(activity, legalEntity, environment), isRemoveWarningRequired(legalEntity))
        return dialogResultRelay
            .filter { it.first == dialogState }
            .doOnSubscribe {
                vehicle?.let { pendingTncVehicleRepository.save(it) }
                showTncDialog(dialogState)
            }
            .map { it.second }
            .firstOrError()
            .subscribeOn(mainThread)
            .observeOn(newThread)
            .flatMap { acceptedTerms ->
                if (acceptedTerms) {
                    // If acceptTerms fails, the Single fails instead of emitting true.
                    termsInteractor.acceptTerms(legalEntity.id).andThen(Single.just(true))
                } else {
                    Single.just(false)
                }
            }
    }
}
