/*
 * View binding for the support contact screen. It inflates activity_contact, finds five child
 * views by id and keeps them in public final fields next to the LinearLayout root. bind checks the
 * ids in field order and throws a NullPointerException naming the first one missing, so a binding
 * exists only when all five views were found.
 */
package feature.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.contacts.R;
import view.MasterDetailTextView;

/**
 * Binding of the support screen's layout (activity_contact): its mail, phone and FAQ rows, the
 * zoom-in hint and the loading indicator.
 */
public final class ActivityContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MasterDetailTextView contactMail;

    @NonNull
    public final MasterDetailTextView contactPhone;

    @NonNull
    public final MasterDetailTextView contactFaq;

    @NonNull
    public final TextView zoomInHint;

    @NonNull
    public final ProgressBar contactLoadingIndicator;

    private ActivityContactBinding(@NonNull LinearLayout root, @NonNull MasterDetailTextView contactMail,
            @NonNull MasterDetailTextView contactPhone, @NonNull MasterDetailTextView contactFaq,
            @NonNull TextView zoomInHint, @NonNull ProgressBar contactLoadingIndicator) {
        this.root = root;
        this.contactMail = contactMail;
        this.contactPhone = contactPhone;
        this.contactFaq = contactFaq;
        this.zoomInHint = zoomInHint;
        this.contactLoadingIndicator = contactLoadingIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root's layout attributes from the XML
        // therefore get no parent to build LayoutParams, and the caller must add the view itself,
        // for example through setContentView.
        return bind(inflater.inflate(R.layout.activity_contact, null, false));
    }

    @NonNull
    public static ActivityContactBinding bind(@NonNull View rootView) {
        // Left unassigned at declaration. Every path to the throw sets it first, so the compiler
        // accepts its use there.
        int id;
        missingId: {
            id = R.id.contact_mail;
            MasterDetailTextView contactMail = ViewBindings.findChildViewById(rootView, id);
            if (contactMail == null) {
                break missingId;
            }
            id = R.id.contact_phone;
            MasterDetailTextView contactPhone = ViewBindings.findChildViewById(rootView, id);
            if (contactPhone == null) {
                break missingId;
            }
            id = R.id.contact_faq;
            MasterDetailTextView contactFaq = ViewBindings.findChildViewById(rootView, id);
            if (contactFaq == null) {
                break missingId;
            }
            id = R.id.zoom_in_hint;
            TextView zoomInHint = ViewBindings.findChildViewById(rootView, id);
            if (zoomInHint == null) {
                break missingId;
            }
            id = R.id.contact_loading_indicator;
            ProgressBar contactLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (contactLoadingIndicator == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityContactBinding((LinearLayout) rootView, contactMail, contactPhone, contactFaq,
                    zoomInHint, contactLoadingIndicator);
        }
        // Turns the failing id into its package:type/name resource name, so the message names the
        // view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
