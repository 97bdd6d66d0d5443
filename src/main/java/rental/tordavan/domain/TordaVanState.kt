/*
 * Holds the whole screen state for starting a rental with one vehicle: an EV dialog, hardware
 * proximity checks, cost-centre selection and a preauthorization sequence of consent, creation,
 * status and skipping. The state is an immutable data class, so a new state is made with copy and
 * compared by value. create builds the starting state, and selectedAccount reads the chosen
 * account through torbeRo. The state is saved and restored as a Parcelable: writeToParcel writes
 * every field in one fixed sequence, and TordaVanStateCreator reads them back in exactly that
 * sequence.
 */
package rental.tordavan.domain

import android.os.Parcel
import android.os.Parcelable
import model.Amount
import model.CostCenter
import model.Vehicle
import rental.accounts.data.model.Account
import rental.accounts.data.model.TorbeRo
import rental.preauth.data.PreauthorizationCreationResult
import rental.preauth.data.PreauthorizationStatus
import rental.tordavan.data.PreauthorizationSkipReason
import rental.tordavan.domain.model.ParcelableLifecycleState
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.domain.redux.actioncreators.HardwareProximityState

/**
 * Only vehicle, rentalOffersState and torbeRo have no default. A state built from just those three
 * starts with every flag false, every nullable field null and proximity at UNKNOWN.
 */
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
    val isDamageReportingPreRentalIsEnabled: Boolean = false,
    val shouldShowDamageReportingPreRental: Boolean? = null,
    val proximityState: HardwareProximityState = HardwareProximityState.UNKNOWN,
    val proximityDialogConfirmed: Boolean = false,
    val shouldShowProximityDialog: Boolean = false,
    val shouldShowProximityFatalErrorDialog: Boolean = false,
    val selectCostCenter: Boolean = false,
    val costCenter: CostCenter? = null,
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
    val authorizationUuid: String? = null,
    val hw42ConnectionState: ParcelableLifecycleState? = null
) : Parcelable {

  // Returns 0 because the parcel carries no special contents such as file descriptors.
  override fun describeContents(): Int {
    return 0
  }

  // Field order here is the wire format read back by TordaVanStateCreator. Adding,
  // removing or reordering a field means changing both sides together.
  override fun writeToParcel(out: Parcel, flags: Int) {
    // These three are read back with !!, so a null written here would throw only later, when the
    // state is restored.
    out.writeParcelable(vehicle, flags)
    out.writeParcelable(rentalOffersState, flags)
    out.writeParcelable(torbeRo, flags)
    // Each Boolean is written as the int 1 or 0, and the reader counts any nonzero int as true.
    out.writeInt(if (shouldShowEvDialog) 1 else 0)
    out.writeInt(if (evDialogConfirmed) 1 else 0)
    out.writeInt(if (evDialogBlocked) 1 else 0)
    out.writeInt(if (proceedRequested) 1 else 0)
    out.writeInt(if (proceeded) 1 else 0)
    out.writeInt(if (shouldProceed) 1 else 0)
    out.writeInt(if (shouldFinish) 1 else 0)
    out.writeInt(if (isDamageReportingPreRentalIsEnabled) 1 else 0)
    // A nullable Boolean takes a presence int and then its value: null writes [0], false writes
    // [1, 0] and true writes [1, 1]. The reader reads the second int only when the first is
    // nonzero, so both sides stay aligned.
    shouldShowDamageReportingPreRental.let {
      if (it == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        out.writeInt(if (it) 1 else 0)
      }
    }
    // The enum is stored by its constant name and restored with valueOf, which throws if the
    // stored name no longer matches any HardwareProximityState constant.
    out.writeString(proximityState.name)
    out.writeInt(if (proximityDialogConfirmed) 1 else 0)
    out.writeInt(if (shouldShowProximityDialog) 1 else 0)
    out.writeInt(if (shouldShowProximityFatalErrorDialog) 1 else 0)
    out.writeInt(if (selectCostCenter) 1 else 0)
    // writeParcelable accepts null and readParcelable returns it, so nullable parcelables such as
    // costCenter need no separate presence flag.
    out.writeParcelable(costCenter, flags)
    out.writeInt(if (preauthEnabled) 1 else 0)
    out.writeInt(if (preauthLoadingShouldBeDisplayedAsDialog) 1 else 0)
    out.writeInt(if (waitingForPreauthConsent) 1 else 0)
    out.writeInt(if (preauthAdditionalConsentEnabled) 1 else 0)
    out.writeInt(if (preauthAdditionalConsentGiven) 1 else 0)
    out.writeInt(if (waitingForPreauthInfo) 1 else 0)
    out.writeParcelable(preauthorizationCreationResult, flags)
    // writeString and readString carry null themselves, so preauthorizationUrl and
    // authorizationUuid round-trip as null without a flag.
    out.writeString(preauthorizationUrl)
    out.writeParcelable(selectedPreauthorizationAmount, flags)
    out.writeParcelable(requestedPreauthorizationAmount, flags)
    out.writeInt(if (waitingForPreauthorizationStatus) 1 else 0)
    out.writeParcelable(preauthStatus, flags)
    out.writeInt(if (confirmingSuccess) 1 else 0)
    out.writeInt(if (preauthSkipped) 1 else 0)
    // The skip reason is written inline through its own writeToParcel, with no class name in front
    // of it. A presence int therefore precedes it, and the reader calls
    // PreauthorizationSkipReason.CREATOR only when that int is nonzero.
    preauthorizationSkipReason.let {
      if (it == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        it.writeToParcel(out, flags)
      }
    }
    out.writeString(authorizationUuid)
    // This is the last field written, and its read is the last step of createFromParcel; any new
    // field goes after it on both sides.
    out.writeParcelable(hw42ConnectionState, flags)
  }

  companion object {

    /**
     * Constructs new instance of [TordaVanState] with some attribute pre-populated
     *
     * @param vehicle the vehicle that is currently configured
     * @param torbeRo the driver's accounts
     * @param isCustomerChargingAllowed whether customer charging is allowed; if not, the EV dialog is blocked
     */
    fun create(
        vehicle: Vehicle,
        torbeRo: TorbeRo,
        isCustomerChargingAllowed: Boolean
    ) : TordaVanState {
      // Besides the required values, only two fields differ from the defaults: offers start
      // hidden, and evDialogBlocked is the inverse of the flag, so false for
      // isCustomerChargingAllowed yields true.
      return TordaVanState(
          vehicle = vehicle,
          rentalOffersState = RentalOffersState.Hide,
          torbeRo = torbeRo,
          evDialogBlocked = !isCustomerChargingAllowed)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TordaVanState> =
        TordaVanStateCreator()
  }

  // It reads fields in the same sequence that writeToParcel writes them; any mismatch shifts every
  // read that follows.
  class TordaVanStateCreator :
      Parcelable.Creator<TordaVanState> {

    /**
     * Kotlin evaluates named arguments in the order they are written, so the parcel reads below
     * happen top to bottom, matching the write order. Nested parcelables are loaded with
     * TordaVanState's class loader.
     */
    override fun createFromParcel(parcel: Parcel): TordaVanState {
      // A missing vehicle, rentalOffersState or torbeRo, or a missing proximity name, fails here
      // with a NullPointerException.
      return TordaVanState(
          vehicle = parcel.readParcelable(TordaVanState::class.java.classLoader)!!,
          rentalOffersState = parcel.readParcelable(
              TordaVanState::class.java.classLoader)!!,
          torbeRo = parcel.readParcelable(TordaVanState::class.java.classLoader)!!,
          shouldShowEvDialog = parcel.readInt() != 0,
          evDialogConfirmed = parcel.readInt() != 0,
          evDialogBlocked = parcel.readInt() != 0,
          proceedRequested = parcel.readInt() != 0,
          proceeded = parcel.readInt() != 0,
          shouldProceed = parcel.readInt() != 0,
          shouldFinish = parcel.readInt() != 0,
          isDamageReportingPreRentalIsEnabled = parcel.readInt() != 0,
          shouldShowDamageReportingPreRental = if (parcel.readInt() == 0) null
            else parcel.readInt() != 0,
          proximityState = HardwareProximityState.valueOf(parcel.readString()!!),
          proximityDialogConfirmed = parcel.readInt() != 0,
          shouldShowProximityDialog = parcel.readInt() != 0,
          shouldShowProximityFatalErrorDialog = parcel.readInt() != 0,
          selectCostCenter = parcel.readInt() != 0,
          costCenter = parcel.readParcelable(TordaVanState::class.java.classLoader),
          preauthEnabled = parcel.readInt() != 0,
          preauthLoadingShouldBeDisplayedAsDialog = parcel.readInt() != 0,
          waitingForPreauthConsent = parcel.readInt() != 0,
          preauthAdditionalConsentEnabled = parcel.readInt() != 0,
          preauthAdditionalConsentGiven = parcel.readInt() != 0,
          waitingForPreauthInfo = parcel.readInt() != 0,
          preauthorizationCreationResult = parcel.readParcelable(
              TordaVanState::class.java.classLoader),
          preauthorizationUrl = parcel.readString(),
          selectedPreauthorizationAmount = parcel.readParcelable(
              TordaVanState::class.java.classLoader),
          requestedPreauthorizationAmount = parcel.readParcelable(
              TordaVanState::class.java.classLoader),
          waitingForPreauthorizationStatus = parcel.readInt() != 0,
          preauthStatus = parcel.readParcelable(TordaVanState::class.java.classLoader),
          confirmingSuccess = parcel.readInt() != 0,
          preauthSkipped = parcel.readInt() != 0,
          preauthorizationSkipReason = if(parcel.readInt() != 0)
            PreauthorizationSkipReason.CREATOR.createFromParcel(parcel) else null,
          authorizationUuid = parcel.readString(),
          hw42ConnectionState = parcel.readParcelable(
              TordaVanState::class.java.classLoader))

    }

    /**
     * Returns an array of the requested size filled with nulls, for the platform to fill when it
     * restores arrays of this type.
     */
    override fun newArray(size: Int): Array<TordaVanState?> = arrayOfNulls(size)
  }

  // Passes straight through to torbeRo, so it always reflects the accounts held in this
  // state.
  val selectedAccount: Account
    get() = torbeRo.selectedAccount
}
