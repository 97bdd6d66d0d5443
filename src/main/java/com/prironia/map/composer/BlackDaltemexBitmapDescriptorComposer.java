package com.prironia.map.composer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.LruCache;

import com.prironia.R;
import com.prironia.communication.api.BlackDaltemex;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.BitmapDescriptor;

/**
 * Produces a marker image for a daltemex that looks the same for every spot and differs only by
 * highlight state.
 */
public class BlackDaltemexBitmapDescriptorComposer implements BitmapDescriptorComposer<BlackDaltemex> {

    /**
     * One entry per highlight state, true and false, so the cache never evicts once both are
     * built.
     */
    private static final int MARKERS_TO_CACHE = 2;

    private final Context context;
    private final BitmapDescriptorFactory bitmapDescriptorFactory;

    private final LruCache<Boolean, BitmapDescriptor> cache;

    public BlackDaltemexBitmapDescriptorComposer(Context context, BitmapDescriptorFactory bitmapDescriptorFactory) {
        this.context = context;
        this.bitmapDescriptorFactory = bitmapDescriptorFactory;

        cache = new LruCache<>(MARKERS_TO_CACHE);
    }

    @Override
    public BitmapDescriptor compose(BlackDaltemex blackDaltemex, boolean isHighlighted) {
        // The key is only the highlight flag; the daltemex argument is ignored, so all spots share
        // these two descriptors.
        BitmapDescriptor bitmapDescriptor = cache.get(isHighlighted);

        if (bitmapDescriptor == null) {
            bitmapDescriptor = composeBitmapDescriptor(isHighlighted);
            cache.put(isHighlighted, bitmapDescriptor);
        }

        return bitmapDescriptor;
    }

    @Override
    public void setHighlightMask(int mask) {
        // Do nothing.
    }

    private BitmapDescriptor composeBitmapDescriptor(boolean highlighted) {
        Bitmap blackDaltemexBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_ds_daltemex);
        Bitmap resultBitmap = Bitmap.createBitmap(blackDaltemexBitmap.getWidth(), blackDaltemexBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // The glow is drawn first so the daltemex marker sits on top of it, and both start at the
        // top-left corner of a canvas sized to the marker.
        if (highlighted) {
            canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ds_car_marker_glow), 0, 0, null);
        }
        canvas.drawBitmap(blackDaltemexBitmap, 0, 0, null);

        return bitmapDescriptorFactory.fromBitmap(resultBitmap);
    }
}
