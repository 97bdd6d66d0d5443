/*
 * Shows the signed-in user's free minutes per location in a pull-to-refresh list, and switches
 * between five panels (progress, content, empty, error, login prompt) as results and failures
 * arrive. Dependencies are injected in onViewCreated, and onResume then subscribes to streams from
 * the free-minutes provider, account controller, region model and credits toggle, keeping the
 * subscriptions in one composite that onPause handles. Region and credits state flow into the
 * inner adapter, which adds a footer row when credits are active outside China. Pull-to-refresh
 * and the retry label both ask the provider to refresh, and new lists come back through the
 * free-minutes stream.
 */
package com.prironia.fragment;

import android.accounts.AccountsException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.account.AccountController;
import com.prironia.account.AccountUtils;
import com.prironia.activity.LoginActivity;
import com.prironia.communication.api.authenticated.FreeMinutesProvider;
import com.prironia.credits.CreditsToggleProvider;
import com.prironia.di.component.ActivityComponentProvider;
import com.prironia.di.component.ComponentFactory;
import com.prironia.di.component.FragmentComponent;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.Region;
import com.prironia.location.RegionModel;
import com.prironia.model.freeminutes.FreeMinutes;
import com.prironia.model.pricing.LocationPricing;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.ChongqingUtil;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.SupportLog;
import com.prironia.utils.ToastWrapper;
import com.prironia.view.SimpleViewHolder;
import com.ixtatia.miniguava.Collections3;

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

import static com.prironia.utils.SupportLog.Scope.CREDITS;

