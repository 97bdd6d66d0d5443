/*
 * Turns the round_trip_panel layout into a typed holder of its CoordinatorLayout root and eleven
 * descendants, including two RoundTripConditionViews, the scroll container and the header and
 * footer texts. inflate delegates to inflateWithParent, which inflates the layout, optionally
 * attaches it to a parent, and then calls bind. bind looks up each child by id in a fixed order,
 * casts the root last, and either returns the holder or throws naming the first missing id. The
 * holder never changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import feature.map.panel.R;

import view.RoundTripConditionView;

public final class RoundTripPanelBinding implements ViewBinding {
    /**
     * The only private field; getRoot returns it, and unlike the children it is cast from the view
     * passed to bind rather than looked up.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * firstCondition and secondCondition share the RoundTripConditionView type, so only their ids
     * tell them apart; mixing them up in bind would still compile.
     */
    @NonNull
    public final RoundTripConditionView firstCondition;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final RoundTripConditionView secondCondition;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final TextView footerSubtitle;

    @NonNull
    public final TextView footerTitle;

    @NonNull
    public final TextView headerSubtitle;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView footerIcon;

    /**
     * Private so that instances come only from bind, after all eleven children were found.
     */
    private RoundTripPanelBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull FrameLayout contentFrame,
            @NonNull RoundTripConditionView firstCondition,
            @NonNull NestedScrollView scroll,
            @NonNull RoundTripConditionView secondCondition,
            @NonNull ConstraintLayout footer,
            @NonNull TextView footerSubtitle,
            @NonNull TextView footerTitle,
            @NonNull TextView headerSubtitle,
            @NonNull TextView headerTitle,
            @NonNull ImageView footerIcon) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.firstCondition = firstCondition;
        this.scroll = scroll;
        this.secondCondition = secondCondition;
        this.footer = footer;
        this.footerSubtitle = footerSubtitle;
        this.footerTitle = footerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
        this.footerIcon = footerIcon;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy and
     * may find that the root has no container layout params yet.
     */
    @NonNull
    public static RoundTripPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    @NonNull
    public static RoundTripPanelBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps the CoordinatorLayout as the returned root while still
        // letting parent supply layout params; attach true would return the parent, which bind
        // could not cast.
        View root = inflater.inflate(
                R.layout.round_trip_panel,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundTripPanelBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the error path knows which one failed. The
        // order is app_bar, content_frame, first_condition, scroll, second_condition,
        // header_title, header_subtitle, footer, footer_icon, footer_title, footer_subtitle.
        int id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame != null) {
                id = R.id.first_condition;
                RoundTripConditionView firstCondition = ViewBindings.findChildViewById(
                        rootView, id);
                if (firstCondition != null) {
                    id = R.id.scroll;
                    NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
                    if (scroll != null) {
                        id = R.id.second_condition;
                        RoundTripConditionView secondCondition =
                                ViewBindings.findChildViewById(rootView, id);
                        if (secondCondition != null) {
                            id = R.id.header_title;
                            TextView headerTitle = ViewBindings.findChildViewById(
                                    rootView, id);
                            if (headerTitle != null) {
                                id = R.id.header_subtitle;
                                TextView headerSubtitle = ViewBindings.findChildViewById(
                                        rootView, id);
                                if (headerSubtitle != null) {
                                    id = R.id.footer;
                                    ConstraintLayout footer = ViewBindings.findChildViewById(
                                            rootView, id);
                                    if (footer != null) {
                                        id = R.id.footer_icon;
                                        ImageView footerIcon =
                                                ViewBindings.findChildViewById(rootView, id);
                                        if (footerIcon != null) {
                                            id = R.id.footer_title;
                                            TextView footerTitle = ViewBindings.findChildViewById(
                                                    rootView, id);
                                            if (footerTitle != null) {
                                                id = R.id.footer_subtitle;
                                                TextView footerSubtitle = ViewBindings.findChildViewById(
                                                        rootView, id);
                                                if (footerSubtitle != null) {
                                                    // The root is cast only here, after all eleven
                                                    // lookups, so a root that is not a CoordinatorLayout
                                                    // throws ClassCastException only when every child
                                                    // was found; any missing child is reported first.
                                                    return new RoundTripPanelBinding(
                                                            (CoordinatorLayout) rootView,
                                                            appBar,
                                                            contentFrame,
                                                            firstCondition,
                                                            scroll,
                                                            secondCondition,
                                                            footer,
                                                            footerSubtitle,
                                                            footerTitle,
                                                            headerSubtitle,
                                                            headerTitle,
                                                            footerIcon);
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
        // Example: if second_condition is found but header_title is not, the lookups stop there,
        // id is R.id.header_title, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
