/*
 * Turns the motion_panel layout into a typed holder of its root MotionLayout and twelve child
 * views, so callers reach each view through a field instead of looking it up by id. inflate
 * delegates to inflateWithParent, which inflates the layout, optionally attaches it, and hands the
 * root to bind. bind looks up every required child in a fixed order and either builds the holder
 * or throws naming the first id it could not find. Instances never change once built, and no state
 * is kept between calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import feature.map.panel.R;

public final class MotionPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same cast root as motionRoot, so this field and
     * motionRoot always refer to one view.
     */
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final MotionLayout motionRoot;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView bottomText;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final ShapeableImageView photo;

    @NonNull
    public final AppCompatTextView caption;

    @NonNull
    public final ShapeableImageView thumbnail;

    @NonNull
    public final ShapeableImageView badgeImage;

    @NonNull
    public final AppCompatTextView iconText;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final ShapeableImageView iconImage;

    @NonNull
    public final ShapeableImageView bottomImage;

    @NonNull
    public final ImageFilterView filter;

    /**
     * Private so that only bind creates instances, which means every argument has already been
     * found non-null; the constructor only stores them.
     */
    private MotionPanelBinding(
            @NonNull MotionLayout rootView,
            @NonNull MotionLayout motionRoot,
            @NonNull View divider,
            @NonNull AppCompatTextView bottomText,
            @NonNull AppCompatTextView label,
            @NonNull ShapeableImageView photo,
            @NonNull AppCompatTextView caption,
            @NonNull ShapeableImageView thumbnail,
            @NonNull ShapeableImageView badgeImage,
            @NonNull AppCompatTextView iconText,
            @NonNull AppCompatTextView badgeText,
            @NonNull ShapeableImageView iconImage,
            @NonNull ShapeableImageView bottomImage,
            @NonNull ImageFilterView filter) {
        this.rootView = rootView;
        this.motionRoot = motionRoot;
        this.divider = divider;
        this.bottomText = bottomText;
        this.label = label;
        this.photo = photo;
        this.caption = caption;
        this.thumbnail = thumbnail;
        this.badgeImage = badgeImage;
        this.iconText = iconText;
        this.badgeText = badgeText;
        this.iconImage = iconImage;
        this.bottomImage = bottomImage;
        this.filter = filter;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must place getRoot() in a hierarchy itself.
     */
    @NonNull
    public static MotionPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * on it.
     */
    @NonNull
    public static MotionPanelBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and attaching afterwards lets the inflater still build layout
        // params from parent while keeping the inflated MotionLayout as root; with attach true,
        // inflate would return the parent instead, and bind could not cast it.
        View root = inflater.inflate(
                R.layout.motion_panel,
                parent,
                false);
        // Attaching happens before bind, but bind searches under root, so its lookups give the
        // same result either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MotionPanelBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null the code after the
        // nested ifs still knows which view was missing. The order is photo, caption, thumbnail,
        // label, divider, filter, badge_image, badge_text, icon_image, icon_text, bottom_image,
        // bottom_text, and only the first missing one is reported.
        int id = R.id.photo;
        ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
        if (photo != null) {
            id = R.id.caption;
            AppCompatTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption != null) {
                id = R.id.thumbnail;
                ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
                if (thumbnail != null) {
                    id = R.id.label;
                    AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        // The root is cast rather than looked up; a root that is not a
                        // MotionLayout fails here with ClassCastException, but only after the
                        // first four lookups succeeded.
                        MotionLayout motionRoot = (MotionLayout) rootView;
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = R.id.filter;
                            ImageFilterView filter = ViewBindings.findChildViewById(rootView, id);
                            if (filter != null) {
                                id = R.id.badge_image;
                                ShapeableImageView badgeImage = ViewBindings.findChildViewById(
                                        rootView, id);
                                if (badgeImage != null) {
                                    id = R.id.badge_text;
                                    AppCompatTextView badgeText = ViewBindings.findChildViewById(
                                            rootView, id);
                                    if (badgeText != null) {
                                        id = R.id.icon_image;
                                        ShapeableImageView iconImage = ViewBindings.findChildViewById(
                                                rootView, id);
                                        if (iconImage != null) {
                                            id = R.id.icon_text;
                                            AppCompatTextView iconText = ViewBindings.findChildViewById(
                                                    rootView, id);
                                            if (iconText != null) {
                                                id = R.id.bottom_image;
                                                ShapeableImageView bottomImage = ViewBindings.findChildViewById(
                                                        rootView, id);
                                                if (bottomImage != null) {
                                                    id = R.id.bottom_text;
                                                    AppCompatTextView bottomText =
                                                            ViewBindings.findChildViewById(
                                                                    rootView, id);
                                                    if (bottomText != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view.
                                                        return new MotionPanelBinding(
                                                                (MotionLayout) rootView,
                                                                motionRoot,
                                                                divider,
                                                                bottomText,
                                                                label,
                                                                photo,
                                                                caption,
                                                                thumbnail,
                                                                badgeImage,
                                                                iconText,
                                                                badgeText,
                                                                iconImage,
                                                                bottomImage,
                                                                filter);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if photo, caption and thumbnail exist but label does not, id still equals
        // R.id.label, getResourceName returns its package-qualified name, and the exception
        // message ends with that name. getResourceName throws Resources.NotFoundException instead
        // if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
