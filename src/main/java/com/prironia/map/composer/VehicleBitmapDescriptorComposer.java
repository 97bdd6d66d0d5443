/*
 * Builds map marker images for vehicles and caches one descriptor for each combination of
 * selected, reserved, highlight and engine type. compose turns a vehicle state into a MarkerState
 * key, using the mask last passed to setHighlightMask. On a cache miss it layers pin bitmaps onto
 * a new ARGB bitmap and wraps the result with the injected factory.
 */
package com.prironia.map.composer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.prironia.R;
import com.prironia.adapter.VehicleMapAdapter.VehicleState;
import com.prironia.model.Location.LocationFilterSet;
import com.prironia.model.Vehicle;
import com.google.a.a.a_2;
import com.google.a.a.b_2;

import java.util.HashMap;
import java.util.Map;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.BitmapDescriptor;

public class VehicleBitmapDescriptorComposer implements BitmapDescriptorComposer<VehicleState> {

  private final Context context;
  private final BitmapDescriptorFactory bitmapDescriptorFactory;

  /**
   * Keyed by MarkerState value equality, so vehicles with the same four flags share a single
   * descriptor object.
   */
  private final Map<MarkerState, BitmapDescriptor> cache = new HashMap<>();
  /**
   * Passed to Vehicle.isHighlighted on every compose call.
   */
  private LocationFilterSet masks;

  public VehicleBitmapDescriptorComposer(Context context, BitmapDescriptorFactory bitmapDescriptorFactory) {

    this.context = context;
    this.bitmapDescriptorFactory = bitmapDescriptorFactory;
  }

  @Override
  public void setHighlightMask(LocationFilterSet masks) {

    // The cache is not cleared here and needs no clearing, because highlight is part of the key
    // and only keys built after this call see the new mask.
    this.masks = masks;
  }

  @Override
  public BitmapDescriptor compose(VehicleState vehicleState, boolean selected) {

    BitmapDescriptor bitmapDescriptor;
    // For example, a selected, unreserved, unhighlighted electric vehicle gives the key (true,
    // false, false, ELECTRIC), and later vehicles with the same values reuse the cached result.
    MarkerState markerState = new MarkerState(selected, vehicleState.isReserved(), vehicleState.vehicle.isHighlighted(masks), vehicleState.vehicle.engineType);
    if (cache.containsKey(markerState)) {
      bitmapDescriptor = cache.get(markerState);
    } else {
      bitmapDescriptor = composeBitmapDescriptor(markerState);
      cache.put(markerState, bitmapDescriptor);
    }

    return bitmapDescriptor;
  }

  private BitmapDescriptor composeBitmapDescriptor(MarkerState state) {

    // Reserved vehicles get the dark pin and all others the light pin. The base bitmap's size
    // fixes the canvas size, and every layer is drawn at the origin.
    Bitmap base;
    if (state.reserved){
      base = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_dark_bg);
    } else {
      base = BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_light_bg);
    }
    Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    Paint paint = new Paint();
    // The tint goes on this paint, so it covers the base pin and the engine icon but not the
    // selected background, which is drawn with a null paint.
    if (!state.highlight && !state.reserved) {
      // pale tint over vehicles that are neither highlighted nor reserved
      paint.setColorFilter(new PorterDuffColorFilter(0xAAF9F5ED, PorterDuff.Mode.SRC_ATOP));
    }

    // The selected background is drawn first so the pin lies on top of it.
    if (state.selected) {
      canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_background_selected), 0, 0, null);
    }

    canvas.drawBitmap(base, 0, 0, paint);

    // Only ELECTRIC adds an overlay icon; any other engine value leaves the plain pin.
    switch (state.engine) {
      case ELECTRIC:
        canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.pin_icon_electric), 0, 0, paint);
        break;
    }

    return bitmapDescriptorFactory.fromBitmap(bitmap);
  }

  /**
   * Cache key. equals and hashCode both use all four fields, so equal keys always produce equal
   * hashes.
   */
  private static class MarkerState {
    public final boolean selected;
    public final boolean reserved;
    public final boolean highlight;
    public final Vehicle.Engine engine;

    private MarkerState(boolean selected, boolean reserved, boolean highlight, Vehicle.Engine engine) {
      this.selected = selected;
      this.reserved = reserved;
      this.highlight = highlight;
      this.engine = engine;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other == null || getClass() != other.getClass()) {
        return false;
      }
      MarkerState that = (MarkerState) other;
      return b_2.a(selected, that.selected)
          && b_2.a(reserved, that.reserved)
          && b_2.a(engine, that.engine)
          && b_2.a(highlight, that.highlight);
    }

    @Override
    public int hashCode() {
      return b_2.a(selected, highlight, reserved, engine);
    }

    @Override
    public String toString() {
      return a_2.a(this)
          .a("selected", selected)
          .a("highlight", highlight)
          .a("reserved", reserved)
          .a("engine", engine)
          .toString();
    }
  }
}
