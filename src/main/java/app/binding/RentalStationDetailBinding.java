/*
 * Binds the rental station detail layout, rooted at a ScrollView, to an object holding its date
 * picker, bottom sheet, text views, sections, icon and login button as final fields. inflate
 * builds the tree from the layout and passes it to bind. bind fetches each child in a fixed order,
 * stops at the first absent one, and otherwise builds the instance through the private
 * constructor. The root view appears twice in the result, as the private root and as the public
 * scrollView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

import map.panel.ui.altaVan.ui.RentalStationBottomSheet;
import map.panel.ui.altaVan.ui.datePicker.RentalStationDatePicker;

/**
 * Binding for the rental station detail screen, rooted at a ScrollView. All eighteen children are
 * required. bind either returns a fully populated instance or throws, naming the first view that
 * is missing.
 */
public final class RentalStationDetailBinding implements ViewBinding {
    /**
     * This is identical to scrollView, because both receive the same rootView cast to ScrollView.
     */
    @NonNull
    private final ScrollView root;

    /**
     * findChildViewById returns this already typed. The view in the layout must therefore be a
     * RentalStationDatePicker or a subclass, or the assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final RentalStationDatePicker datePicker;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout section1;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView value1;

    @NonNull
    public final LinearLayout section2;

    @NonNull
    public final TextView label2;

    @NonNull
    public final LinearLayout section3;

    @NonNull
    public final RentalStationBottomSheet bottomSheet;

    /**
     * This is not a child looked up by id but the root view itself, so it can never be named in
     * the missing-id message.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView footer;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView note;

    // the station panel's login button and the station's info card with its name and address
    @NonNull
    public final Button loginButton;

    @NonNull
    public final LinearLayout stationInfoCard;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView label3;

    private RentalStationDetailBinding(
            @NonNull ScrollView root,
            @NonNull RentalStationDatePicker datePicker,
            @NonNull TextView title,
            @NonNull LinearLayout section1,
            @NonNull TextView label1,
            @NonNull TextView value1,
            @NonNull LinearLayout section2,
            @NonNull TextView label2,
            @NonNull LinearLayout section3,
            @NonNull RentalStationBottomSheet bottomSheet,
            @NonNull ScrollView scrollView,
            @NonNull TextView footer,
            @NonNull RelativeLayout contentLayout,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView icon,
            @NonNull TextView note,
            @NonNull Button loginButton,
            @NonNull LinearLayout stationInfoCard,
            @NonNull TextView label,
            @NonNull TextView label3
    ) {
        this.root = root;
        this.datePicker = datePicker;
        this.title = title;
        this.section1 = section1;
        this.label1 = label1;
        this.value1 = value1;
        this.section2 = section2;
        this.label2 = label2;
        this.section3 = section3;
        this.bottomSheet = bottomSheet;
        this.scrollView = scrollView;
        this.footer = footer;
        this.contentLayout = contentLayout;
        this.constraintLayout = constraintLayout;
        this.icon = icon;
        this.note = note;
        this.loginButton = loginButton;
        this.stationInfoCard = stationInfoCard;
        this.label = label;
        this.label3 = label3;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static RentalStationDetailBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so the value set just before a failed lookup is still
        // readable after the break.
        int id;
        // Each lookup leaves the block with the id of the first missing view.
        missingId:
        {
            // The lookups run in the order written, and that order decides which id is reported
            // when several are absent. For example, with both rental_title and rental_footer
            // missing, the message names rental_title.
            id = R.id.rental_date_picker;
            RentalStationDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.rental_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.rental_section1;
            LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
            if (section1 == null) {
                break missingId;
            }

            id = R.id.rental_label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.rental_value1;
            TextView value1 = ViewBindings.findChildViewById(rootView, id);
            if (value1 == null) {
                break missingId;
            }

            id = R.id.rental_section2;
            LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
            if (section2 == null) {
                break missingId;
            }

            id = R.id.rental_label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.rental_section3;
            LinearLayout section3 = ViewBindings.findChildViewById(rootView, id);
            if (section3 == null) {
                break missingId;
            }

            id = R.id.rental_bottom_sheet;
            RentalStationBottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            // The cast sits after the bottom sheet check. For a root that is not a ScrollView, the
            // nine earlier lookups still run first, and a missing view among them is reported
            // instead of the ClassCastException.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.rental_footer;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.rental_content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rental_constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.rental_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.rental_note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.rental_login_button;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.rental_station_info_card;
            LinearLayout stationInfoCard = ViewBindings.findChildViewById(rootView, id);
            if (stationInfoCard == null) {
                break missingId;
            }

            id = R.id.rental_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.rental_label3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            // rootView is cast again here and passed as root, while the earlier cast went to
            // scrollView, so both fields refer to one object.
            return new RentalStationDetailBinding((ScrollView) rootView, datePicker, title, section1, label1, value1, section2, label2, section3, bottomSheet, scrollView, footer, contentLayout, constraintLayout, icon, note, loginButton, stationInfoCard, label, label3);
        }
        // Only reachable through a break. id holds the value assigned just before the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RentalStationDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is never forwarded to inflate. parent only provides layout parameters,
        // and attaching happens below, so bind is given the ScrollView root and not the parent.
        View root = inflater.inflate(R.layout.rental_station_detail, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
