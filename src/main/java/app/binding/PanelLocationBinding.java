/*
 * Binds the panel_location layout: inflate builds the view tree and bind finds a PanelHandView, a
 * title text view, a MasterDetailTextView and two info views under the LinearLayout root. Each
 * lookup must succeed in turn, and the first failure ends binding with a NullPointerException
 * naming its ID. The holder is built only when all five children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

import map.panel.ui.PanelHandView;
import map.panel.ui.daltemex.ui.LocationInfoView;
import map.panel.ui.daltemex.ui.NavigationInfoView;

import view.MasterDetailTextView;

public final class PanelLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up through R.id.panel_hand, the same ID that PanelDetailsBinding uses for its
     * PanelHandView.
     */
    @NonNull
    public final PanelHandView handView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final MasterDetailTextView masterDetailText;

    @NonNull
    public final LocationInfoView locationInfoView;

    @NonNull
    public final NavigationInfoView navigationInfoView;

    private PanelLocationBinding(@NonNull LinearLayout linearLayout, @NonNull PanelHandView panelHandView, @NonNull AppCompatTextView appCompatTextView, @NonNull MasterDetailTextView masterDetailTextView, @NonNull LocationInfoView locationInfoView, @NonNull NavigationInfoView navigationInfoView) {
        this.rootView = linearLayout;
        this.handView = panelHandView;
        this.titleText = appCompatTextView;
        this.masterDetailText = masterDetailTextView;
        this.locationInfoView = locationInfoView;
        this.navigationInfoView = navigationInfoView;
    }

    @NonNull
    public static PanelLocationBinding bind(@NonNull View view) {
        // i follows the lookup in progress; for example, if panel_hand and location_title are
        // found but location_master_detail is not, i holds location_master_detail when the
        // exception is built.
        int i = R.id.panel_hand;
        PanelHandView panelHandView = (PanelHandView) ViewBindings.findChildViewById(view, i);
        if (panelHandView != null) {
            i = R.id.location_title;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.location_master_detail;
                MasterDetailTextView masterDetailTextView = (MasterDetailTextView) ViewBindings.findChildViewById(view, i);
                if (masterDetailTextView != null) {
                    i = R.id.location_info;
                    LocationInfoView locationInfoView = (LocationInfoView) ViewBindings.findChildViewById(view, i);
                    if (locationInfoView != null) {
                        i = R.id.location_navigation_info;
                        NavigationInfoView navigationInfoView = (NavigationInfoView) ViewBindings.findChildViewById(view, i);
                        if (navigationInfoView != null) {
                            // The root is cast to LinearLayout without a check, so another root
                            // type throws ClassCastException here. getRoot is typed as
                            // LinearLayout to match this cast.
                            return new PanelLocationBinding((LinearLayout) view, panelHandView, appCompatTextView, masterDetailTextView, locationInfoView, navigationInfoView);
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing numeric ID into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PanelLocationBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that the returned view is the panel root, not the parent. The
        // parent only supplies layout params, and it must be non-null when z is true because
        // addView is then called on it.
        View inflate = layoutInflater.inflate(R.layout.panel_location, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
