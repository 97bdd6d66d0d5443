/*
 * Holds typed references to the app bar, the GardaNia view and the RecyclerView of the
 * vehicle_list layout, looked up once by bind. inflate builds the layout and hands its root to
 * bind, which throws if any of the three views is missing.
 */
package vehiclelist.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import feature.vehiclelist.R;

import gardania.ui.GardaNia;

public final class VehicleListBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final GardaNia gardaNia;

    @NonNull
    public final RecyclerView recyclerView;

    private VehicleListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull GardaNia gardaNia,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.gardaNia = gardaNia;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path. id still
        // holds the ID of the view that was not found, so the exception names it.
        missingId:
        {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.gardaNia;
            GardaNia gardaNia = (GardaNia) ViewBindings.findChildViewById(rootView, id);
            if (gardaNia == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself must be a CoordinatorLayout; any other type fails this cast with
            // ClassCastException.
            return new VehicleListBinding((CoordinatorLayout) rootView, appBarLayout, gardaNia,
                    recyclerView);
        }
        // Reached only by a break, after a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Always inflates without attaching, so the parent only supplies layout parameters. When
        // attachToParent is set, the view is added by hand afterwards, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.vehicle_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
