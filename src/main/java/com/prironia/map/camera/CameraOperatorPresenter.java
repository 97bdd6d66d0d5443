/*
 * Drives the map camera. Callers queue camera events into CameraOperatorModel. While the presenter
 * is started, each latest event is paired with the latest map from mapSubject and applied on the
 * main thread, either as a move or as an animation. onStart must run before onStop or
 * executeInitialCameraEvent, because both use the subscription container it creates. The first
 * camera position comes from, in order: a position restored in onCreate, three stored preference
 * values, a fixed default for the China region, or an asynchronous geocoder lookup of the locale's
 * country name. Events whose map is null or of a mismatched map type are dropped.
 */
package com.prironia.map.camera;

import android.app.Activity;
import android.os.Bundle;

import com.prironia.R;
import com.prironia.adapter.VehicleMapAdapter;
import com.prironia.location.RegionModel;
import com.prironia.map.selection.PendingVehicleModel;
import com.prironia.model.InputVehicle;
import com.prironia.model.Location;
import com.prironia.region.GeocoderFactory;
import com.prironia.region.MapProviderFactory;
import com.prironia.rx.ViewActionException;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.LogWrapper;

import java.beans.ConstructorProperties;
import java.util.Locale;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.CameraUpdate;
import net.syvodor.maps.model.CameraPosition;
import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import static com.prironia.map.camera.MapMovementSource.INPUT_VEHICLE;
import static com.prironia.map.camera.MapMovementSource.LOCATE_ME;
import static com.prironia.map.camera.MapMovementSource.RADAR;
import static com.prironia.map.camera.MapMovementSource.RENTAL;
import static com.prironia.map.camera.MapMovementSource.RESERVATION;
import static com.prironia.map.camera.MapMovementSource.SEARCH;
import static com.prironia.map.camera.MapMovementSource.USER_POSITION;
import static rx.Observable.combineLatest;

public class CameraOperatorPresenter {

	/**
	 * Fallback target for the China region, shown at zoom 3.5 when no saved position or settings
	 * exist.
	 */
	private static final LatLng DEFAULT_INITIAL_CHINA_LOCATION = new LatLng(29.56301, 106.55156);
	/**
	 * Carries the current map to both pipelines; as a PublishSubject it gives subscribers only
	 * maps sent after they subscribe, and null means no usable map.
	 */
	private final PublishSubject<AnyMap> mapSubject = PublishSubject.create();
	private final SharedPreferenceWrapper sharedPreferenceWrapper;
	/**
	 * No-op callback used when an event carries none, so animateCamera always receives a non-null
	 * callback.
	 */
	private final AnyMap.CancelableCallback emptyCallback = new AnyMap.CancelableCallback() {
		@Override
		public void onFinish() {
		}

		@Override
		public void onCancel() {
		}
	};

	private final GeocoderFactory geocoderFactory;
	private final CameraOperatorModel cameraOperatorModel;
	private final Activity activity;
	private final MapProviderFactory mapProviderFactory;
	/**
	 * Created in onStart and unsubscribed in onStop; it also holds the country lookup, so that
	 * lookup ends with the screen.
	 */
	private CompositeSubscription startStopSubscription;
	private boolean hasInitialGpsLocation;
	/**
	 * Read from resources in each onStart and zero before the first one, so radar and rental
	 * bounds get no margin until then.
	 */
	private int circlePadding;
	private int animationDuration;
	/**
	 * Restored from instance state and consumed by the first initial camera event.
	 */
	private CameraPosition savedCameraPosition;

	public CameraOperatorPresenter(Activity activity,
								   MapProviderFactory mapProviderFactory,
								   GeocoderFactory geocoderFactory,
								   CameraOperatorModel cameraOperatorModel,
								   SharedPreferenceWrapper sharedPreferenceWrapper) {
		this.activity = activity;
		this.geocoderFactory = geocoderFactory;
		this.cameraOperatorModel = cameraOperatorModel;
		this.sharedPreferenceWrapper = sharedPreferenceWrapper;
		this.mapProviderFactory = mapProviderFactory;
	}

