/*
 * Binds the panel_badge layout: inflate builds the view tree, and bind finds four required
 * children by ID and wraps them, with the ConstraintLayout root, in a holder whose fields never
 * change. Binding is all or nothing, since any missing child ends bind with a NullPointerException
 * that names the ID, so no holder ever exists with a view left unset.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

public final class PanelBadgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final ImageView arrowImage;

    private PanelBadgeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.badgeImage = imageView;
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.arrowImage = imageView2;
    }

    @NonNull
    public static PanelBadgeBinding bind(@NonNull View view) {
        // i is set just before each lookup, so when a lookup returns null it still holds the ID
        // that failed; for example, if badge_image is found but badge_primary_text is not, the
        // exception names badge_primary_text.
        int i = R.id.badge_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.badge_primary_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.badge_secondary_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.badge_arrow;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        // The root is cast without a check, so a layout whose root is not a
                        // ConstraintLayout fails here with ClassCastException, not with the
                        // missing-view message.
                        return new PanelBadgeBinding((ConstraintLayout) view, imageView, textView, textView2, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PanelBadgeBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent while still returning the new view itself, which is what bind needs.
        View inflate = layoutInflater.inflate(R.layout.panel_badge, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
