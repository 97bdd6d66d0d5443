/*
 * Drives the vehicle panel on the map while started. It hides the panel when the vehicle it shows
 * drops out of the vehicle list, and it marks pricing as loading whenever the current location
 * changes. It also pushes location pricing with a China flag once the panel has first opened with
 * a vehicle. onStart stores the view and opens the subscriptions, and onStop clears the view and
 * unsubscribes them all at once through one shared CompositeSubscription. Every view call is moved
 * to the Android main thread first.
 */
package com.prironia.map;

import com.prironia.framework.PresenterView;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.Region;
import com.prironia.location.RegionModel;
import com.prironia.model.Vehicle;
import com.prironia.model.pricing.LocationPricing;
import com.prironia.payment.pricing.LocationsPricingProvider;
import com.prironia.provider.vehicle.VehicleProvider;
import com.prironia.provider.vehicle.loading.LoadingState;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.rx.ViewActionSubscriber;
import com.ixtatia.miniguava.Collections3;
import com.ixtatia.slidingpanel.SlidingUpPanelLayout;

import java.util.List;

import lombok.AllArgsConstructor;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class PanelPresenter {

    private final RegionModel regionModel;
    private PanelView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private VehicleProvider vehicleProvider;
    private VehicleLoadingStateProvider vehicleLoadingStateProvider;
    private PanelStateModel panelStateModel;
    private LocationsPricingProvider locationsPricingProvider;
    private CurrentLocationProvider currentLocationProvider;

    PanelPresenter(
            VehicleProvider vehicleProvider,
            VehicleLoadingStateProvider vehicleLoadingStateProvider,
            PanelStateModel panelStateModel,
            LocationsPricingProvider locationsPricingProvider,
            CurrentLocationProvider currentLocationProvider,
            RegionModel regionModel
    ) {
        this.vehicleProvider = vehicleProvider;
        this.vehicleLoadingStateProvider = vehicleLoadingStateProvider;
        this.panelStateModel = panelStateModel;
        this.locationsPricingProvider = locationsPricingProvider;
        this.currentLocationProvider = currentLocationProvider;
        this.regionModel = regionModel;
    }

    public void onStart(PresenterView view) {
        // The cast throws ClassCastException unless the given view implements PanelView.
        this.view = (PanelView) view;
        subscribeToVehicleOnPanelIsGone();
        subscribeToPricing();
    }

    public void onStop() {
        view = null;
        subscriptions.unsubscribe();
    }

    private void subscribeToVehicleOnPanelIsGone() {
        // combineLatest emits a new pair whenever either source emits, once both have emitted. The
        // filter passes an empty list at once but a non-empty list only when loading is DONE, so a
        // partial list mid-load cannot make the shown vehicle look gone.
        subscriptions.add(Observable.combineLatest(vehicleProvider.getVehicles(), vehicleLoadingStateProvider.getLoadingState(), VehiclesStatePair::new)
            .filter(pair -> pair.vehicles.size() <= 0 || pair.loadingState == LoadingState.DONE) // don't hide the panel while vehicles are loading.
            .observeOn(AndroidSchedulers.mainThread())
            .map(pair -> pair.vehicles)
            .subscribe(ViewActionSubscriber.create(
                vehicles -> hidePanelIfVehicleIsGone(vehicles, view), "Failed to observe hide panel updates"))
        );
    }

    private void subscribeToPricing() {
        // distinctUntilChanged keeps repeated equal locations from resetting the pricing display
        // to loading again.
        subscriptions.add(currentLocationProvider.getCurrentLocationWithRefresh()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(location -> view.setPricingToLoading(), "Failed to set pricing to loading state")));

        // Pricing is fetched only after the panel first opens with a vehicle. combineLatest then
        // waits until both pricing and region have emitted and re-emits when either changes, so a
        // region change alone refreshes the China flag.
        subscriptions.add(
            Observable.combineLatest(
                    panelIsOpenedWithVehicleForFirstTime()
                            .flatMap(o -> locationsPricingProvider.getLocationPricing()),
                    regionModel.observableRegion(), LocationRegionContainer::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(container -> view.updatePricing(container.locationsPricing, container.isChina), "Failed to apply pricing update"))
        );
    }

    private void hidePanelIfVehicleIsGone(List<Vehicle> vehicles, PanelView view) {
        Vehicle currentlyShownVehicle = view.getCurrentlyShownVehicle();
        // Hides only when a vehicle is shown and no equal vehicle is in the list; with nothing
        // shown, even an empty list changes nothing.
        if (currentlyShownVehicle != null && Collections3.tryFind(vehicles, vehicle -> vehicle.equals(currentlyShownVehicle)) == null) {
            view.hide();
        }
    }

    private Observable<Void> panelIsOpenedWithVehicleForFirstTime() {
        // The first state that is not HIDDEN while a vehicle is shown passes, and take(1) then
        // completes the stream, so at most one trigger is produced per subscription.
        return panelStateModel.panelStateObservable()
            .filter(state -> state != SlidingUpPanelLayout.PanelState.HIDDEN && view.getCurrentlyShownVehicle() != null)
            .map(state -> (Void) null)
            .take(1);
    }

    interface PanelView extends PresenterView {

        Vehicle getCurrentlyShownVehicle();

        void hide();

        void setPricingToLoading();

        void updatePricing(LocationPricing locationsPricing, boolean isChina);
    }

    static class LocationRegionContainer {

        public final LocationPricing locationsPricing;
        public final boolean isChina;

        /**
         * The region is reduced to a boolean here, so the view receives only the flag, never the
         * Region itself.
         */
        LocationRegionContainer(LocationPricing locationsPricing, Region region) {
            this.locationsPricing = locationsPricing;
            isChina = Region.isChina(region);
        }
    }

    /**
     * Lombok generates a constructor taking vehicles then loadingState, matching the argument
     * order that combineLatest passes to VehiclesStatePair::new.
     */
    @AllArgsConstructor
    class VehiclesStatePair {

        public List<Vehicle> vehicles;
        public LoadingState loadingState;
    }
}
