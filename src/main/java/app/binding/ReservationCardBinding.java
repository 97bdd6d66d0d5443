/*
 * Gives typed access to the reservation_card layout: a CardView root plus thirteen descendants
 * found by id, among them a ReservationMessageView and a plain View for the overnight reservation.
 * inflate inflates the layout, optionally attaches it to a parent, and passes the root to bind.
 * bind checks each id in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first id it could not find. Only the three-argument inflate
 * exists here, so every caller states parent and attachment explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

import reservation.ui.ReservationMessageView;

/**
 * Binds the reservation card layout, whose root is a CardView; all fourteen child views are
 * required.
 */
public final class ReservationCardBinding implements ViewBinding {
    /**
     * Same object as cardView, because bind casts the one root view for both; getRoot returns it.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout actionRow;

    /**
     * Declared with a custom type, so the layout must hold a ReservationMessageView, or a
     * subclass, at message_view; any other view class fails at the assignment in bind with
     * ClassCastException.
     */
    @NonNull
    public final ReservationMessageView messageView;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView secondaryIcon;

    // the message hub panel's overnight reservation and notification description
    @NonNull
    public final View overnightReservation;

    /**
     * Looked up last, so it is reported missing only when every other view was found.
     */
    @NonNull
    public final TextView accountNotificationDescription;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private ReservationCardBinding(
            @NonNull CardView rootView,
            @NonNull CardView cardView,
            @NonNull TextView subtitle,
            @NonNull TextView title,
            @NonNull ImageView icon,
            @NonNull ConstraintLayout container,
            @NonNull LinearLayout actionRow,
            @NonNull ReservationMessageView messageView,
            @NonNull TextView status,
            @NonNull TextView badge,
            @NonNull TextView date,
            @NonNull TextView time,
            @NonNull ImageView secondaryIcon,
            @NonNull View overnightReservation,
            @NonNull TextView accountNotificationDescription) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.subtitle = subtitle;
        this.title = title;
        this.icon = icon;
        this.container = container;
        this.actionRow = actionRow;
        this.messageView = messageView;
        this.status = status;
        this.badge = badge;
        this.date = date;
        this.time = time;
        this.secondaryIcon = secondaryIcon;
        this.overnightReservation = overnightReservation;
        this.accountNotificationDescription = accountNotificationDescription;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * parent may be null only with attachToParent false, since attaching calls parent.addView;
     * when a parent is given, the inflater still uses it to build the root's layout params.
     */
    @NonNull
    public static ReservationCardBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and then adding the view keeps root as the card itself; with attach
        // true, inflate would return the parent, and bind's cast to CardView would fail.
        View root = inflater.inflate(
                R.layout.reservation_card,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReservationCardBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that it names the view that failed. Each lookup
        // returns null when the id is absent, but a view of the wrong class fails at its
        // assignment with ClassCastException rather than the missing-view message.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.secondary_icon;
                ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
                if (secondaryIcon != null) {
                    id = R.id.subtitle;
                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        id = R.id.status;
                        TextView status = ViewBindings.findChildViewById(rootView, id);
                        if (status != null) {
                            id = R.id.date;
                            TextView date = ViewBindings.findChildViewById(rootView, id);
                            if (date != null) {
                                id = R.id.time;
                                TextView time = ViewBindings.findChildViewById(rootView, id);
                                if (time != null) {
                                    id = R.id.container;
                                    ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                                    if (container != null) {
                                        // The root is cast only after eight lookups, so a layout
                                        // whose root is not a CardView but which lacks, say, date
                                        // reports date missing rather than throwing
                                        // ClassCastException.
                                        CardView cardView = (CardView) rootView;
                                        id = R.id.action_row;
                                        LinearLayout actionRow = ViewBindings.findChildViewById(
                                                rootView, id);
                                        if (actionRow != null) {
                                            id = R.id.message_view;
                                            ReservationMessageView messageView = ViewBindings.findChildViewById(
                                                    rootView, id);
                                            if (messageView != null) {
                                                id = R.id.badge;
                                                TextView badge = ViewBindings.findChildViewById(rootView, id);
                                                if (badge != null) {
                                                    // the message hub panel's views
                                                    id = R.id.overnight_reservation;
                                                    View overnightReservation = ViewBindings.findChildViewById(rootView, id);
                                                    if (overnightReservation != null) {
                                                        id = R.id.account_notification_description;
                                                        TextView accountNotificationDescription = ViewBindings.findChildViewById(rootView, id);
                                                        if (accountNotificationDescription != null) {
                                                            // Arguments follow the constructor's order, not the
                                                            // lookup order; since many are TextViews, swapping
                                                            // two here would still compile but bind the wrong
                                                            // views.
                                                            return new ReservationCardBinding(
                                                                    (CardView) rootView,
                                                                    cardView,
                                                                    subtitle,
                                                                    title,
                                                                    icon,
                                                                    container,
                                                                    actionRow,
                                                                    messageView,
                                                                    status,
                                                                    badge,
                                                                    date,
                                                                    time,
                                                                    secondaryIcon,
                                                                    overnightReservation,
                                                                    accountNotificationDescription);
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
        // getResourceName turns the failing id into its package-qualified name for the message; it
        // throws Resources.NotFoundException instead if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
