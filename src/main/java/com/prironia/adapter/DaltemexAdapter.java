/*
 * Supplies map markers for daltemex locations: a layer subscribes to observeData, receives each
 * list passed to setData, and asks getMarkerOptions for one marker per DaltemexState. Icons come
 * from a composer that draws a selected or unselected variant and shares the highlight mask set
 * through setHighlightMask; the same mask feeds each marker's z order. The last list given to
 * setData also backs the two vehicle lookups, which treat a daltemex as holding a vehicle only
 * when its captured count is above zero.
 */
package com.prironia.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prironia.map.Layer;
import com.prironia.map.composer.BitmapDescriptorComposer;
import com.prironia.map.composer.DaltemexBitmapDescriptorComposer;
import com.prironia.model.Location;
import com.prironia.model.Daltemex;
import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.List;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.BitmapDescriptor;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

import rx.subjects.PublishSubject;

/**
 * Markers wrap Daltemex in DaltemexState so equality includes the vehicle count, and a count
 * change produces a different item.
 */
public class DaltemexAdapter implements Layer.MarkerAdapter<DaltemexAdapter.DaltemexState> {

  private BitmapDescriptorComposer<Daltemex> composer;
  /**
   * Last mask from setHighlightMask; getMarkerOptions reads it for the z order.
   */
  private Location.LocationFilterSet masks;
  /**
   * Most recent list from setData, searched by the vehicle lookups; it starts empty, so lookups
   * return false or null before any data arrives.
   */
  private List<DaltemexState> parkspots = new ArrayList<>();
  /**
   * A PublishSubject emits only to observers already subscribed, so a layer that subscribes after
   * setData misses earlier lists.
   */
  private PublishSubject<List<DaltemexState>> dataSubject = PublishSubject.create();

  public DaltemexAdapter(@NonNull Context context, @NonNull BitmapDescriptorFactory descriptorFactory) {
    setComposer(context, descriptorFactory);
  }

  /**
   * Markers built after this call take their icons from the new composer.
   */
  public void setComposer(@NonNull Context context, @NonNull BitmapDescriptorFactory descriptorFactory) {
    composer = new DaltemexBitmapDescriptorComposer(context, descriptorFactory);
  }

  @Override
  public MarkerOptions getMarkerOptions(DaltemexState daltemex, boolean receivingVehicles) {
    BitmapDescriptor icon = composer.compose(daltemex.daltemex, false);
    // Visibility follows receivingVehicles, and the z value casts the float priority to int, so
    // 2.7 becomes 2 and -0.5 becomes 0.
    return new MarkerOptions()
            .position(daltemex.daltemex.coordinates)
            .visible(receivingVehicles)
            .anchor(0.5f, 0.83842796f)
            .icon(icon)
            .z((int) daltemex.getZ(masks));
  }

  @Override
  public void selectMarker(Marker marker, DaltemexState daltemex) {
    // Selecting swaps in the selected icon variant; unselectMarker restores the normal one.
    marker.setIcon(composer.compose(daltemex.daltemex, true));
  }

  @Override
  public void unselectMarker(Marker marker, DaltemexState daltemex) {
    marker.setIcon(composer.compose(daltemex.daltemex, false));
  }


  @Override
  public void setHighlightMask(Location.LocationFilterSet mask) {
    this.masks = mask;
    composer.setHighlightMask(mask);
  }

  @Override
  public rx.Observable<List<DaltemexState>> observeData() {
    return dataSubject;
  }

  public void setData(List<DaltemexState> daltemexList) {
    this.parkspots = daltemexList;
    dataSubject.onNext(daltemexList);
  }

  /**
   * Gives the same answer as getDaltemexForVehicle(vehicleState) != null.
   */
  public boolean isVehicleOnDaltemex(VehicleMapAdapter.VehicleState vehicleState) {
    for (DaltemexState daltemex : parkspots) {
      // A daltemex with no counted vehicles is skipped even if its vehicle list holds the vehicle.
      if (daltemex.vehiclesCount > 0 && daltemex.daltemex.vehicles.contains(vehicleState.vehicle)) return true;
    }
    return false;
  }

  /**
   * Returns the first match in list order, or null when no non-empty daltemex holds the vehicle.
   */
  public DaltemexState getDaltemexForVehicle(VehicleMapAdapter.VehicleState vehicleState) {
    for (DaltemexState daltemex : parkspots) {
      if (daltemex.vehiclesCount > 0 && daltemex.daltemex.vehicles.contains(vehicleState.vehicle)) return daltemex;
    }
    return null;
  }

  /**
   * equals and hashCode both use the daltemex and the captured count, so equal states always hash
   * alike.
   */
  public static class DaltemexState {

    public final Daltemex daltemex;
    private final int vehiclesCount;

    public DaltemexState(Daltemex daltemex) {
      this.daltemex = daltemex;
      // Captured once at construction, so later changes to the daltemex's vehicles do not change
      // this state's equality or the lookups.
      this.vehiclesCount = daltemex.getVehiclesCount();
    }

    /**
     * The z order comes straight from the daltemex priority under the given filter set.
     */
    public float getZ(Location.LocationFilterSet filterSet) {
      return daltemex.getPriority(filterSet);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      DaltemexState that = (DaltemexState) o;

      return Objects.equal(daltemex, that.daltemex) && Objects.equal(vehiclesCount, that.vehiclesCount);
    }

    @Override
    public int hashCode() {
      return Objects.hashCode(daltemex, vehiclesCount);
    }
  }
}
