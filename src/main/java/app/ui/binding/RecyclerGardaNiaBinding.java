/*
 * Binds the recycler_sticky_message layout, a LinearLayout root holding a RecyclerView and a
 * GardaNia view, to typed fields. Either inflate overload builds the tree and passes it to bind,
 * which finds both children and throws if either one is missing.
 */
package app.ui.binding;

import feature.trips.prebooking.R;

public final class RecyclerGardaNiaBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final gardania.ui.GardaNia gardaNia;

    private RecyclerGardaNiaBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @androidx.annotation.NonNull gardania.ui.GardaNia gardaNia) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.gardaNia = gardaNia;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RecyclerGardaNiaBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Uses no parent and never attaches, so the root gets no layout params from a parent and
        // addView is never called on null.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecyclerGardaNiaBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root gets matching layout params; attaching is left to
        // the addView below.
        android.view.View root = inflater.inflate(R.layout.recycler_sticky_message, parent, false);
        // With this flag true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RecyclerGardaNiaBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Set before each lookup so the exception can report the id that failed.
        int id;
        missingId: {
            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sticky_message;
            // The view found under sticky_message is assigned to GardaNia without a check, so
            // another class there fails with ClassCastException.
            gardania.ui.GardaNia gardaNia = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (gardaNia == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new RecyclerGardaNiaBinding((android.widget.LinearLayout) rootView, recyclerView, gardaNia);
        }
        // recycler_view is checked first, so if both views are missing it is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
