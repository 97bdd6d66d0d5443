package com.prironia.map.marker;

import android.support.v4.g.Pair;

import com.prironia.map.composer.BitmapDescriptorComposer;
import com.prironia.map.composer.BitmapDescriptorComposerProvider;
import com.prironia.map.provider.MapDataModel;
import com.prironia.model.GasStation;
import com.prironia.utils.LogWrapper;
import com.ixtatia.miniguava.Collections3;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syvodor.maps.model.BitmapDescriptor;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Diffs gas station data against the markers currently on the map and publishes add/remove sets;
 * the view applies them and reports back through onMarkersChanged.
 */
public class GasStationsMarkerModel {

	/** The current state of the markers registered to the map. */
	private final Map<Selectable<GasStation>, Marker> mapMarkerState = new HashMap<>();

	/** Whenever a new current state of the registered markers is given. */
	private PublishSubject<Map<Selectable<GasStation>, Marker>> mapMarkerStateSubject = PublishSubject.create();

	/** Whenever a marker was selected/deselected. */
	private BehaviorSubject<Pair<GasStation, Marker>> selectedMarkerSubject = BehaviorSubject.create((Pair<GasStation, Marker>) null);

	/** Whenever the updating process was started/finished. */
	private PublishSubject<Boolean> isUpdatingSubject = PublishSubject.create();

	private Observable<MarkerUpdate<GasStation>> observableMarkerUpdate;

	GasStationsMarkerModel(
			MapDataModel mapDataModel,
			BitmapDescriptorComposerProvider bitmapComposerProvider
	) {
		// Deferred so each subscriber builds its own combineLatest chain, and the MapDataModel
		// streams are only subscribed when the presenter has a map.
		observableMarkerUpdate = Observable.defer(() -> observeMarkerUpdate(mapDataModel, bitmapComposerProvider));
	}

	private Observable<MarkerUpdate<GasStation>> observeMarkerUpdate(
			MapDataModel mapDataModel,
			BitmapDescriptorComposerProvider bitmapComposerProvider
	) {
		// While an update is pending, isUpdating is true and calculateMarkerUpdate yields an empty
		// update, which the filter drops; this keeps a second diff from being computed against
		// stale marker state.
		return Observable.combineLatest(
				isUpdatingSubject.startWith(false),
				mapMarkerStateSubject.startWith(mapMarkerState),
				observeTargetGasStations(mapDataModel),
				bitmapComposerProvider.observeGasStationComposer(),
				this::calculateMarkerUpdate
		)
			.filter(MarkerUpdate::isNotEmpty) // Drop updates without changes
			.doOnNext(markerUpdate -> isUpdatingSubject.onNext(true));
	}

	private Observable<List<Selectable<GasStation>>> observeTargetGasStations(MapDataModel mapDataModel) {
		// Selection is part of the key, so selecting a station makes its unselected entry be
		// removed and a selected entry be added, redrawing its icon.
		return Observable.combineLatest(
				mapDataModel.gasStations(),
				selectedMarkerSubject
						.distinctUntilChanged()
						.map(selection -> selection != null ? selection.first : null),
				this::convertToSelectable
		);
	}

	/** Pairs the gas stations with their selection state. */
	final List<Selectable<GasStation>> convertToSelectable(List<GasStation> gasStations, GasStation selectedModel) {
		// A null selectedModel marks every station unselected, since equals(null) is false for any
		// station.
		return Collections3.transform(gasStations, gasStation -> new Selectable<>(gasStation, gasStation.equals(selectedModel)));
	}

	final MarkerUpdate<GasStation> calculateMarkerUpdate(
			Boolean isUpdating,
			Map<Selectable<GasStation>, Marker> markersOnMap,
			List<Selectable<GasStation>> gasStationsToReflect,
			BitmapDescriptorComposer<GasStation> gasStationComposer
	) {
		// Returning an empty update here lets the filter drop it without diffing.
		if (isUpdating) {
			return new MarkerUpdate<>(Collections.emptyMap(), Collections.emptyMap());
		} else {
			// Starts with every marker on the map and strikes out those still wanted, so what is
			// left is the set to remove.
			Map<Selectable<GasStation>, Marker> toRemove = new HashMap<>(markersOnMap);
			Map<Selectable<GasStation>, MarkerOptions> toAdd = new HashMap<>();
			for (Selectable<GasStation> toDraw : gasStationsToReflect) {
				// Matching uses Selectable equality, model plus selection flag, so a station whose
				// selection changed counts as new.
				if (toRemove.containsKey(toDraw)) {
					// Marker exists already
					toRemove.remove(toDraw);
				} else {
					// Marker does not exist: add
					toAdd.put(toDraw, createMarkerOptions(toDraw, gasStationComposer));
				}
			}
			return new MarkerUpdate<>(toAdd, toRemove);
		}
	}

	private MarkerOptions createMarkerOptions(Selectable<GasStation> gasStation, BitmapDescriptorComposer<GasStation> gasStationComposer) {
		BitmapDescriptor bitmapDescriptor = gasStationComposer.compose(gasStation.model, gasStation.isSelected);
		return new MarkerOptions()
				.position(gasStation.model.coordinates)
				.anchor(0.5f, 0.83842796f)
				.icon(bitmapDescriptor);
	}

	Observable<MarkerUpdate<GasStation>> observeUpdate() {
		return observableMarkerUpdate;
	}

	/**
	 * Must be called after each applied update, otherwise isUpdating stays true and no further
	 * updates are produced.
	 */
	public void onMarkersChanged(
			Map<Selectable<GasStation>, Marker> addedMarkers,
			Collection<Selectable<GasStation>> removedMarkers
	) {
		// Forget about removed markers
		for (Selectable<GasStation> removedModel : removedMarkers) {
			mapMarkerState.remove(removedModel);
		}

		// Map the new markers to their models and registers them
		mapMarkerState.putAll(addedMarkers);
		// The same mutable map instance is pushed each time; the diff copies it before changing
		// anything.
		mapMarkerStateSubject.onNext(mapMarkerState);

		isUpdatingSubject.onNext(false);
	}

	public boolean containsMarker(Marker marker) {
		return mapMarkerState.containsValue(marker);
	}

	/**
	 * Makes the given marker being the selected marker and pushes this information to the selection subject.
	 *
	 * @return The model of the marker that was selected; null if the marker was not found and thus no value pushed to
	 * the subject.
	 */
	public GasStation onMarkerSelected(Marker marker) {
		GasStation gasStation = null;

		Map.Entry<Selectable<GasStation>, Marker> entry = findModelForMarker(marker);
		// An unknown marker leaves the current selection untouched.
		if (entry == null) {
			LogWrapper.w("Failed to find marker to be selected within this model.");
		} else {
			gasStation = entry.getKey().model;
			// Update current selection
			selectedMarkerSubject.onNext(new Pair<>(gasStation, marker));
		}

		return gasStation;
	}

	public void onMarkersDeselected() {
		selectedMarkerSubject.onNext(null);
	}

	/** Clears the selection and the known state of the markers on the map. */
	public void resetMapState() {
		selectedMarkerSubject.onNext(null);
		// After clearing, the next diff treats every station as new and adds all of them.
		mapMarkerState.clear();
		mapMarkerStateSubject.onNext(mapMarkerState);
	}

	private Map.Entry<Selectable<GasStation>, Marker> findModelForMarker(Marker marker) {
		return Collections3.tryFind(mapMarkerState.entrySet(), entry -> entry.getValue().equals(marker));
	}

}
