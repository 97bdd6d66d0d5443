/*
 * Fills GarraRioActivity's dependencies by writing straight into its fields, one static method per
 * field. The methods check nothing and do not depend on each other: any order works, null is
 * stored as given, and a repeated call simply overwrites the earlier value. Each target field must
 * be reachable from this package. Method names do not tell which field is set; the parameter type
 * and the assignment do, for example injectRentalWorkflow stores the analytics tracker and
 * injectTimer stores the permission message provider.
 */
package trip.garrario;

import privacy.permissions.ActivityPermissionCallbackInteractor;

import app.config.AnalyticsTracker;

import ui.contracts.FocusChangeSource;

import app.pricing.RentedVehicleFlexPricingStore;

import cow.messages.PermissionMessageProvider;

/**
 * Static setters, each assigning one dependency directly to a field of GarraRioActivity.
 */
public final class GarraRioActivityInjector {

  public static void injectPermissionCallbackInteractor(
      GarraRioActivity garraRioActivity,
      ActivityPermissionCallbackInteractor activityPermissionCallbackInteractor) {
    garraRioActivity.activityPermissionCallbackInteractor =
        activityPermissionCallbackInteractor;
  }

  public static void injectRentalWorkflow(
      GarraRioActivity garraRioActivity, AnalyticsTracker analyticsTracker) {
    garraRioActivity.analytics = analyticsTracker;
  }

  /**
   * Stores the focus change source the activity reads focus changes from.
   */
  public static void injectFeatureRouter(
      GarraRioActivity garraRioActivity, FocusChangeSource garraRioUiFocusChangeInteractor) {
    garraRioActivity.focusChangeInteractor = garraRioUiFocusChangeInteractor;
  }

  /**
   * Stores the presenter.
   */
  public static void injectPriceCalculator(
      GarraRioActivity garraRioActivity, GarraRioPresenter presenter) {
    garraRioActivity.presenter = presenter;
  }

  /**
   * Stores the rented vehicle flex pricing store.
   */
  public static void injectTrackingHelper(
      GarraRioActivity garraRioActivity, RentedVehicleFlexPricingStore rentedVehiclePricingRepository) {
    garraRioActivity.rentedVehiclePricingRepository = rentedVehiclePricingRepository;
  }

  /**
   * Stores the error message formatter.
   */
  public static void injectRentalRepository(
      GarraRioActivity garraRioActivity, CowErrorMessageFormatter garraRioErrorTextProvider) {
    garraRioActivity.garraRioErrorTextProvider = garraRioErrorTextProvider;
  }

  /**
   * Stores the last focused vehicle restorer.
   */
  public static void injectRentalState(
      GarraRioActivity garraRioActivity, LastFocusedVehicleRestorer garraRioFlowRestorer) {
    garraRioActivity.garraRioFlowRestorer = garraRioFlowRestorer;
  }

  /**
   * Stores the stage tracker.
   */
  public static void injectNavigator(
      GarraRioActivity garraRioActivity, GarraRioStageTracker garraRioTrackingHandler) {
    garraRioActivity.garraRioTrackingHandler = garraRioTrackingHandler;
  }

  public static void injectTimer(
      GarraRioActivity garraRioActivity, PermissionMessageProvider unlockErrorTextProvider) {
    garraRioActivity.unlockErrorTextProvider = unlockErrorTextProvider;
  }
}
