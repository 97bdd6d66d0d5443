/*
 * Binds the loading_buttons layout, a FrameLayout holding a ButtonWithLoading and a
 * ButtonWithLoadingSecondary, to typed fields. inflate creates the tree and passes it to bind.
 * bind finds both buttons below the root, in that order, and throws on the first one it cannot
 * find.
 */
package app.ui.binding;

import feature.trips.prebooking.R;

public final class LoadingButtonsBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final view.ButtonWithLoading loadingButton;

    @androidx.annotation.NonNull
    public final view.ButtonWithLoadingSecondary secondaryButton;

    private LoadingButtonsBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView, @androidx.annotation.NonNull view.ButtonWithLoading loadingButton, @androidx.annotation.NonNull view.ButtonWithLoadingSecondary secondaryButton) {
        this.rootView = rootView;
        this.loadingButton = loadingButton;
        this.secondaryButton = secondaryButton;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LoadingButtonsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent without being attached, so it picks up layout
        // params from the parent; the addView below attaches it only on request.
        android.view.View root = inflater.inflate(R.layout.loading_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LoadingButtonsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Tracks the id being looked up, so the exception can name the missing button.
        int id;
        missingId: {
            id = R.id.loading_button;
            view.ButtonWithLoading loadingButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            // The found view is assigned to the custom button type without a check, so a view with
            // this id of another class would fail with ClassCastException.
            view.ButtonWithLoadingSecondary secondaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            return new LoadingButtonsBinding((android.widget.FrameLayout) rootView, loadingButton, secondaryButton);
        }
        // Both buttons are required; the first absent one, loading_button before secondary_button,
        // is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
