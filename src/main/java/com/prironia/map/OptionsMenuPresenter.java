/*
 * Drives the map options menu from location filter masks. onStart subscribes to
 * OptionsMenuModel.invalidate. Each mask goes to the view, sets showFilterIcon and asks the view
 * to invalidate the menu. onCreateOptionsMenu inflates the menu and applies that flag, and onStop
 * calls a() on the composite that received the subscription. onStart must come before
 * onCreateOptionsMenu because the radar helper calls the stored view.
 */
package com.prironia.map;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prironia.R;
import com.prironia.fragment.FragmentNavigationController;
import com.prironia.model.Location;
import com.prironia.rx.ViewActionSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class OptionsMenuPresenter {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final OptionsMenuModel optionsMenuModel;
    private final FragmentNavigationController navigationController;
    private OptionsMenuView view;
    /**
     * Set from the last mask received. It is false until the first mask arrives, so the filter
     * item stays hidden until then.
     */
    private boolean showFilterIcon;

    public OptionsMenuPresenter(OptionsMenuModel optionsMenuModel, FragmentNavigationController navigationController) {
        this.optionsMenuModel = optionsMenuModel;
        this.navigationController = navigationController;
    }

    public void onStart(OptionsMenuView view) {
        this.view = view;
        subscriptions.a(subscribeToCurrentLocation());
    }

    public void onStop() {
        subscriptions.a();
    }

    private Subscription subscribeToCurrentLocation() {
        return optionsMenuModel.invalidate()
                .observeOn(AndroidSchedulers.a())
                .subscribe(ViewActionSubscriber.create(
                        attributeMask -> {
                            view.updateCityAttributeMask(attributeMask);
                            // The flag is stored so that the next onCreateOptionsMenu call can
                            // apply it to the filter item.
                            showFilterIcon = attributeMask.shouldShowFilterPanel();
                            view.invalidateOptionsMenu();
                        },
                        "Failed to subscribe to currently looking city locations")
                );
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // While rental is visible, no menu items are inflated.
        if (!navigationController.isRentalVisible()) {
            menuInflater.inflate(R.menu.menu_map_options, menu);
            toggleVisibilityRadarIcon(menu);
            toggleVisibilityFilterIcon(menu);
        }
    }

    private void toggleVisibilityRadarIcon(Menu menu) {
        // The tour item is made visible, and the tutorial requested, on every menu creation.
        MenuItem actionRadar = menu.findItem(R.id.menu_tour);
        actionRadar.setVisible(true);
        view.showRadarTutorial();
    }

    private void toggleVisibilityFilterIcon(Menu menu) {
        MenuItem actionFilter = menu.findItem(R.id.menu_filter);
        actionFilter.setVisible(showFilterIcon);
    }

    public interface OptionsMenuView {
        void updateCityAttributeMask(Location.LocationFilterSet attributeMask);

        void showRadarTutorial();

        void invalidateOptionsMenu();
    }
}
