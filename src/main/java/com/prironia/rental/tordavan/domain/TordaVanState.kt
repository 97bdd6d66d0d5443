/*
 * Holds one immutable state for this flow: the vehicle, rental offers, account data, and flags for
 * the EV, proximity, cost-center, destination and preauthorization steps. Every property is a val,
 * so a changed state is a new instance, and Factory.create builds the starting one. writeToParcel
 * writes each field by hand in a fixed order, and the private ParcelCreator reads them back in
 * that same order. Any field added, removed or moved must be changed in both places at the same
 * position. Nullable objects that are written through their own writeToParcel get a 0/1 marker int
 * in front.
 */
package com.prironia.rental.tordavan.domain

import android.os.Parcel
import android.os.Parcelable
import sysalio.velbetia.sdk.parcelize.Parcelize
import com.prironia.model.Amount
import com.prironia.model.Vehicle
import com.prironia.rental.accounts.data.model.Account
import com.prironia.rental.accounts.data.model.TorbeRo
import com.prironia.rental.sca.domain.PreauthorizationCreationResult
import com.prironia.rental.sca.domain.PreauthorizationStatus
import com.prironia.rental.tordavan.data.PreauthorizationSkipReason
import com.prironia.rental.tordavan.domain.model.ParcelableLifecycleState
import com.prironia.rental.tordavan.domain.model.RentalOffersState
import com.prironia.rental.tordavan.domain.redux.actioncreators.HardwareProximityState
import com.prironia.search.SearchResult
import com.prironia.vehicle.HardwareVersion

/**
 * Every property except vehicle, rentalOffersState and torbeRo has a default of false, null or
 * UNKNOWN, so callers only supply those three.
 */
