/*
 * Hosts one map container at a time: switchView asks the given factory for a new container, built
 * with this view's own XML attributes, and replaces all current children with it.
 */
package com.prironia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prironia.maps.MapFactory;

import net.syvodor.maps.MapContainerView;

public class MapSwitchView extends FrameLayout {

    private final AttributeSet attrs;

    /**
     * Null until the first switchView, which is what isMapAvailable checks.
     */
    private MapContainerView mapContainerView;

    public MapSwitchView(Context context) {
        this(context, null);
    }

    public MapSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
    }

    public MapContainerView switchView(Context context, MapFactory factory) {
        mapContainerView = factory.createMapContainerView(context, attrs);

        removeAllViews();
        addView(mapContainerView);
        return mapContainerView;
    }

    public MapContainerView getCurrentMapContainerView() {
        return mapContainerView;
    }

    public boolean isMapAvailable() {
        return mapContainerView != null;
    }

}
