/*
 * Binds the panel_details layout by looking up 33 child views by ID under a ConstraintLayout root
 * and keeping them in one holder. inflate builds the view tree and passes it to bind. bind checks
 * each lookup in a fixed order, nesting one null check per view, and builds the holder only once
 * the final bottom padding view is found. The first ID that cannot be found is reported in a
 * NullPointerException, so a partly bound holder is never returned. The root is kept twice, as the
 * private root and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

import map.panel.ui.PanelHandView;

import view.ButtonWithLoading;
import view.Divider;

public final class PanelDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Group: visibility set on it is applied to every view it references, so it
     * can show or hide several views at once.
     */
    @NonNull
    public final Group detailsGroup;

    /**
     * Typed as plain View because bind does no cast for this lookup; any view class at this ID
     * satisfies it, and the same holds for the other separators and the bottom padding view.
     */
    @NonNull
    public final View firstSeparator;

    @NonNull
    public final View secondSeparator;

    /**
     * The cast in bind requires the element at this ID to be a ButtonWithLoading or a subclass of
     * it; any other class throws ClassCastException during binding.
     */
    @NonNull
    public final ButtonWithLoading loadingButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final View headerSeparator;

    @NonNull
    public final View footerSeparator;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView durationText;

    /**
     * A second Group, distinct from detailsGroup; its visibility likewise carries over to the
     * views it references.
     */
    @NonNull
    public final Group extraGroup;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final ImageView tertiaryIcon;

    /**
     * A Guideline only gives other views a position to attach to and draws nothing. bind still
     * requires it, so removing it from the layout makes binding fail.
     */
    @NonNull
    public final Guideline startGuideline;

    /**
     * Never looked up by ID: bind fills this field with the cast root, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Divider topDivider;

    @NonNull
    public final TextView headerText;

    /**
     * Found through R.id.panel_hand, the same ID that PanelLocationBinding uses for its
     * PanelHandView.
     */
    @NonNull
    public final PanelHandView handView;

    @NonNull
    public final Divider bottomDivider;

    /**
     * Required like startGuideline; both Guideline lookups must succeed for binding to finish.
     */
    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView footerSubtext;

    @NonNull
    public final TextView footerLabel;

    // the gas station panel's fueling views (its pin and how-to, the digital fueling actions),
    // its distance and the padding below it
    @NonNull
    public final Group fuelingInfoGroup;

    /**
     * This field and the five around it, from fuelingInfoGroup to bottomPaddingView, are filled
     * through the conditional chain at the end of bind. They are still required, because a null
     * anywhere in that chain reaches the same exception.
     */
    @NonNull
    public final TextView fuelCardPin;

    @NonNull
    public final Group actionsGroup;

    @NonNull
    public final Button howToFuelButton;

    @NonNull
    public final TextView distanceToGasStation;

    @NonNull
    public final View bottomPaddingView;

    /**
     * Private, so instances come only from bind or inflate. It stores each argument in the
     * matching field without checks and relies on bind having rejected nulls. Many parameters
     * share a type, so argument order alone decides which view lands in which field.
     */
    private PanelDetailsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Group group, @NonNull View view, @NonNull View view2, @NonNull ButtonWithLoading buttonWithLoading, @NonNull Button button, @NonNull View view3, @NonNull View view4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull Group group2, @NonNull TextView textView6, @NonNull Button button2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull Guideline guideline, @NonNull ConstraintLayout constraintLayout2, @NonNull Divider divider, @NonNull TextView textView7, @NonNull PanelHandView panelHandView, @NonNull Divider divider2, @NonNull Guideline guideline2, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull Group group3, @NonNull TextView textView11, @NonNull Group group4, @NonNull Button button3, @NonNull TextView textView12, @NonNull View view5) {
        this.rootLayout = constraintLayout;
        this.detailsGroup = group;
        this.firstSeparator = view;
        this.secondSeparator = view2;
        this.loadingButton = buttonWithLoading;
        this.cancelButton = button;
        this.headerSeparator = view3;
        this.footerSeparator = view4;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.addressText = textView3;
        this.distanceText = textView4;
        this.durationText = textView5;
        this.extraGroup = group2;
        this.noteText = textView6;
        this.actionButton = button2;
        this.primaryIcon = imageView;
        this.secondaryIcon = imageView2;
        this.tertiaryIcon = imageView3;
        this.startGuideline = guideline;
        this.contentLayout = constraintLayout2;
        this.topDivider = divider;
        this.headerText = textView7;
        this.handView = panelHandView;
        this.bottomDivider = divider2;
        this.endGuideline = guideline2;
        this.footerText = textView8;
        this.footerSubtext = textView9;
        this.footerLabel = textView10;
        this.fuelingInfoGroup = group3;
        this.fuelCardPin = textView11;
        this.actionsGroup = group4;
        this.howToFuelButton = button3;
        this.distanceToGasStation = textView12;
        this.bottomPaddingView = view5;
    }

    @NonNull
    public static PanelDetailsBinding bind(@NonNull View view) {
        // i is reassigned before every lookup so that, when one returns null, the throw at the end
        // can name that exact ID.
        int i = R.id.details_group;
        Group group = (Group) ViewBindings.findChildViewById(view, i);
        if (group != null) {
            i = R.id.details_first_separator;
            View findChildViewById = ViewBindings.findChildViewById(view, i);
            if (findChildViewById != null) {
                i = R.id.details_second_separator;
                View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                if (findChildViewById2 != null) {
                    i = R.id.details_loading_button;
                    ButtonWithLoading buttonWithLoading = (ButtonWithLoading) ViewBindings.findChildViewById(view, i);
                    if (buttonWithLoading != null) {
                        i = R.id.details_cancel_button;
                        Button button = (Button) ViewBindings.findChildViewById(view, i);
                        if (button != null) {
                            i = R.id.details_header_separator;
                            View findChildViewById3 = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById3 != null) {
                                i = R.id.details_footer_separator;
                                View findChildViewById4 = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById4 != null) {
                                    i = R.id.details_title;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.details_subtitle;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.details_address;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                i = R.id.details_distance;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView4 != null) {
                                                    i = R.id.details_duration;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView5 != null) {
                                                        i = R.id.details_extra_group;
                                                        Group group2 = (Group) ViewBindings.findChildViewById(view, i);
                                                        if (group2 != null) {
                                                            i = R.id.details_note;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView6 != null) {
                                                                i = R.id.details_action_button;
                                                                Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                                                                if (button2 != null) {
                                                                    i = R.id.details_primary_icon;
                                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (imageView != null) {
                                                                        i = R.id.details_secondary_icon;
                                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                        if (imageView2 != null) {
                                                                            i = R.id.details_tertiary_icon;
                                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                            if (imageView3 != null) {
                                                                                i = R.id.details_start_guideline;
                                                                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                                                                if (guideline != null) {
                                                                                    // The root is cast only after the first 19 lookups
                                                                                    // succeed, so a root that is not a ConstraintLayout
                                                                                    // throws ClassCastException at this point rather
                                                                                    // than earlier.
                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                    i = R.id.details_top_divider;
                                                                                    Divider divider = (Divider) ViewBindings.findChildViewById(view, i);
                                                                                    if (divider != null) {
                                                                                        i = R.id.details_header;
                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView7 != null) {
                                                                                            i = R.id.panel_hand;
                                                                                            PanelHandView panelHandView = (PanelHandView) ViewBindings.findChildViewById(view, i);
                                                                                            if (panelHandView != null) {
                                                                                                i = R.id.details_bottom_divider;
                                                                                                Divider divider2 = (Divider) ViewBindings.findChildViewById(view, i);
                                                                                                if (divider2 != null) {
                                                                                                    i = R.id.details_end_guideline;
                                                                                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                                                                                                    if (guideline2 != null) {
                                                                                                        i = R.id.details_footer;
                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (textView8 != null) {
                                                                                                            i = R.id.details_footer_subtext;
                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (textView9 != null) {
                                                                                                                i = R.id.details_footer_label;
                                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (textView10 != null) {
                                                                                                                    i = R.id.details_fueling_info_group;
                                                                                                                    Group group3 = (Group) ViewBindings.findChildViewById(view, i);
                                                                                                                    // From here each lookup runs only if the previous
                                                                                                                    // one returned non-null, and i advances to the next
                                                                                                                    // ID only in that case. After the first null, every
                                                                                                                    // later step yields null while i keeps the missing
                                                                                                                    // ID. For example, if details_actions_group is
                                                                                                                    // absent, group4 is null, then button3, textView12
                                                                                                                    // and view5 all become null, i stays at
                                                                                                                    // details_actions_group, and the exception names it.
                                                                                                                    i = group3 == null ? i : R.id.details_fuel_card_pin;
                                                                                                                    TextView textView11 = group3 == null ? null : (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    i = textView11 == null ? i : R.id.details_actions_group;
                                                                                                                    Group group4 = textView11 == null ? null : (Group) ViewBindings.findChildViewById(view, i);
                                                                                                                    i = group4 == null ? i : R.id.details_how_to_fuel_button;
                                                                                                                    Button button3 = group4 == null ? null : (Button) ViewBindings.findChildViewById(view, i);
                                                                                                                    i = button3 == null ? i : R.id.details_distance_to_gas_station;
                                                                                                                    TextView textView12 = button3 == null ? null : (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    i = textView12 == null ? i : R.id.details_bottom_padding;
                                                                                                                    View view5 = textView12 == null ? null : ViewBindings.findChildViewById(view, i);
                                                                                                                    // Only view5 is tested, because through the chain
                                                                                                                    // above it can be non-null only when group3,
                                                                                                                    // textView11, group4, button3 and textView12 were
                                                                                                                    // all found.
                                                                                                                    if (view5 != null) {
                                                                                                                        // constraintLayout is passed twice, once as the root
                                                                                                                        // and once for contentLayout. The order must match
                                                                                                                        // the constructor's parameters exactly, because
                                                                                                                        // swapping two TextViews would still compile and put
                                                                                                                        // views in the wrong fields.
                                                                                                                        return new PanelDetailsBinding(constraintLayout, group, findChildViewById, findChildViewById2, buttonWithLoading, button, findChildViewById3, findChildViewById4, textView, textView2, textView3, textView4, textView5, group2, textView6, button2, imageView, imageView2, imageView3, guideline, constraintLayout, divider, textView7, panelHandView, divider2, guideline2, textView8, textView9, textView10, group3, textView11, group4, button3, textView12, view5);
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
                    }
                }
            }
        }
        // Any failed check falls through to here. getResourceName turns the numeric ID held in i
        // into its full resource name, giving a readable message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PanelDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the new view and not the parent. The
        // parent is used only for layout params, and it may be null when z is false.
        View inflate = layoutInflater.inflate(R.layout.panel_details, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it. The view is
        // attached before bind runs, so a missing child still throws, but only after the view has
        // already been added to the parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout as contentLayout.
        return this.rootLayout;
    }
}