@Parcelize
data class TordaVanState(
        val vehicle: Vehicle,
        val rentalOffersState: RentalOffersState,
        val torbeRo: TorbeRo,
        val shouldShowEvDialog: Boolean = false,
        val evDialogConfirmed: Boolean = false,
        val evDialogBlocked: Boolean = false,
        val proceedRequested: Boolean = false,
        val proceeded: Boolean = false,
        val shouldProceed: Boolean = false,
        val shouldFinish: Boolean = false,
        val proximityState: HardwareProximityState = HardwareProximityState.UNKNOWN,
        val proximityDialogConfirmed: Boolean = false,
        val shouldShowProximityDialog: Boolean = false,
        val shouldShowProximityFatalErrorDialog: Boolean = false,
        val costCenter: String? = null,
        val isCostCenterEnabled: Boolean = false,
        val costCenterConfirmed: Boolean = false,
        val shouldShowCostCenterDialog: Boolean = false,
        val rentalNoteRequired: Boolean = false,
        val selectedDestination: SearchResult? = null,
        val isDestinationVisible: Boolean = false,
        val preauthEnabled: Boolean = false,
        val preauthLoadingShouldBeDisplayedAsDialog: Boolean = false,
        val waitingForPreauthConsent: Boolean = false,
        val preauthAdditionalConsentEnabled: Boolean = false,
        val preauthAdditionalConsentGiven: Boolean = false,
        val waitingForPreauthInfo: Boolean = false,
        val preauthorizationCreationResult: PreauthorizationCreationResult? = null,
        val preauthorizationUrl: String? = null,
        val selectedPreauthorizationAmount: Amount? = null,
        val requestedPreauthorizationAmount: Amount? = null,
        val waitingForPreauthorizationStatus: Boolean = false,
        val preauthStatus: PreauthorizationStatus? = null,
        val confirmingSuccess: Boolean = false,
        val preauthSkipped: Boolean = false,
        val preauthorizationSkipReason: PreauthorizationSkipReason? = null,
        val hw42ConnectionState: ParcelableLifecycleState? = null
) : Parcelable {
    // This is computed from torbeRo on each call and is not a stored field, so it is not written
    // to the parcel and always matches the current torbeRo.
    val selectedAccount: Account get() = torbeRo.selectedAccount

    // Booleans are written as 1 or 0 because the reader turns them back with readInt() != 0.
    // Swapping any two lines here without doing the same in createFromParcel shifts every later
    // field.
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The vehicle writes its fields directly, with no class name in front, so the reader
            // must call Vehicle.CREATOR itself and cannot use readParcelable.
            vehicle.writeToParcel(this, flags)
            // writeParcelable stores the class name before the data. The reader reads these two
            // with readParcelable and asserts non-null with !!.
            writeParcelable(rentalOffersState, flags)
            writeParcelable(torbeRo, flags)
            writeInt(if (shouldShowEvDialog) 1 else 0)
            writeInt(if (evDialogConfirmed) 1 else 0)
            writeInt(if (evDialogBlocked) 1 else 0)
            writeInt(if (proceedRequested) 1 else 0)
            writeInt(if (proceeded) 1 else 0)
            writeInt(if (shouldProceed) 1 else 0)
            writeInt(if (shouldFinish) 1 else 0)
            // The enum is stored by constant name and read back with valueOf. If a constant is
            // renamed, a parcel that still holds the old name fails with IllegalArgumentException.
            writeString(proximityState.name)
            writeInt(if (proximityDialogConfirmed) 1 else 0)
            writeInt(if (shouldShowProximityDialog) 1 else 0)
            writeInt(if (shouldShowProximityFatalErrorDialog) 1 else 0)
            // writeString and readString both carry null, so this nullable String needs no marker
            // int.
            writeString(costCenter)
            writeInt(if (isCostCenterEnabled) 1 else 0)
            writeInt(if (costCenterConfirmed) 1 else 0)
            writeInt(if (shouldShowCostCenterDialog) 1 else 0)
            writeInt(if (rentalNoteRequired) 1 else 0)
            // Marker scheme: 0 means null, and 1 means the object's own data follows.
            // createFromParcel reads the marker first and only calls SearchResult.CREATOR when it
            // is non-zero.
            if (selectedDestination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                selectedDestination.writeToParcel(this, flags)
            }
            writeInt(if (isDestinationVisible) 1 else 0)
            writeInt(if (preauthEnabled) 1 else 0)
            writeInt(if (preauthLoadingShouldBeDisplayedAsDialog) 1 else 0)
            writeInt(if (waitingForPreauthConsent) 1 else 0)
            writeInt(if (preauthAdditionalConsentEnabled) 1 else 0)
            writeInt(if (preauthAdditionalConsentGiven) 1 else 0)
            writeInt(if (waitingForPreauthInfo) 1 else 0)
            // writeParcelable also writes null, and readParcelable gives null back, so this
            // nullable field needs no marker. The same holds for preauthStatus.
            writeParcelable(preauthorizationCreationResult, flags)
            writeString(preauthorizationUrl)
            if (selectedPreauthorizationAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                selectedPreauthorizationAmount.writeToParcel(this, flags)
            }
            if (requestedPreauthorizationAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                requestedPreauthorizationAmount.writeToParcel(this, flags)
            }
            writeInt(if (waitingForPreauthorizationStatus) 1 else 0)
            writeParcelable(preauthStatus, flags)
            writeInt(if (confirmingSuccess) 1 else 0)
            writeInt(if (preauthSkipped) 1 else 0)
            if (preauthorizationSkipReason == null) {
                writeInt(0)
            } else {
                writeInt(1)
                preauthorizationSkipReason.writeToParcel(this, flags)
            }
            // The reader checks this marker with != 0 and its branches swapped, but it reads
            // exactly what this block writes.
            if (hw42ConnectionState == null) {
                writeInt(0)
            } else {
                writeInt(1)
                hw42ConnectionState.writeToParcel(this, flags)
            }
        }
    }

    // 0 means the parcel holds no file descriptors or other special objects.
    override fun describeContents() = 0

    companion object Factory {

        @JvmField
        val CREATOR: Parcelable.Creator<TordaVanState> = ParcelCreator()

        /**
         * The starting state shows no rental offers, and evDialogBlocked is the inverse of
         * evDialogAllowed. isDestinationVisible needs both conditions. For example, supportsHw42 =
         * true with a vehicle whose hardwareVersion is not HW42 gives false.
         */
        fun create(
                vehicle: Vehicle,
                torbeRo: TorbeRo,
                evDialogAllowed: Boolean,
                costCenterEnabled: Boolean,
                supportsHw42: Boolean
        ) = TordaVanState(
                vehicle = vehicle,
                rentalOffersState = RentalOffersState.Hide,
                torbeRo = torbeRo,
                evDialogBlocked = !evDialogAllowed,
                isCostCenterEnabled = costCenterEnabled,
                isDestinationVisible = supportsHw42 && vehicle.hardwareVersion == HardwareVersion.HW42
        )
    }

    private class ParcelCreator : Parcelable.Creator<TordaVanState> {

        /**
         * Kotlin evaluates named arguments in the order they are written, so each read below
         * consumes the parcel in the order of writeToParcel, not in the order of the constructor
         * parameters.
         */
        override fun createFromParcel(input: Parcel) = with(input) {
            TordaVanState(
                    vehicle = Vehicle.CREATOR.createFromParcel(input),
                    rentalOffersState = readParcelable(TordaVanState::class.java.classLoader)!!,
                    torbeRo = readParcelable(TordaVanState::class.java.classLoader)!!,
                    shouldShowEvDialog = readInt() != 0,
                    evDialogConfirmed = readInt() != 0,
                    evDialogBlocked = readInt() != 0,
                    proceedRequested = readInt() != 0,
                    proceeded = readInt() != 0,
                    shouldProceed = readInt() != 0,
                    shouldFinish = readInt() != 0,
                    proximityState = HardwareProximityState.valueOf(readString()!!),
                    proximityDialogConfirmed = readInt() != 0,
                    shouldShowProximityDialog = readInt() != 0,
                    shouldShowProximityFatalErrorDialog = readInt() != 0,
                    costCenter = readString(),
                    isCostCenterEnabled = readInt() != 0,
                    costCenterConfirmed = readInt() != 0,
                    shouldShowCostCenterDialog = readInt() != 0,
                    rentalNoteRequired = readInt() != 0,
                    selectedDestination = if (readInt() == 0) null else SearchResult.CREATOR.createFromParcel(input),
                    isDestinationVisible = readInt() != 0,
                    preauthEnabled = readInt() != 0,
                    preauthLoadingShouldBeDisplayedAsDialog = readInt() != 0,
                    waitingForPreauthConsent = readInt() != 0,
                    preauthAdditionalConsentEnabled = readInt() != 0,
                    preauthAdditionalConsentGiven = readInt() != 0,
                    waitingForPreauthInfo = readInt() != 0,
                    preauthorizationCreationResult = readParcelable(TordaVanState::class.java.classLoader),
                    preauthorizationUrl = readString(),
                    selectedPreauthorizationAmount = if (readInt() == 0) null else Amount.CREATOR.createFromParcel(input),
                    requestedPreauthorizationAmount = if (readInt() == 0) null else Amount.CREATOR.createFromParcel(input),
                    waitingForPreauthorizationStatus = readInt() != 0,
                    preauthStatus = readParcelable(TordaVanState::class.java.classLoader),
                    confirmingSuccess = readInt() != 0,
                    preauthSkipped = readInt() != 0,
                    preauthorizationSkipReason = if (readInt() == 0) null else PreauthorizationSkipReason.CREATOR.createFromParcel(input),
                    hw42ConnectionState = if (readInt() != 0) ParcelableLifecycleState.CREATOR.createFromParcel(input) else null
            )
        }

        /**
         * The parcel machinery fills the array itself, so it is returned with every slot null.
         */
        override fun newArray(size: Int): Array<TordaVanState?> {
            return arrayOfNulls(size)
        }
    }
}
