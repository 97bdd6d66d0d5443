/*
 * Shows the user's payments as an expandable list of months, with an optional header giving the
 * count of open payments. Group expansion, pull-to-refresh and becoming visible in a pager each
 * push a month Date into one PublishSubject; onResume pushes a trigger into a second. The
 * subscriptions to both subjects exist only between onStart and onStop, and results are applied to
 * the injected adapter on the main thread. A PublishSubject keeps nothing for later subscribers,
 * so requests emitted outside that window are lost. The swipe-refresh spinner is turned on by load
 * or the refresh gesture and turned off when a month's payments arrive or its request fails.
 */
package com.prironia.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.account.AccountUtils;
import com.prironia.application.Application;
import com.prironia.communication.net.RetryWithConnectivity;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.utils.DividerItemDecoration;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.view.ViewUtils;
import com.prironia.view.recyclerview.ExpandableRecyclerView;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class LastPaymentsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        ExpandableRecyclerView.OnGroupExpandListener {

    public static final String TAG = LastPaymentsFragment.class.getName();

    @Inject PaymentsProvider paymentsProvider;
    @Inject PaymentsAdapter adapter;
    @Inject OpenPaymentsModel openPaymentsModel;

    /**
     * Holds the three subscriptions made in onStart. clear() in onStop unsubscribes them but
     * leaves the composite usable, so the next onStart can add to it again.
     */
    private final CompositeSubscription startStopSubscriptions = new CompositeSubscription();
    /**
     * Each emitted Date names one month to fetch; it is fed by onGroupExpand, onRefresh and load.
     */
    private final PublishSubject<Date> paymentsRequestSubject = PublishSubject.create();
    /**
     * Carries no data; emitting null only triggers a fresh count of open payments.
     */
    private final PublishSubject<Void> openPaymentsRequestSubject = PublishSubject.create();

    private LoginActionListener loginActionListener;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ExpandableRecyclerView recyclerView;

    // cleared once the first group has been expanded, so it is not expanded again on resume
    private boolean shouldExpandFirstGroup = true;

    public static LastPaymentsFragment newInstance() {
        return new LastPaymentsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LoginActionListener, otherwise this cast fails on
        // attach.
        loginActionListener = (LoginActionListener) context;
    }

    @Override
    public void onDetach() {
        loginActionListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = (Application) getActivity().getApplication();
        // Injection runs here, before onViewCreated hands the adapter to the list.
        application.getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.last_payments, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.redCar2go, R.color.greenElectro);

        recyclerView = (ExpandableRecyclerView) view.findViewById(android.R.id.list);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnGroupExpandListener(this);
        recyclerView.setOnChildClickListener(new OnTripClickListener(getActivity(), adapter));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        TextView openLoginButton = (TextView) view.findViewById(R.id.openLoginButton);
        openLoginButton.setOnClickListener(v -> loginActionListener.openLogin());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Subscribing in onStart puts these in place before onResume emits its open-payments
        // request, so that first request has a subscriber to receive it.
        startStopSubscriptions.add(subscribeToOpenPaymentClick());
        startStopSubscriptions.add(subscribeToOpenPayments());
        startStopSubscriptions.add(subscribeToPaymentRequests());
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.lastPayments);

        requestOpenPayments();

        final boolean anyAccount = AccountUtils.isAnyAccount(getActivity());
        // The first group is expanded only once, and only when an account exists.
        if (anyAccount && shouldExpandFirstGroup) {
            ViewUtils.onLayout(getView(), this::expandFirstItem);
        }

        // With an account the list is shown and the no-account view is hidden; without one it is
        // the reverse.
        setNoAccountViewHidden(anyAccount);
    }

    @Override
    public void onStop() {
        super.onStop();
        startStopSubscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.setOnClickListener(null);
    }

    private Subscription subscribeToOpenPaymentClick() {
        return adapter.onHeaderClick()
                .subscribe(ViewActionSubscriber.create(v -> startActivity(new Intent(getActivity(), OpenPaymentsActivity.class)),
                        " Fail to handle payment click event."));
    }

    private Subscription subscribeToOpenPayments() {
        return openPaymentsRequestSubject
                .flatMap(v -> openPaymentsModel.getOpenPayments().observeOn(AndroidSchedulers.mainThread()).map(List::size))
                .subscribe(this::handleOpenPayments, LogWrapper::e);
    }

    private Subscription subscribeToPaymentRequests() {

        // Each month is fetched in its own inner observable. The inner chain retries through
        // RetryWithConnectivity, logs any error that remains and stops the spinner, then ends
        // empty. Because the error is swallowed there, the outer subscription to the subject
        // survives, and later expansions and refreshes still work. With flatMap, responses for
        // different months can arrive in any order.
        return paymentsRequestSubject
                .flatMap(date -> paymentsProvider.getPayments(date)
                        .retryWhen(new RetryWithConnectivity(getActivity()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> {
                            LogWrapper.e(e);
                            stopProgress();
                        })
                        .onErrorResumeNext(Observable.empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(payments -> {
                    adapter.setMonthlyPayments(payments);
                    // Progress stops when payments arrive; a request that fails after retries
                    // stops it in doOnError above.
                    stopProgress();
                }, "Failed to observe monthly payment requests"));
    }

    private void requestPayments(Date month) {
        paymentsRequestSubject.onNext(month);
    }

    private void requestOpenPayments() {
        openPaymentsRequestSubject.onNext(null);
    }

    @VisibleForTesting
    final void expandFirstItem() {
        // The flag is cleared only when this call actually expands group 0; if the group was
        // already open, the flag stays set.
        if (!adapter.isGroupExpanded(0)) {
            recyclerView.expandGroup(0);
            shouldExpandFirstGroup = false;
        }
    }

    @VisibleForTesting
    final void handleOpenPayments(int count) {
        // A count of 3 sets a header for 3; zero or a negative count removes the header.
        if (count > 0) {
            adapter.setHeader(count);
        } else {
            adapter.setHasHeader(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            // Becoming visible in a pager loads the current month; before the view exists this is
            // skipped, and onResume expands the first group, which requests its month.
            load();
        }
    }

    @Override
    public void onGroupExpand(int position) {
        // Maps the expanded position to the month the adapter holds for it, then fetches that
        // month.
        requestPayments(adapter.getMonth(position));
    }

    @Override
    public void onRefresh() {
        // Reloads the current month and the open-payments count. The spinner the gesture showed is
        // turned off by the payments subscription.
        requestPayments(new Date());
        requestOpenPayments();
    }

    private void setNoAccountViewHidden(boolean isHidden) {
        final View view = getView();

        if (view != null) {
            View noAccountView = view.findViewById(R.id.noAccountView);
            View swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh_layout);

            if (isHidden) {
                noAccountView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                noAccountView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void load() {
        // Expands group 0 if needed, turns the spinner on, then requests the current month. The
        // spinner is turned off by the payments subscription once the result or an error arrives.
        expandFirstItem();
        startProgress();
        requestPayments(new Date());
    }

    private void startProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    private void stopProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public interface LoginActionListener {
        void openLogin();
    }

    /**
     * Static, so the listener holds only the activity and adapter it is given, not the fragment.
     * Each child click is forwarded to the adapter with the activity.
     */
    private static class OnTripClickListener implements ExpandableRecyclerView.OnChildClickListener {

        private final PaymentsAdapter adapter;
        private final Activity activity;

        private OnTripClickListener(Activity activity, PaymentsAdapter adapter) {
            this.adapter = adapter;
            this.activity = activity;
        }

        @Override
        public boolean onChildClick(int groupPosition, int childPosition) {
            adapter.onChildClick(activity, groupPosition, childPosition);
            return true;
        }
    }
}