public class FreeMinutesFragment
        extends Fragment
        implements SwipeRefreshLayout.b_2 {

    @Inject
    SharedPreferenceWrapper sharedPreferenceWrapper;
    @Inject
    FreeMinutesProvider freeMinutesProvider;
    @Inject
    RegionModel regionModel;
    @Inject
    AccountController accountController;
    @Inject
    CurrentLocationProvider currentLocationProvider;
    @Inject
    CreditsToggleProvider creditsToggleProvider;
    @Inject
    FragmentNavigationController fragmentNavigationController;

    private SwipeRefreshLayout refreshLayout;

    private View error;
    private View content;
    private View loginRequired;
    private View empty;

    private View progress;
    private View creditInfo;
    /**
     * Mirrors the latest credits toggle value so showFreeMinutes can decide whether to record that
     * the user saw an empty list. It stays false until the toggle stream first emits.
     */
    private boolean isCreditsActive;

    private FreeMinutesAdapter adapter;
    /**
     * Holds the subscriptions made in onResume and in retryLoadingFreeMinutes, so that onPause can
     * act on all of them at once.
     */
    private final CompositeSubscription resumePauseSubscriptions = new CompositeSubscription();

    public static FreeMinutesFragment newInstance() {
        return new FreeMinutesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_freeminutes, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hosting activity must implement ActivityComponentProvider, or this cast throws
        // ClassCastException. Injection has to finish before any @Inject field is read, and
        // onResume relies on that.
        FragmentComponent injector = ComponentFactory.createFragmentComponent(this, ((ActivityComponentProvider) getActivity()).getActivityComponent());
        injector.inject(this);
        getActivity().setTitle(R.string.free_minutes_label);

        content = view.findViewById(R.id.content);
        progress = view.findViewById(R.id.progress);
        empty = view.findViewById(android.R.id.empty);
        error = view.findViewById(R.id.error_label);
        loginRequired = view.findViewById(R.id.btn_login);

        // The view fields must be assigned above before this call, because every panel switch sets
        // the visibility of all five views.
        showProgress();

        view.findViewById(R.id.btn_login).setOnClickListener(v -> startActivity(LoginActivity.createIntent(getContext())));

        // retry clicked
        view.findViewById(R.id.error_label).setOnClickListener(v -> retryLoadingFreeMinutes());

        // The refresh spinner is separate from the progress panel. The loading stream and
        // stopProgress drive the spinner, while the show* methods drive the panels.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.refresh_first, R.color.refresh_second);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        creditInfo = view.findViewById(R.id.credit_info);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Created before onResume subscribes, because the region and credits subscriptions call
        // into the adapter as soon as they emit.
        adapter = new FreeMinutesAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets to the progress panel on every resume, so stale content is not shown until the
        // free-minutes stream emits again.
        showProgress();

        resumePauseSubscriptions.a(subscribeToFreeMinutes(),
                subscribeToLoginState(),
                subscribeToRegions(),
                subscribeToCreditsInfoHiding(),
                subscribeToFreeMinutesLoading(),
                subscribeToCreditsFeatureToggle());
    }

    private Subscription subscribeToRegions() {
        // distinctUntilChanged keeps repeated region updates with the same China flag from
        // rebinding the whole list.
        return regionModel.observableRegion()
                .map(Region::isChina)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.a())
                .subscribe(
                        isChina -> adapter.setIsChina(isChina),
                        LogWrapper::e
                );
    }

    private Subscription subscribeToCreditsInfoHiding() {
        Observable<Boolean> featureAvailable = creditsToggleProvider.isCreditsEnabled();
        Observable<Boolean> inChina = regionModel.observableRegion()
                .map(Region::isChina);

        // combineLatest emits only after both the toggle and the region have emitted at least
        // once, and then again on each later change of either one. The credit info view is visible
        // only when credits are enabled and the region is not China. For example, enabled=true
        // with China=false gives VISIBLE, while enabled=true with China=true gives GONE.
        return Observable.combineLatest(
                featureAvailable,
                inChina,
                (isCreditsEnabled, isChina) -> isCreditsEnabled && !isChina
        )
                .distinctUntilChanged()
                .map(isHidden -> isHidden ? View.VISIBLE : View.GONE)
                .observeOn(AndroidSchedulers.a())
                .subscribe(ViewActionSubscriber.create(
                                visibility -> creditInfo.setVisibility(visibility),
                                "Failed to subscribe to hiding the credits info")
                );
    }

    private Subscription subscribeToCreditsFeatureToggle() {
        return creditsToggleProvider.isCreditsEnabled()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.a())
                .subscribe(ViewActionSubscriber.create(isActive -> {
                                    // Updates the fragment copy and the adapter copy together, so
                                    // the empty-list bookkeeping and the footer row follow the
                                    // same toggle value.
                                    isCreditsActive = isActive;
                                    adapter.setIsCreditsActive(isActive);
                                }, "Failed to subscribe to the credits feature toggle"
                        )
                );
    }

    private Subscription subscribeToLoginState() {
        return accountController.userLoggedInObservable()
                .observeOn(AndroidSchedulers.a())
                .subscribe(
                        isLoggedIn -> {
                            // Only the logged-out case changes a panel here. When the user is
                            // logged in, the panels are driven by the free-minutes and error
                            // paths.
                            if (!isLoggedIn) {
                                showLoginRequired();
                            }
                        },
                        LogWrapper::e
                );
    }

    private Subscription subscribeToFreeMinutes() {
        return freeMinutesProvider.getFreeMinutes()
                .observeOn(AndroidSchedulers.a())
                .subscribe(
                        this::showFreeMinutes,
                        e -> {
                            // On a provider error the spinner stops and the retry label appears.
                            // The stream delivers nothing more after an error, which is why retry
                            // subscribes again.
                            stopProgress();
                            showError();
                            LogWrapper.e("Failed to retrieve free minutes.", e);
                        }
                );
    }

    private Subscription subscribeToFreeMinutesLoading() {
        return freeMinutesProvider.isLoading()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.a())
                .subscribe(
                        isLoading -> {
                            // Drives only the swipe spinner. The progress panel shown on resume is
                            // replaced when showFreeMinutes or an error handler switches panels.
                            if (isLoading) {
                                startProgress();
                            } else {
                                stopProgress();
                            }
                        },
                        e -> {
                            stopProgress();
                            showError();
                            LogWrapper.e("Failed to retrieve free minutes.", e);
                        });
    }

    @Override
    public void onPause() {
        resumePauseSubscriptions.a();
        super.onPause();
    }

    @SuppressWarnings("Convert2MethodRef")
    final void showFreeMinutes(List<FreeMinutes> freeMinutes) {
        // Drops results that arrive after the fragment's view is gone, because the panel and
        // spinner views would no longer be attached.
        if (getView() != null) {
            stopProgress();
            // Entries with zero or negative amounts are discarded. For example, amounts [0, 15, 0]
            // leave a one-item list, and [0] leaves an empty list that selects the empty panel.
            List<FreeMinutes> validFreeMinutes = Collections3.filter(freeMinutes, minutes -> minutes.amount > 0);
            if (isCreditsActive && validFreeMinutes.isEmpty()) {
                // Runs only when credits are active and nothing positive is left. It reads
                // isCreditsActive as last set by the toggle stream, so before the toggle's first
                // emission nothing is stored.
                storeLastFreeMinutesScreenInfo();
            }
            if (validFreeMinutes.isEmpty()) {
                showEmpty();
            } else {
                showContent();
            }
            // The adapter receives the filtered list even when it is empty, so stale rows are
            // cleared.
            adapter.setFreeMinutes(validFreeMinutes);
        }
    }

    private void storeLastFreeMinutesScreenInfo() {
        try {
            // The preference stores a set of account full names, one per user who has reached an
            // empty list while credits were active. It starts from an empty set when nothing is
            // stored yet.
            Set<String> alreadyStored = sharedPreferenceWrapper.getStringSet("HAS_SEEN_LAST_FREE_MINUTES_SCREEN", Collections.emptySet());
            Set<String> updated = new HashSet<>(alreadyStored);
            // HashSet.add returns false when the name is already present. If the stored set is
            // {"A"} and the current name is "A", nothing is written and nothing is logged. A new
            // name "B" is added, giving {"A","B"}, which is written back.
            boolean userNotSeenFreeMinutesAfterCreditsActivation = updated.add(AccountUtils.getFullName(getActivity()));

            if (userNotSeenFreeMinutesAfterCreditsActivation) {
                SupportLog.log(CREDITS, "Credits are active and free minutes are empty. Hiding free minutes from now on.");
                sharedPreferenceWrapper.setStringSet("HAS_SEEN_LAST_FREE_MINUTES_SCREEN", updated);
            }
        } catch (AccountsException e) {
            SupportLog.log(CREDITS, "Cannot hide the free minutes, because the user is already logged out again.");
        }
    }

    private void startProgress() {
        refreshLayout.setRefreshing(true);
    }

    private void stopProgress() {
        refreshLayout.setRefreshing(false);
    }

    private void retryLoadingFreeMinutes() {
        showProgress();
        // Subscribes again before refreshing, so the refreshed list reaches showFreeMinutes even
        // though the earlier subscription ended with an error.
        resumePauseSubscriptions.a(subscribeToFreeMinutes());
        freeMinutesProvider.refresh();
    }

    @Override
    public void onRefresh() {
        onPullToRefresh();
    }

    private void onPullToRefresh() {
        // Only asks the provider to reload. The spinner and list updates come back through the
        // loading and free-minutes subscriptions made in onResume.
        freeMinutesProvider.refresh();
    }


    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        loginRequired.setVisibility(View.GONE);
    }

    private void showLoginRequired() {
        loginRequired.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    private void showError() {
        error.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        loginRequired.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    private void showContent() {
        content.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        loginRequired.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    private void showEmpty() {
        empty.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        loginRequired.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Each constant's ordinal is the int view type that getItemViewType returns and
     * onCreateViewHolder maps back through values().
     */
    private enum ViewType {
        FREEMINUTES,
        FOOTER
    }

    /**
     * Rows are the filtered free-minutes entries in order, plus one trailing footer when
     * shouldShowCreditsInfo holds. Each setter triggers a full rebind.
     */
    private class FreeMinutesAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements ItemClickListener {

        private final List<FreeMinutes> freeMinutes = new ArrayList<>();

        private boolean isChina;
        private boolean isCreditsActive;

        public void setFreeMinutes(List<FreeMinutes> freeMinutes) {
            this.freeMinutes.clear();
            // Copies the entries into the adapter's own list, so later changes to the caller's
            // list object do not change the rows.
            this.freeMinutes.addAll(freeMinutes);
            this.notifyDataSetChanged();
        }

        public void setIsChina(Boolean isChina) {
            this.isChina = isChina;
            this.notifyDataSetChanged();
        }

        public void setIsCreditsActive(Boolean active) {
            this.isCreditsActive = active;
            this.notifyDataSetChanged();
        }

        private boolean shouldShowCreditsInfo() {
            return isCreditsActive && !isChina;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item;
            // viewType is an ordinal produced by getItemViewType, so FREEMINUTES and FOOTER are
            // the only values expected here.
            switch (ViewType.values()[viewType]) {
                case FREEMINUTES:
                    item = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.fragment_freeminute_list_item, parent, false);
                    return new FreeMinutesViewHolder(item, this);
                case FOOTER:
                    item = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.free_minutes_footer_list_item, parent, false);
                    return new SimpleViewHolder(item);
                default:
                    throw new IllegalArgumentException("Unknown list item added to the adapter. viewType: " + viewType);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isFooterView(position)) {
                // The footer position has no entry in freeMinutes, so returning early also keeps
                // the get(position) below inside the list bounds.
                return; // no need to bind the static view
            }
            FreeMinutesViewHolder freeMinutesViewHolder = (FreeMinutesViewHolder) holder;
            FreeMinutes minutes = freeMinutes.get(position);

            freeMinutesViewHolder.location.setText(ChongqingUtil.replaceChongqing(minutes.location.name));
            // Locale.US keeps the digits in ASCII. For example, amount 30 renders as "30 "
            // followed by the localized unit string.
            freeMinutesViewHolder.amount.setText(String.format(Locale.US, "%d %s", minutes.amount, freeMinutesViewHolder.amount.getResources().getString(R.string.free_minutes_minutes_unit)));

            // The monetary value is shown only outside China and only when both value and currency
            // are present. Otherwise the view is hidden, so a recycled row does not keep an old
            // price.
            if (!isChina && minutes.value != null && minutes.currency != null) {
                freeMinutesViewHolder.freeMinuteValue.setVisibility(View.VISIBLE);
                freeMinutesViewHolder.freeMinuteValue.setText(LocationPricing.formatPriceString(getContext(), minutes.value.floatValue(), minutes.currency));
            } else {
                freeMinutesViewHolder.freeMinuteValue.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return isFooterView(position) ? ViewType.FOOTER.ordinal() : ViewType.FREEMINUTES.ordinal();
        }

        @Override
        public int getItemCount() {
            int itemCount = freeMinutes.size();
            // For example, with 3 entries and credits active outside China this returns 4, and
            // position 3 is the footer. In China, or with credits off, it returns 3.
            return shouldShowCreditsInfo() ? itemCount + 1 : itemCount;
        }

        private boolean isFooterView(int position) {
            // Depends on getItemCount, so the footer is always the last row and exists only while
            // shouldShowCreditsInfo is true.
            return shouldShowCreditsInfo() && position == getItemCount() - 1;
        }

        @Override
        public void onItemClick(View view, int position) {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Position comes from a free-minutes row holder. The footer uses SimpleViewHolder and
            // never calls this method, so the index stays inside freeMinutes.
            FreeMinutes freeMinutes = this.freeMinutes.get(position);
            // A non-null but empty details list shows a toast instead of navigating. A null list,
            // or one with entries, opens the details screen.
            if (freeMinutes.detailsList != null && freeMinutes.detailsList.isEmpty()) {
                ToastWrapper.liveToast(view.getContext(), "Cannot download details.");
            } else {
                fragmentNavigationController.show(FreeMinutesDetailsFragment.newInstance(freeMinutes));
                AnalyticsUtil.trackOpenScreen("free_min_details_screen");
            }
        }
    }

    interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private static class FreeMinutesViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final TextView location;
        private final TextView freeMinuteValue;
        private final TextView amount;

        /**
         * Set to the adapter that creates this holder, and used by onClick to report taps together
         * with the holder's current adapter position.
         */
        ItemClickListener mItemClickListener;

        public FreeMinutesViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);

            location = (TextView) view.findViewById(R.id.free_minute_loc_name);
            freeMinuteValue = (TextView) view.findViewById(R.id.free_minute_value);
            amount = (TextView) view.findViewById(R.id.free_minute_amount);

            mItemClickListener = itemClickListener;
            // The whole row view is clickable, not only one of its text views.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be NO_POSITION (-1) while a layout change is pending, and
            // onItemClick ignores that case.
            mItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
