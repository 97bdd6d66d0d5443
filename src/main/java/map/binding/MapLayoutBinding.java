/*
 * Binds the map_layout resource, whose root view is itself a MapView, to a typed holder. inflate
 * builds the view and passes it to bind, which casts the root and stores the same object as both
 * the root and mapView.
 */
package map.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import feature.main.R;

import map.MapView;

public final class MapLayoutBinding implements ViewBinding {
    @NonNull
    private final MapView rootView;

    @NonNull
    public final MapView mapView;

    private MapLayoutBinding(
            @NonNull MapView rootView,
            @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public MapView getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added by hand afterwards, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.map_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a MapView.
        MapView mapView = (MapView) rootView;

        return new MapLayoutBinding((MapView) rootView, mapView);
    }
}
