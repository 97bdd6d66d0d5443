package maps.wrapper;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

/**
 * Delegate class for adding map objects by applying the corresponding options.
 */
public class MapObjectFactory
{
    /**
     * All map objects are created through this delegate rather than directly on a map.
     */
    private final GoogleMap mapDelegate;

    public MapObjectFactory(GoogleMap mapDelegate)
    {
        this.mapDelegate = mapDelegate;
    }

    /**
     * Add a circle to the map, for the given options.
     * @return The newly added circle
     */
    public Circle addCircle(CircleOptions circleOptions)
    {
        // Returns the circle created by the delegate for these options.
        return mapDelegate.addCircle(circleOptions);
    }

    /**
     * Add a marker to the map, for the given options.
     * @return The newly added marker
     */
    public Marker addMarker(MarkerOptions markerOptions)
    {
        // Returns the marker created by the delegate for these options.
        return mapDelegate.addMarker(markerOptions);
    }

    /**
     * Add a polygon to the map, for the given options.
     * @return The newly added polygon
     */
    public Polygon addPolygon(PolygonOptions polygonOptions)
    {
        // Returns the polygon created by the delegate for these options.
        return mapDelegate.addPolygon(polygonOptions);
    }
}
