/*
 * Binds the main trips screen, whose root is a LinearLayout. bind finds five required children in
 * a fixed order: content frame, list, included frame, sticky message and refresh layout. It wraps
 * the included frame in its own FrameTextBinding and stores everything in public final fields.
 * inflate passes no parent to inflateWithParent, which builds the layout and delegates to bind.
 * Binding stops at the first missing child, and the exception names that ID.
 */
package ui.trips.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.FrameTextBinding;

import feature.trips.main.R;

import gardania.ui.GardaNia;

public final class TripsMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameTextBinding includedBinding;

    @NonNull
    public final RecyclerView list;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final GardaNia gardaNia;

    /**
     * container is the same view object as the private root, exposed through a public field.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private TripsMainBinding(@NonNull LinearLayout root, @NonNull FrameLayout contentFrame,
                @NonNull RecyclerView list, @NonNull FrameTextBinding includedBinding, @NonNull GardaNia gardaNia,
                @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout container) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.list = list;
        this.includedBinding = includedBinding;
        this.gardaNia = gardaNia;
        this.refreshLayout = refreshLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TripsMainBinding bind(@NonNull View view) {
        // id holds the ID of the child being looked up. For example, if content_frame and the list
        // are found but included_frame is null, the message names included_frame.
        int id;
        missingId:
        {
            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
            if (contentFrame != null) {
                // The list is found under the platform ID android.R.id.list, not an app-defined
                // ID.
                id = android.R.id.list;
                RecyclerView list = ViewBindings.findChildViewById(view, id);
                if (list != null) {
                    id = R.id.included_frame;
                    View frameText = ViewBindings.findChildViewById(view, id);
                    if (frameText != null) {
                        // The included child is bound through its own binding class, so its inner
                        // views are reached via includedBinding rather than through fields here.
                        FrameTextBinding includedBinding = FrameTextBinding.bind(frameText);
                        id = R.id.sticky_message;
                        // The sticky_message child is assigned to the gardaNia field; the generic
                        // lookup casts it to GardaNia on assignment.
                        GardaNia gardaNia = ViewBindings.findChildViewById(view, id);
                        if (gardaNia != null) {
                            id = R.id.refresh_layout;
                            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                            if (refreshLayout != null) {
                                // Both root and container receive this same cast view, so a
                                // non-LinearLayout root throws ClassCastException.
                                LinearLayout container = (LinearLayout) view;
                                return new TripsMainBinding((LinearLayout) view, contentFrame, list,
                                        includedBinding, gardaNia, refreshLayout,
                                        container);
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; control passes to the error path.
            break missingId;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TripsMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the inflated root gets no layout parameters from
        // any parent.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TripsMainBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the view is added to parent only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.trips_main, parent, false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
