/*
 * Binds the panel_daltemex layout: inflate builds the view tree and hands its root to bind, which
 * finds the header view, the result RecyclerView and the search header beneath that root in that
 * order. The first lookup that returns null ends binding with a NullPointerException naming its
 * resource ID, so a returned holder has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.map.panel.R;

import map.panel.ui.daltemex.customViews.DalteMexSearchHeaderCustomView;
import map.panel.ui.daltemex.ui.DaltemexPanelHeaderView;

/**
 * Holds the views of the daltemex panel. The root NestedScrollView is also exposed as scrollView.
 */
public final class PanelDaltemexBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootScrollView;

    @NonNull
    public final DaltemexPanelHeaderView headerView;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final DalteMexSearchHeaderCustomView searchHeaderView;

    private PanelDaltemexBinding(@NonNull NestedScrollView nestedScrollView, @NonNull DaltemexPanelHeaderView daltemexPanelHeaderView, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView nestedScrollView2, @NonNull DalteMexSearchHeaderCustomView dalteMexSearchHeaderCustomView) {
        this.rootScrollView = nestedScrollView;
        this.headerView = daltemexPanelHeaderView;
        this.resultList = recyclerView;
        this.scrollView = nestedScrollView2;
        this.searchHeaderView = dalteMexSearchHeaderCustomView;
    }

    @NonNull
    public static PanelDaltemexBinding bind(@NonNull View view) {
        int i = R.id.daltemex_header;
        DaltemexPanelHeaderView daltemexPanelHeaderView = (DaltemexPanelHeaderView) ViewBindings.findChildViewById(view, i);
        if (daltemexPanelHeaderView != null) {
            i = R.id.daltemex_result_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                // This cast runs between lookups, so a root that is not a NestedScrollView throws
                // ClassCastException only after the header and the list have been found.
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                i = R.id.daltemex_search_header;
                DalteMexSearchHeaderCustomView dalteMexSearchHeaderCustomView = (DalteMexSearchHeaderCustomView) ViewBindings.findChildViewById(view, i);
                if (dalteMexSearchHeaderCustomView != null) {
                    return new PanelDaltemexBinding(nestedScrollView, daltemexPanelHeaderView, recyclerView, nestedScrollView, dalteMexSearchHeaderCustomView);
                }
            }
        }
        // i holds the ID of whichever lookup came back null, because each step assigns it just
        // before searching; with header and list present but no search header, the message names
        // daltemex_search_header.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PanelDaltemexBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only to supply layout params, with attachToRoot false. When z is
        // true, viewGroup must be non-null, since addView is then called on it.
        View inflate = layoutInflater.inflate(R.layout.panel_daltemex, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootScrollView;
    }
}
