/*
 * Shows the signed-in user's account screen as a list of cards, filled from a stream that combines
 * account notifications with personal data and the current revalidation upload state. Two
 * subscription groups have different lifetimes. The revalidation listener lives from view creation
 * until onDestroy and reloads data whenever an upload succeeds. The account data stream lives from
 * onStart to onStop. Pull-to-refresh asks the notifications provider for fresh data, and it
 * resubscribes only if the previous stream failed, since a failed stream has terminated.
 */
package com.prironia.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.net.RetryWithConnectivity;
import com.prironia.fragment.HomeAsUpFragment;
import com.prironia.model.AccountNotificationResponse;
import com.prironia.model.DriverLicense;
import com.prironia.model.PersonalData;
import com.prironia.provider.AccountNotificationsProvider;
import com.prironia.revalidation.RevalidationActivity;
import com.prironia.revalidation.UploadingState;
import com.prironia.rx.transformers.RetryTransformer;
import com.prironia.utils.CardViewItemAnimator;
import com.prironia.utils.LogWrapper;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountFragment extends HomeAsUpFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Inject
    AuthenticatedApiClient authenticatedApiClient;
    @Inject
    UploadingState revalidationUploadingState;
    @Inject
    AccountNotificationsProvider accountNotificationsProvider;

    private final CompositeSubscription createDestroySubscription = new CompositeSubscription();
    private final CompositeSubscription accountDataSubscription = new CompositeSubscription();

    private RetryWithConnectivity retryWithConnectivity;
    private AccountAdapter adapter;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set only by the error handler of the account data stream, and reset in onStop and onRefresh,
     * so each failure triggers at most one resubscription.
     */
    private boolean accountDataFailed;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.account_title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((Application) getActivity().getApplication()).getApplicationComponent().inject(this);
        // Passed to retryWhen on the personal data request.
        retryWithConnectivity = new RetryWithConnectivity(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Changes the shared activity window, so onDetach restores a white background.
        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.account_background)));
        View rootView = inflater.inflate(R.layout.fragment_account, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.actionbar_bg, R.color.car2go_background);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(android.R.id.list);
        progressBar = (ProgressBar) rootView.findViewById(android.R.id.empty);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new CardViewItemAnimator(getActivity()));
        adapter = new AccountAdapter(this);
        recyclerView.setAdapter(adapter);

        // Stays subscribed until onDestroy, independent of the start/stop cycle.
        createDestroySubscription.add(subscribeToRevalidationUpdates());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The failure flag is always false here (initial value or reset by onStop), so this only
        // refreshes notifications, and updateData below makes the single new subscription.
        onRefresh();
        updateData();
    }

    @Override
    public void onStop() {
        super.onStop();

        // clear() rather than unsubscribe() keeps the composite usable, so the next onStart can
        // add to it again.
        accountDataSubscription.clear();
        accountDataFailed = false;
    }

    private void updateData() {
        // Called from onStart, from onRefresh after a failure, and on each successful upload. The
        // state is cleared first because the stream below drops every emission whose attached
        // state is SUCCEEDED.
        revalidationUploadingState.clear();
        accountDataSubscription.add(subscribeToAccountData(progressBar, adapter));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        createDestroySubscription.unsubscribe();
    }

    public void startRevalidationActivity() {
        startActivity(new Intent(getActivity(), RevalidationActivity.class));
    }

    private Subscription subscribeToAccountData(ProgressBar progressBar, AccountAdapter adapter) {
        // combineLatest emits only once both sources have emitted, so startWith supplies an empty
        // notification response and personal data can be shown before notifications arrive. Each
        // combined pair is then expanded into one AccountData per uploading-state emission.
        return Observable
                .combineLatest(accountNotificationsProvider.getAccountNotificationObservable()
                                .flatMap(this::setLicenseExpirationIfScanRequested)
                                .startWith(new AccountNotificationResponse()),
                        authenticatedApiClient.getPersonalData()
                                .retryWhen(retryWithConnectivity),
                        Pair::create)
                .flatMap(this::attachCurrentUploadingState)
                .filter(accountData -> !UploadingState.State.SUCCEEDED.equals(accountData.revalidationUploadingState))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> swipeRefreshLayout.setRefreshing(false))
                .subscribe(d -> displayUserData(progressBar, adapter, d), error -> {
                    // Any error from either source or the uploading state ends the whole stream,
                    // so the spinner is hidden and the flag lets the next pull-to-refresh
                    // resubscribe.
                    LogWrapper.e(error);
                    swipeRefreshLayout.setRefreshing(false);
                    endProgress(progressBar);
                    accountDataFailed = true;
                });
    }

    private Subscription subscribeToRevalidationUpdates() {
        // Each SUCCEEDED emission starts a fresh account data load via updateData, alongside any
        // subscription that is still running.
        return revalidationUploadingState.getUploadingState()
                .filter(UploadingState.State.SUCCEEDED::equals)
                .subscribe(state -> updateData(), LogWrapper::e);
    }

    /**
     * Reuses the same notification and personal data pair for every uploading-state emission, so
     * the list redraws when only the upload state changes.
     */
    final Observable<AccountData> attachCurrentUploadingState(final Pair<AccountNotificationResponse, PersonalData> responsePair) {
        return revalidationUploadingState.getUploadingState()
                .map(state -> new AccountData(responsePair.first, responsePair.second, state));
    }

    /**
     * When a scan is requested, the response is emitted only after the license status call (with
     * its retry transformer) succeeds. Otherwise it passes through unchanged.
     */
    final Observable<AccountNotificationResponse> setLicenseExpirationIfScanRequested(AccountNotificationResponse accountNotificationResponse) {
        return accountNotificationResponse.hasScanRequested()
                ? authenticatedApiClient.getDriverLicenseStatus()
                .compose(RetryTransformer.create(getActivity(), AccountFragment.class.getSimpleName()))
                .map(driverLicense -> appendLicenseExpiration(accountNotificationResponse, driverLicense))
                : Observable.just(accountNotificationResponse);
    }

    /**
     * Mutates and returns the same response instance rather than a copy.
     */
    private AccountNotificationResponse appendLicenseExpiration(AccountNotificationResponse accountNotificationResponse, DriverLicense driverLicense) {
        accountNotificationResponse.setDriverLicense(driverLicense);
        return accountNotificationResponse;
    }

    private void displayUserData(ProgressBar progressBar, AccountAdapter adapter, AccountData pair) {
        adapter.setData(pair);
        // After the first successful emission this only hides a view that is already hidden.
        endProgress(progressBar);
    }

    private void endProgress(ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs both as the swipe listener and from onStart.
     */
    @Override
    public void onRefresh() {
        accountNotificationsProvider.refresh();
        if (accountDataFailed) {
            accountDataFailed = false;
            updateData();
        }
    }
}
