/*
 * Binds the panel_search_bar layout, whose root is a MotionLayout: inflate builds the view tree
 * and bind finds the title, back image, header, clear image, edit field, hint and an inner
 * ConstraintLayout by ID. Lookups run in a fixed order, and the first null ends binding with a
 * NullPointerException that names that ID. The MotionLayout root is stored twice, as the private
 * root and as motionContainer, so both refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

public final class PanelSearchBarBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView headerText;

    /**
     * Not looked up by ID: bind passes the cast root here, so this is the same MotionLayout that
     * getRoot returns.
     */
    @NonNull
    public final MotionLayout motionContainer;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final TextView hintText;

    /**
     * A ConstraintLayout found by ID under the root, and so a separate view from the MotionLayout
     * root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    private PanelSearchBarBinding(@NonNull MotionLayout motionLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull MotionLayout motionLayout2, @NonNull ImageView imageView2, @NonNull AppCompatEditText appCompatEditText, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout) {
        this.rootLayout = motionLayout;
        this.titleText = appCompatTextView;
        this.backImage = imageView;
        this.headerText = textView;
        this.motionContainer = motionLayout2;
        this.clearImage = imageView2;
        this.searchInput = appCompatEditText;
        this.hintText = textView2;
        this.contentLayout = constraintLayout;
    }

    @NonNull
    public static PanelSearchBarBinding bind(@NonNull View view) {
        int i = R.id.search_bar_title;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.search_bar_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.search_bar_header;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // The root is cast after three lookups have succeeded, so a root that is not a
                    // MotionLayout throws ClassCastException only at this step.
                    MotionLayout motionLayout = (MotionLayout) view;
                    i = R.id.search_bar_clear;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.search_bar_input;
                        // The cast requires an AppCompatEditText or a subclass at
                        // search_bar_input; a plain EditText there would throw ClassCastException.
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                        if (appCompatEditText != null) {
                            i = R.id.search_bar_hint;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.search_bar_content;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (constraintLayout != null) {
                                    // motionLayout is passed in both the first and the fifth
                                    // positions, once as the root and once for motionContainer.
                                    // Argument order decides the fields, because several
                                    // parameters share a type.
                                    return new PanelSearchBarBinding(motionLayout, appCompatTextView, imageView, textView, motionLayout, imageView2, appCompatEditText, textView2, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the first lookup that returned null; if only search_bar_content is
        // missing, that is the ID shown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PanelSearchBarBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that the MotionLayout itself is returned and bound. When z is
        // true, viewGroup must be non-null, since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.panel_search_bar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return this.rootLayout;
    }
}