	private static CameraEvent moveToInitialLocation(CameraUpdate cameraUpdate) {
		return new CameraEvent(cameraUpdate, MapMovementSource.INITIAL, MapMovementType.MOVE);
	}

	private static CameraEvent animateToInitialLocation(CameraUpdate cameraUpdate) {
		return new CameraEvent(cameraUpdate, MapMovementSource.INITIAL, MapMovementType.ANIMATE);
	}

	/**
	 * Restores the GPS flag and camera position stored under these keys; on a fresh start both
	 * keep their defaults of false and null.
	 */
	public void onCreate(final Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			isInitialGpsLocation(savedInstanceState.getBoolean("INSTANCE_STATE_INITIAL_LOCATION"));
			setSavedCameraPosition(savedInstanceState.<CameraPosition>getParcelable("INSTANCE_STATE_CAMERA_POSITION"));
		}
	}

	public void onStart() {
		circlePadding = activity.getResources().getDimensionPixelOffset(R.dimen.map_circle_padding);
		animationDuration = activity.getResources().getInteger(android.R.integer.config_shortAnimTime);

		// A new container per start, because an unsubscribed CompositeSubscription immediately
		// unsubscribes anything added to it.
		startStopSubscription = new CompositeSubscription();
		startStopSubscription.add(subscribeToCameraEvents());
	}

	public void onStop() {
		cameraOperatorModel.clearLastEvent();
		// Throws if onStart has not run, since the container is still null.
		startStopSubscription.unsubscribe();
	}

	public void setMap(AnyMap anyMap) {
		mapSubject.onNext(anyMap);
	}

	public void resetData() {
		// A null map makes safelyExecuteAnimation skip the latest and every later event until
		// setMap supplies a map again.
		mapSubject.onNext(null);
	}

	public void animateToRadar(LatLngBounds latLngBounds) {
		// Fits the bounds with circlePadding pixels of margin around them.
		dispatchEvent(new CameraEvent(createCameraUpdate(latLngBounds, circlePadding), RADAR));
	}

	public void animateToReservation(VehicleMapAdapter.VehicleState state) {
		// Centers on the reserved vehicle at zoom 18, the closest fixed zoom used here.
		dispatchEvent(new CameraEvent(createCameraUpdate(state.vehicle.coordinates, 18), RESERVATION));
	}

	public void animateToRental(LatLngBounds latLngBounds) {
		dispatchEvent(new CameraEvent(createCameraUpdate(latLngBounds, circlePadding), RENTAL));
	}

	public void animateToMarker(float zoomLevel, final LatLng position, final int duration, final AnyMap.CancelableCallback cancelableCallback) {
		CameraEvent cameraEvent = new CameraEvent(createCameraUpdate(position, zoomLevel), MapMovementSource.MARKER, null, cancelableCallback);
		// Uses the caller's duration rather than the short system animation time.
		cameraEvent.setDuration(duration);
		dispatchEvent(cameraEvent);
	}

	public void animateToLocateMe(LatLng position, float zoomLevel) {
		dispatchEvent(new CameraEvent(createCameraUpdate(position, zoomLevel), LOCATE_ME));
	}

	public void animateToUserPosition(LatLng position) {
		dispatchEvent(new CameraEvent(createCameraUpdate(position, 16f), USER_POSITION));
	}

	public void animateToSearchResult(LatLng position) {
		dispatchEvent(new CameraEvent(createCameraUpdate(position, 15f), SEARCH));
	}

	/**
	 * Has three outcomes. A vehicle with a position that was not opened from the list jumps there
	 * at zoom 15. A vehicle without a position but with a location animates to the location center
	 * over the short animation time. In every other case nothing is dispatched; for example, a
	 * LIST vehicle that has a position sends no event.
	 */
	public void animateToVehicleIfNecessary(PendingVehicleModel.LocationInputVehicle locationInputVehicle) {
		Location location = locationInputVehicle.location;
		InputVehicle vehicle = locationInputVehicle.inputVehicle;

		CameraEvent cameraEvent = null;
		if (vehicle.pos != null && vehicle.origin != InputVehicle.Origin.LIST) {
			cameraEvent = new CameraEvent(createCameraUpdate(vehicle.pos, 15f), INPUT_VEHICLE, MapMovementType.MOVE);
		}
		if (vehicle.pos == null && location != null) {
			cameraEvent = new CameraEvent(createCameraUpdate(location.center, 15f), INPUT_VEHICLE, MapMovementType.ANIMATE_DURATION);
			cameraEvent.setDuration(animationDuration);
		}
		if (cameraEvent != null) {
			dispatchEvent(cameraEvent);
		}
	}

	public void setHasInitialGpsLocation() {
		hasInitialGpsLocation = true;
	}

	public boolean hasInitialGpsLocation() {
		return hasInitialGpsLocation;
	}

	public void setSavedCameraPosition(CameraPosition savedCameraPosition) {
		this.savedCameraPosition = savedCameraPosition;
	}

	private boolean hasSavedCameraPosition() {
		return savedCameraPosition != null;
	}

	/**
	 * Runs the event directly instead of through the model, so the first position does not wait
	 * for the event stream. A null event means the country lookup was started and will move the
	 * camera later.
	 */
	public void executeInitialCameraEvent(AnyMap anyMap) {
		CameraEvent initialCameraEvent = getInitialCameraEvent();
		if (initialCameraEvent != null) {
			safelyExecuteAnimation(new CameraAction(initialCameraEvent, anyMap));
		}
	}

	/**
	 * Checks the sources in priority order and returns the first one that applies.
	 */
	private CameraEvent getInitialCameraEvent() {
		CameraEvent cameraEvent;
		if (hasSavedCameraPosition()) {
			cameraEvent = moveToInitialLocation(createCameraUpdate(savedCameraPosition.target, savedCameraPosition.zoom));
			// Cleared so the restored position is used only once; later calls fall through to the
			// saved settings.
			savedCameraPosition = null;
		} else if (hasSavedMapSettings()) {
			cameraEvent = getSavedMapOperatorEvent();
		} else {
			// With no saved state, the GPS flag is reset before a default is chosen.
			isInitialGpsLocation(false);
			if (RegionModel.isCurrentRegionChina(activity, sharedPreferenceWrapper)) {
				cameraEvent = animateToInitialLocation(createCameraUpdate(DEFAULT_INITIAL_CHINA_LOCATION, 3.5f));
			} else {
				// Asynchronous path: returns null here and lets the geocoder result move the
				// camera.
				startStopSubscription.add(subscribeToCountryLocation());
				cameraEvent = null;
			}
		}
		return cameraEvent;
	}

	/**
	 * Only maps sent through mapSubject after the geocoder result arrives receive the event, and
	 * each such map receives it. Earlier maps are not replayed, and errors are only logged.
	 */
	private Subscription subscribeToCountryLocation() {
		// Uses the configuration locale's country display name as the search text; take(1) keeps
		// only the first result list.
		Locale locale = activity.getResources().getConfiguration().locale;
		return geocoderFactory.getGeocoder()
							  .getSearchResults(locale.getDisplayCountry())
							  .take(1)
							  .map(list -> {
								  CameraEvent cameraEvent;
								  if (!list.isEmpty()) {
									  double latitude = list.get(0).latitude;
									  double longitude = list.get(0).longitude;
									  cameraEvent = animateToInitialLocation(createCameraUpdate(new LatLng(latitude, longitude), 3.5f));
								  } else {
									  // An empty result falls back to latitude 0 and longitude 0
									  // at the same zoom.
									  cameraEvent = animateToInitialLocation(createCameraUpdate(new LatLng(0, 0), 3.5f));
								  }
								  return cameraEvent;
							  })
							  .flatMap(cameraEvent -> mapSubject.flatMap(anyMap -> Observable.just(new CameraAction(cameraEvent, anyMap))))
							  .subscribe(this::safelyExecuteAnimation,
									  throwable -> LogWrapper.e("Couldn't animate to initial country", throwable));
	}

	private CameraEvent getSavedMapOperatorEvent() {
		// These 0 defaults never apply, because this method runs only after hasSavedMapSettings
		// has found all three keys.
		double initialLatitude = sharedPreferenceWrapper.getDouble("INITIAL_LATITUDE", 0.0);
		double initialLongitude = sharedPreferenceWrapper.getDouble("INITIAL_LONGITUDE", 0.0);
		float initialZoomLevel = sharedPreferenceWrapper.getFloat("INITIAL_ZOOM_LEVEL", 0.0f);
		return moveToInitialLocation(createCameraUpdate(new LatLng(initialLatitude, initialLongitude), initialZoomLevel));
	}

	/**
	 * All three keys must exist; a partial set counts as nothing saved.
	 */
	private boolean hasSavedMapSettings() {
		return sharedPreferenceWrapper.contains("INITIAL_LATITUDE") &&
				sharedPreferenceWrapper.contains("INITIAL_LONGITUDE") &&
				sharedPreferenceWrapper.contains("INITIAL_ZOOM_LEVEL");
	}

	private void isInitialGpsLocation(boolean isInitialGpsLocation) {
		hasInitialGpsLocation = isInitialGpsLocation;
	}

	/**
	 * combineLatest emits only after both the model and mapSubject have emitted, then again
	 * whenever either one does, so a new map replays the latest event on it.
	 */
	private Subscription subscribeToCameraEvents() {
		return combineLatest(cameraOperatorModel.getCameraEventsObservable(), mapSubject, CameraAction::new)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::safelyExecuteAnimation,
						throwable -> ViewActionException.create("Failed to retrieve camera operator event",
								throwable));
	}

	final void safelyExecuteAnimation(CameraAction cameraAction) {
		// Null maps come from resetData and are ignored.
		if(cameraAction.anyMap != null) {
			try {
				executeAnimation(cameraAction);
			} catch (ClassCastException classCastException) {
				LogWrapper.d("Mismatch between animation and map type. Baidu / Google. Will not execute operation");
			}
		}
	}

	private void executeAnimation(CameraAction cameraAction) {
		AnyMap anyMap = cameraAction.anyMap;
		CameraEvent cameraEvent = cameraAction.cameraEvent;
		AnyMap.CancelableCallback callback = cameraAction.cameraEvent.hasCallback() ?
				cameraAction.cameraEvent.callback : emptyCallback;
		switch (cameraEvent.mapMovementType) {
			case MOVE:
				anyMap.moveCamera(cameraEvent.cameraUpdate);
				break;
			case ANIMATE:
				anyMap.animateCamera(cameraEvent.cameraUpdate, callback);
				break;
			case ANIMATE_DURATION:
				anyMap.animateCamera(cameraEvent.cameraUpdate, cameraEvent.duration, callback);
				break;
			// Any unlisted movement type leaves the camera unchanged.
			default:
				break;
		}
	}

	/**
	 * Both overloads fetch the update factory from mapProviderFactory when the event is built, so
	 * the update matches the provider at that moment.
	 */
	private CameraUpdate createCameraUpdate(LatLng latLng, float zoomLevel) {
		return mapProviderFactory.getCameraUpdateFactory().newLatLngZoom(latLng, zoomLevel);
	}

	private CameraUpdate createCameraUpdate(LatLngBounds latLngBounds, int padding) {
		return mapProviderFactory.getCameraUpdateFactory().newLatLngBounds(latLngBounds, padding);
	}

	/**
	 * Events go through the model and reach a map only while the subscription made in onStart is
	 * active.
	 */
	private void dispatchEvent(CameraEvent cameraEvent) {
		cameraOperatorModel.addNext(cameraEvent);
	}

	/**
	 * Pairs one event with the map it should run on; anyMap may be null.
	 */
	class CameraAction {
		private final CameraEvent cameraEvent;
		private final AnyMap anyMap;

		@ConstructorProperties({"cameraEvent", "anyMap"})
		public CameraAction(CameraEvent cameraEvent, AnyMap anyMap) {
			this.cameraEvent = cameraEvent;
			this.anyMap = anyMap;
		}
	}
}
