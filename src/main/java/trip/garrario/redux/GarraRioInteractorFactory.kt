/*
 * Builds the GarraRioEpic for this package as a Dagger Factory. The factory keeps ten Providers
 * and resolves none of them until get runs. get resolves each Provider once and hands the results
 * to createInteractor, which passes them straight to the GarraRioEpic constructor. The only state
 * is the Provider references, so get can be called any number of times. The static create just
 * wraps the same Providers in a new factory.
 */
package trip.garrario.redux

import app.garrario.flow.BmwPermissionEpic
import app.garrario.flow.GarraRioEpic as BmwGarraRioActionCreator
import app.garrario.flow.PinBiometricsAuth
import app.garrario.flow.PinStateMapper
import app.garrario.flow.GarraRioEffect
import app.garrario.flow.GarraRioEpic2
import app.garrario.flow.GarraRioEpic3
import app.garrario.flow.GarraRioErrorEpic
import app.garrario.flow.PinBiometricsEpic as GarraRioFlowEvents
import app.garrario.flow.UserInRentalFlowEpic
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds a GarraRioEpic from ten providers. Each call to get resolves every provider once, so
 * the epic gets whatever instances those providers hand out at that moment.
 */
public class GarraRioInteractorFactory(
  private val rentalStartedGarraRioActionCreator: Provider<GarraRioEffect>,
  private val startingRentalGarraRioActionCreator: Provider<GarraRioEpic3>,
  private val bmwStartingRentalInBgActionCreator: Provider<GarraRioEpic2>,
  private val updateFingerprintStateOnEnterPinGarraRioActionCreator: Provider<PinStateMapper>,
  private val biometricsScanGarraRioActionCreator: Provider<GarraRioFlowEvents>,
  private val biometricsToggleGarraRioActionCreator: Provider<PinBiometricsAuth>,
  private val bmwGarraRioActionCreator: Provider<BmwGarraRioActionCreator>,
  private val rentalStartedActionCreator: Provider<UserInRentalFlowEpic>,
  private val preprocessingActionCreator: Provider<BmwPermissionEpic>,
  private val showBlockedAccountDialogActionCreator: Provider<GarraRioErrorEpic>
) : Factory<GarraRioEpic> {
  /**
   * Arguments pass through in constructor order. Several parameters share types with nothing else,
   * so a swapped pair fails to compile, but keep the order in step with GarraRioEpic anyway.
   */
  public override fun `get`(): GarraRioEpic =
      createInteractor(rentalStartedGarraRioActionCreator.get(),
      startingRentalGarraRioActionCreator.get(), bmwStartingRentalInBgActionCreator.get(),
      updateFingerprintStateOnEnterPinGarraRioActionCreator.get(),
      biometricsScanGarraRioActionCreator.get(), biometricsToggleGarraRioActionCreator.get(),
      bmwGarraRioActionCreator.get(), rentalStartedActionCreator.get(),
      preprocessingActionCreator.get(), showBlockedAccountDialogActionCreator.get())

  /**
   * Holds two builders: create takes Providers and defers resolution, while createInteractor takes
   * ready instances and builds at once.
   */
  public companion object {
    // With @JvmStatic, Java can call create as a static method on GarraRioInteractorFactory;
    // createInteractor has no such annotation, so Java reaches it only through Companion.
    @JvmStatic
    public fun create(rentalStartedGarraRioActionCreator: Provider<GarraRioEffect>,
        startingRentalGarraRioActionCreator: Provider<GarraRioEpic3>,
        bmwStartingRentalInBgActionCreator: Provider<GarraRioEpic2>,
        updateFingerprintStateOnEnterPinGarraRioActionCreator: Provider<PinStateMapper>,
        biometricsScanGarraRioActionCreator: Provider<GarraRioFlowEvents>,
        biometricsToggleGarraRioActionCreator: Provider<PinBiometricsAuth>,
        bmwGarraRioActionCreator: Provider<BmwGarraRioActionCreator>,
        rentalStartedActionCreator: Provider<UserInRentalFlowEpic>,
        preprocessingActionCreator: Provider<BmwPermissionEpic>,
        showBlockedAccountDialogActionCreator: Provider<GarraRioErrorEpic>):
        GarraRioInteractorFactory = GarraRioInteractorFactory(rentalStartedGarraRioActionCreator,
        startingRentalGarraRioActionCreator, bmwStartingRentalInBgActionCreator,
        updateFingerprintStateOnEnterPinGarraRioActionCreator,
        biometricsScanGarraRioActionCreator, biometricsToggleGarraRioActionCreator,
        bmwGarraRioActionCreator, rentalStartedActionCreator, preprocessingActionCreator,
        showBlockedAccountDialogActionCreator)

    // Does no lookup or checking and forwards its arguments in order. Two parameter types are
    // import aliases: GarraRioFlowEvents stands for PinBiometricsEpic, and the seventh type stands
    // for the flow package's GarraRioEpic. That type is not the GarraRioEpic returned here, which
    // is the one in this package.
    public fun createInteractor(rentalStartedGarraRioActionCreator: GarraRioEffect,
        startingRentalGarraRioActionCreator: GarraRioEpic3,
        bmwStartingRentalInBgActionCreator: GarraRioEpic2,
        updateFingerprintStateOnEnterPinGarraRioActionCreator: PinStateMapper,
        biometricsScanGarraRioActionCreator: GarraRioFlowEvents,
        biometricsToggleGarraRioActionCreator: PinBiometricsAuth,
        bmwGarraRioActionCreator: BmwGarraRioActionCreator, rentalStartedActionCreator: UserInRentalFlowEpic,
        preprocessingActionCreator: BmwPermissionEpic, showBlockedAccountDialogActionCreator: GarraRioErrorEpic):
        GarraRioEpic = GarraRioEpic(rentalStartedGarraRioActionCreator,
        startingRentalGarraRioActionCreator, bmwStartingRentalInBgActionCreator,
        updateFingerprintStateOnEnterPinGarraRioActionCreator,
        biometricsScanGarraRioActionCreator, biometricsToggleGarraRioActionCreator,
        bmwGarraRioActionCreator, rentalStartedActionCreator, preprocessingActionCreator,
        showBlockedAccountDialogActionCreator)
  }
}
