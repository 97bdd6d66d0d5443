/*
 * Builds Google Maps marker icons for vehicles by layering pin drawables onto one bitmap, and
 * reuses each result. compose reduces a VehicleState and a highlight flag to a MarkerState value
 * and looks it up in a static map shared by every instance. Only on a miss does it call
 * composeBitmapDescriptor, which decodes resources through the instance's Context. The layers are
 * drawn in this order: highlight underlay, base or reserved pin, electric badge, then the happy
 * overlay. Equal states therefore return the same BitmapDescriptor object.
 */
package com.prironia.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.DrawableRes;

import com.prironia.R;
import com.prironia.adapter.VehicleAdapter;
import com.prironia.model.Vehicle;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.util.HashMap;
import java.util.Map;

public class VehicleBitmapDescriptorComposer implements BitmapDescriptorComposer<VehicleAdapter.VehicleState> {

    /**
     * Immutable cache key holding the inputs that change the drawn icon. equals and hashCode cover
     * all five fields, so vehicles with the same flags, happy amount and engine share one
     * descriptor.
     */
    private static class MarkerState {

        public final boolean highlighted;
        public final boolean reserved;
        public final int happyAmount;
        public final Vehicle.Engine engine;
        public final boolean happy;

        private MarkerState(boolean highlighted, boolean reserved, int happyAmount, Vehicle.Engine engine) {
            this.highlighted = highlighted;
            this.reserved = reserved;
            this.happyAmount = happyAmount;
            this.engine = engine;
            // happy holds only when happyAmount indexes a drawable in pinHappyResourceIds, which
            // means 1 to 9 with nine entries. Values of 0, negatives and 10 give false, and no
            // overlay is drawn.
            this.happy = ((happyAmount > 0) && (happyAmount <= pinHappyResourceIds.length));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MarkerState that = (MarkerState) o;
            return Objects.equal(this.highlighted, that.highlighted) &&
                    Objects.equal(this.reserved, that.reserved) &&
                    Objects.equal(this.happyAmount, that.happyAmount) &&
                    Objects.equal(this.engine, that.engine) &&
                    Objects.equal(this.happy, that.happy);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(highlighted, reserved, happyAmount, engine, happy);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("highlighted", highlighted)
                    .add("reserved", reserved)
                    .add("happyAmount", happyAmount)
                    .add("engine", engine)
                    .add("happy", happy)
                    .toString();
        }
    }

    /**
     * Static, so a descriptor composed through one instance's Context is returned to every
     * instance. Entries are added only in compose, and nothing here removes them.
     */
    private final static Map<MarkerState, BitmapDescriptor> cache = new HashMap<>();

    /**
     * Indexed by happyAmount - 1, so an amount of 3 selects ic_map_pin_happy_03.
     */
    private final static
    @DrawableRes
    int[] pinHappyResourceIds = {
            R.drawable.ic_map_pin_happy_01,
            R.drawable.ic_map_pin_happy_02,
            R.drawable.ic_map_pin_happy_03,
            R.drawable.ic_map_pin_happy_04,
            R.drawable.ic_map_pin_happy_05,
            R.drawable.ic_map_pin_happy_06,
            R.drawable.ic_map_pin_happy_07,
            R.drawable.ic_map_pin_happy_08,
            R.drawable.ic_map_pin_happy_09
    };

    private final Context context;

    public VehicleBitmapDescriptorComposer(Context context) {
        this.context = context;
    }

    @Override
    public BitmapDescriptor compose(VehicleAdapter.VehicleState state, boolean highlighted) {
        // Reservation, happy amount and engine all feed the key, so a change in any of them yields
        // a separate cache entry.
        final MarkerState markerState = new MarkerState(highlighted, state.isReserved(), state.vehicle.happyAmount, state.vehicle.engineType);
        BitmapDescriptor bitmap;
        if (cache.containsKey(markerState)) {
            bitmap = cache.get(markerState);
        } else {
            bitmap = composeBitmapDescriptor(markerState);
            cache.put(markerState, bitmap);
        }
        return bitmap;
    }

    private BitmapDescriptor composeBitmapDescriptor(MarkerState markerState) {
        final Bitmap SRC_PIN;
        if (markerState.reserved) {
            SRC_PIN = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_pin_reserved);
        } else {
            SRC_PIN = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_pin);
        }
        // Every layer is drawn at the origin of a canvas sized to the base pin, so any part of an
        // overlay beyond those bounds is clipped.
        final Bitmap canvasBitmap = Bitmap.createBitmap(SRC_PIN.getWidth(), SRC_PIN.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(canvasBitmap);
        // The highlight drawable goes down first so the pin is painted over it.
        if (markerState.highlighted) {
            final Bitmap SRC_PIN_HIGHLIGHTED = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_pin_highlighted);
            canvas.drawBitmap(SRC_PIN_HIGHLIGHTED, 0, 0, null);
        }
        canvas.drawBitmap(SRC_PIN, 0, 0, null);
        @DrawableRes final int engineResourceId;
        // A null engine gets no badge, since switch on a null enum would throw NullPointerException.
        if (markerState.engine == null) {
            // -1 serves as the no-badge value tested below.
            engineResourceId = -1;
        } else switch (markerState.engine) {
            case ELECTRIC:
                engineResourceId = R.drawable.ic_map_pin_electricdrive;
                break;
            // Only ELECTRIC gets a badge; COMBUSTION and any other engine end up here.
            default:
                engineResourceId = -1;
        }
        if (engineResourceId != -1) {
            Bitmap bitmapElectricDrive = BitmapFactory.decodeResource(context.getResources(), engineResourceId);
            canvas.drawBitmap(bitmapElectricDrive, 0, 0, null);
        }
        if ((!markerState.reserved) && (markerState.happy)) {
            // Reserved pins skip this overlay, although happyAmount still separates their cache
            // entries. For example, happyAmount 3 on an unreserved pin reads index 2.
            @DrawableRes final int resourceId = pinHappyResourceIds[markerState.happyAmount - 1];
            Bitmap bitmapHappy = BitmapFactory.decodeResource(context.getResources(), resourceId);
            canvas.drawBitmap(bitmapHappy, 0, 0, null);
        }
        return BitmapDescriptorFactory.fromBitmap(canvasBitmap);
    }
}
