/*
 * Shows free-minute balances per location in a swipe-to-refresh list and switches between five
 * panels: loading, content, empty, error and login required. onResume builds six Rx subscriptions
 * (the free-minutes list, the login flag, the credits repository, the feature toggle and the API
 * loading flag) whose callbacks drive the panels, the refresh spinner and the adapter. The adapter
 * adds a footer row while credits are enabled and no refresh is running, and tapping a row opens
 * FreeMinutesDetailsActivity for that entry. When credits are enabled and no entry has a positive
 * amount, the current account name is stored in a preference string set.
 */
package com.prironia.freeminutes;

import android.accounts.AccountsException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.account.AccountManager;
import com.prironia.account.AccountUtils;
import com.prironia.activity.BaseActivity2;
import com.prironia.analytics.Analytics;
import com.prironia.authentication.ui.LoginActivity;
import com.prironia.communication.api.authenticated.FreeMinutesApi;
import com.prironia.credits.CreditsFeature;
import com.prironia.region.store.RegionStore;
import com.prironia.model.freeminutes.FreeMinutes;
import com.prironia.model.pricing.LocationPricing;
import com.prironia.rx.RxErrorHandler;
import com.prironia.storage.SharedPreferenceWrapper;
import com.prironia.utils.ErrorReporter;
import com.prironia.utils.NameFormatter;
import com.prironia.utils.Toaster;
import com.prironia.utils.Logger;
import com.prironia.view.BaseViewHolder;
import com.prironia.view.GardaNia;
import com.ixtatia.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class FreeMinutesActivity extends BaseActivity2 implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private MinutesAdapter adapter;
    private View contentView;
    private View progressView;
    private View errorView;
    private View emptyView;
    private View loginRequiredView;
    /**
     * Last value from the credits feature toggle, read by showFreeMinutes; it stays false until
     * the toggle subscription first delivers, so a list that arrives earlier never triggers
     * hideFreeMinutesScreen.
     */
    private boolean creditsEnabled;
    private View creditInfoView;

    @Inject FreeMinutesApi freeMinutesApi;
    @Inject RegionStore creditsRepository;
    @Inject CreditsFeature creditsFeatureToggle;
    @Inject AccountManager accountState;
    @Inject SharedPreferenceWrapper preferences;

    /**
     * Holds every subscription made in onResume and reload, so onPause can act on all of them
     * through a single call.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static Intent newIntent(Context c) {
        return new Intent(c, FreeMinutesActivity.class);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_freeminutes);
        setTitle(R.string.free_minutes_title);
        setGardaNia((GardaNia) findViewById(R.id.sticky_message));
        getComponent().inject(this);
        contentView = findViewById(R.id.content);
        progressView = findViewById(R.id.freeminutes_progress);
        emptyView = findViewById(android.R.id.empty);
        errorView = findViewById(R.id.error);
        loginRequiredView = findViewById(R.id.login_required);
        // Starts in the loading panel; the first free-minutes result, an error or a logged-out
        // signal replaces it.
        showLoadingView();

        // The login-required and error panels are themselves the tap targets: the first opens the
        // login screen and the second retries through reload.
        findViewById(R.id.login_required).setOnClickListener(this::onLoginRequiredClick);
        findViewById(R.id.error).setOnClickListener(this::onErrorClick);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fragment_free_minutes_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                R.color.blue,
                R.color.red);

        RecyclerView recyclerView = (RecyclerView) findViewById(android.R.id.list);
        creditInfoView = findViewById(R.id.credit_info);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MinutesAdapter();
        recyclerView.setAdapter(adapter);
    }

    void onLoginRequiredClick(View view) {
        startActivity(LoginActivity.newIntent(this));
    }

    void onErrorClick(View view) {
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadingView();
        // Every resume starts from the loading panel again, and each stream's callback runs
        // against views that were already looked up in onCreate.
        subscriptions.a(
                subscribeToFreeMinutes(),
                subscribeToAccountState(),
                subscribeToCreditsState(),
                subscribeToCreditInfoVisibility(),
                subscribeToLoadingState(),
                subscribeToCreditsFeatureToggle()
        );
    }

    private Subscription subscribeToCreditsState() {
        // Maps each credits repository value through CreditsStateMapper to a Boolean that the
        // adapter uses as its refreshing flag, which hides price values and the footer.
        return creditsRepository.observe()
                .h(CreditsStateMapper.create())
                .j()
                .a(AndroidSchedulers.a())
                .a(this::onRefreshingChanged, CreditsErrorHandler.create());
    }

    void onRefreshingChanged(Boolean refreshing) {
        adapter.setRefreshing(refreshing);
    }

    private Subscription subscribeToCreditInfoVisibility() {
        // The two-argument lambda yields true only when the feature toggle is on and the value
        // mapped by CreditsInfoMapper is false. That Boolean is then turned into VISIBLE or GONE
        // for the credit info view.
        return Observable.a(
                creditsFeatureToggle.observeEnabled(),
                creditsRepository.observe().h(CreditsInfoMapper.create()),
                (first, second) -> first && !second)
                .j()
                .h(visible -> visible ? View.VISIBLE : View.GONE)
                .a(AndroidSchedulers.a())
                .b(RxErrorHandler.withMessage(this::setCreditInfoVisibility, "Failed to subscribe to hiding the credits info"));
    }

    void setCreditInfoVisibility(Integer visibility) {
        creditInfoView.setVisibility(visibility);
    }

    private Subscription subscribeToCreditsFeatureToggle() {
        return creditsFeatureToggle.observeEnabled()
                .j()
                .a(AndroidSchedulers.a())
                .b(RxErrorHandler.withMessage(this::onCreditsFeatureChanged, "Failed to subscribe to the credits feature toggle"));
    }

    /**
     * The flag is kept in two places: the activity copy drives the empty-list rule in
     * showFreeMinutes, and the adapter copy decides whether the footer is shown.
     */
    void onCreditsFeatureChanged(Boolean creditsEnabled) {
        this.creditsEnabled = creditsEnabled;
        adapter.setCreditsEnabled(creditsEnabled);
    }

    private Subscription subscribeToAccountState() {
        return accountState.observeLoggedIn()
                .a(AndroidSchedulers.a())
                .a(this::onLoginStateChanged, AccountStateErrorHandler.create());
    }

    /**
     * Only a logged-out value changes the screen; a true value leaves whichever panel is currently
     * shown.
     */
    void onLoginStateChanged(Boolean loggedIn) {
        if (!loggedIn) {
            showLoginRequiredView();
        }
    }

    /**
     * Each emitted list goes through showFreeMinutes. An error stops the spinner and shows the
     * tappable error panel.
     */
    private Subscription subscribeToFreeMinutes() {
        return freeMinutesApi.observeFreeMinutes()
                .a(AndroidSchedulers.a())
                .a(this::showFreeMinutes, this::onFreeMinutesError);
    }

    void onFreeMinutesError(Throwable throwable) {
        hideRefreshing();
        showErrorView();
        com.prironia.utils.Logger.d("Failed to retrieve free minutes.", throwable);
    }

    private Subscription subscribeToLoadingState() {
        return freeMinutesApi.observeLoading()
                .j()
                .a(AndroidSchedulers.a())
                .a(this::onLoadingChanged, this::onFreeMinutesLoadFailure);
    }

    /**
     * Mirrors the API's loading flag onto the swipe spinner, so a refresh started with a pull or
     * with reload shows the same indicator.
     */
    void onLoadingChanged(Boolean loading) {
        if (loading) {
            showRefreshing();
        } else {
            hideRefreshing();
        }
    }

    /**
     * Handles an error in the loading-flag stream the same way as a list error: spinner off, error
     * panel shown, and the throwable logged.
     */
    void onFreeMinutesLoadFailure(Throwable throwable) {
        hideRefreshing();
        showErrorView();
        com.prironia.utils.Logger.d("Failed to retrieve free minutes.", throwable);
    }

    @Override
    public void onPause() {
        subscriptions.a();
        super.onPause();
    }

    private void showFreeMinutes(List<FreeMinutes> freeMinutesList) {
        // Results that arrive while the activity is finishing are dropped, so no views or
        // preferences are touched.
        if (!isFinishing()) {
            hideRefreshing();

            // Entries with an amount of zero or below are removed. For example, amounts [0, 15,
            // -3] leave one entry, so the content panel shows a single row; [0] leaves none and
            // the empty panel appears.
            List<FreeMinutes> filtered = ListUtils.filter(freeMinutesList, minutes -> minutes.amount > 0);

            // When credits are on and nothing remains, the account is recorded before the empty
            // panel is shown; the list still renders as empty this time.
            if (creditsEnabled && filtered.isEmpty()) {
                hideFreeMinutesScreen();
            }

            if (filtered.isEmpty()) {
                showEmptyView();
            } else {
                showContentView();
            }
            // The adapter gets the list even when it is empty, so rows left from an earlier result
            // are cleared.
            adapter.setMinutes(filtered);
        }
    }

    // Remembers per account that the free minutes screen is no longer needed
    private void hideFreeMinutesScreen() {
        try {
            // The preference holds one entry per account name. A missing key reads as an empty
            // set.
            Set<String> seenScreens = preferences.getStringSet("HAS_SEEN_LAST_FREE_MINUTES_SCREEN", Collections.<String>emptySet());
            // A new set is built from the stored one, and add is called on that new set rather
            // than on the set that was read.
            Set<String> newSet = new HashSet<>(seenScreens);
            // add returns false when the name is already present, so the log entry and the
            // preference write happen only once per account.
            if (newSet.add(AccountUtils.getAccountName(this))) {
                ErrorReporter.log(ErrorReporter.ReportCategory.CREDITS, "Credits are active and free minutes are empty. Hiding free minutes from now on.");
                preferences.putStringSet("HAS_SEEN_LAST_FREE_MINUTES_SCREEN", newSet);
            }
        } catch (AccountsException e) {
            // Fetching the account name can throw AccountsException; nothing is then stored and
            // the screen carries on.
            ErrorReporter.log(ErrorReporter.ReportCategory.CREDITS, "Cannot hide the free minutes, because the user is already logged out again.");
        }
    }

    private void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Shows the loading panel, adds another free-minutes subscription to the composite and asks
     * the API to refresh, so a new list or error replaces the error panel.
     */
    private void reload() {
        showLoadingView();
        subscriptions.a(subscribeToFreeMinutes());
        freeMinutesApi.refresh();
    }

    @Override
    public void onRefresh() {
        refreshFreeMinutes();
    }

    private void refreshFreeMinutes() {
        freeMinutesApi.refresh();
    }

    /**
     * Each of the five show* methods makes one panel VISIBLE and sets the other four to GONE, so
     * exactly one panel is on screen after any call.
     */
    private void showLoadingView() {
        progressView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loginRequiredView.setVisibility(View.GONE);
    }

    private void showLoginRequiredView() {
        loginRequiredView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        loginRequiredView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    private void showContentView() {
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loginRequiredView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        loginRequiredView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    private void openDetails(FreeMinutes minutes) {
        Analytics.trackScreen("free_min_details_screen");
        startActivity(FreeMinutesDetailsActivity.newIntent(this, minutes));
    }

    /**
     * The ordinals serve as RecyclerView view types: FREEMINUTES is 0 and FOOTER is 1.
     * getItemViewType returns an ordinal and onCreateViewHolder maps it back with values().
     */
    private enum ItemType {
        FREEMINUTES, FOOTER
    }

    /**
     * Holds its own copy of the filtered list and two flags; each setter rebinds the whole list,
     * because footer presence and price visibility both depend on the flags.
     */
    private class MinutesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemClickListener {

        private final List<FreeMinutes> minutesList = new ArrayList<>();
        private boolean refreshing;
        private boolean creditsEnabled;

        public void setMinutes(List<FreeMinutes> minutes) {
            minutesList.clear();
            minutesList.addAll(minutes);
            notifyDataSetChanged();
        }

        public void setRefreshing(Boolean refreshing) {
            this.refreshing = refreshing;
            notifyDataSetChanged();
        }

        public void setCreditsEnabled(Boolean creditsEnabled) {
            this.creditsEnabled = creditsEnabled;
            notifyDataSetChanged();
        }

        /**
         * Both conditions are needed: the footer is hidden while credits are off or while the
         * credits state counts as refreshing.
         */
        private boolean shouldShowFooter() {
            return creditsEnabled && !refreshing;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder;

            // A view type outside the enum range fails here with ArrayIndexOutOfBoundsException
            // before reaching the default branch.
            switch (ItemType.values()[viewType]) {
                case FREEMINUTES:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_freeminutes, parent, false);
                    holder = new MinutesViewHolder(view, this);
                    break;
                case FOOTER:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_freeminutes_footer, parent, false);
                    // The footer uses a plain holder with no click listener, and onBindViewHolder
                    // leaves it untouched.
                    holder = new BaseViewHolder(view);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown list item added to the adapter. viewType: " + viewType);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Only minutes rows are bound; the footer layout's content is static.
            if (!isFooterPosition(position)) {
                MinutesViewHolder holder = (MinutesViewHolder) viewHolder;

                FreeMinutes freeMinutes = minutesList.get(position);
                holder.locationView.setText(NameFormatter.format(freeMinutes.location.name));
                // Locale.US keeps the digits in Western form. For example, amount 15 becomes "15 "
                // followed by the localized minutes label.
                holder.amountView.setText(String.format(Locale.US, "%d %s", freeMinutes.amount, holder.amountView.getResources().getString(R.string.free_minutes_min)));
                // The price line appears only when no refresh is running and both value and
                // currency exist; otherwise it is set to GONE, so a recycled view does not keep an
                // earlier row's price.
                if (!refreshing && freeMinutes.value != null && freeMinutes.currency != null) {
                    holder.valueView.setVisibility(View.VISIBLE);
                    holder.valueView.setText(LocationPricing.formatPriceString(FreeMinutesActivity.this, freeMinutes.value.floatValue(), freeMinutes.currency));
                } else {
                    holder.valueView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return isFooterPosition(position) ? ItemType.FOOTER.ordinal() : ItemType.FREEMINUTES.ordinal();
        }

        @Override
        public int getItemCount() {
            int size = minutesList.size();
            // With three entries and the footer shown, the count is 4 and position 3 is the
            // footer.
            return shouldShowFooter() ? size + 1 : size;
        }

        private boolean isFooterPosition(int position) {
            // The footer is always the last position, and only while shouldShowFooter holds, so
            // list indices below it line up directly with minutesList.
            return shouldShowFooter() && position == getItemCount() - 1;
        }

        @Override
        public void onItemClick(View v, int position) {
            FreeMinutes freeMinutes = minutesList.get(position);

            // A non-null but empty details list shows a toast instead of opening details; a null
            // list or a non-empty one opens the details screen.
            if (freeMinutes.detailsList != null && freeMinutes.detailsList.isEmpty()) {
                Toaster.show(v.getContext(), "Cannot download details.");
            } else {
                openDetails(minutesList.get(position));
            }
        }
    }

    private static class MinutesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView locationView;
        private final TextView valueView;
        private final TextView amountView;
        OnItemClickListener clickListener;

        public MinutesViewHolder(View view, OnItemClickListener clickListener) {
            super(view);
            locationView = (TextView) view.findViewById(R.id.view_freeminutes_location);
            valueView = (TextView) view.findViewById(R.id.view_minute_value_location);
            amountView = (TextView) view.findViewById(R.id.view_freeminutes_amount);
            this.clickListener = clickListener;
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the holder is not tied to an adapter position (for
            // example, during removal or before layout), and passing it on would index minutesList
            // with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            clickListener.onItemClick(v, position);
        }
    }

    interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
