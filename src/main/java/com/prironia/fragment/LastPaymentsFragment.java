/*
 * Shows an expandable list of payments grouped by month, or a login prompt when the device has no
 * account. Payments for a month are fetched by zipping the trips and special-payments calls
 * through SpecialPayRecentRentalMerger and handing the result to the adapter; this happens when a
 * month group is expanded, when the fragment becomes visible with its view built, and on
 * pull-to-refresh, the last two for the month containing the current date. The adapter comes from
 * outside through setTripsAdapter, and an observer on it re-checks the account state on every full
 * data change.
 */
package com.prironia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.activity.MainActivity;
import com.prironia.adapter.PaymentsAdapter;
import com.prironia.application.Application;
import com.prironia.communication.api.ApiManager;
import com.prironia.communication.net.RetryWithConnectivity;
import com.prironia.func.SpecialPayRecentRentalMerger;
import com.prironia.utils.AccountUtils;
import com.prironia.utils.LogUtil;
import com.prironia.view.ExpandableRecyclerView;

import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LastPaymentsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    public static LastPaymentsFragment newInstance() {
        LastPaymentsFragment fragment = new LastPaymentsFragment();
        return fragment;
    }

    /**
     * Package-visible so the generated members injector in this package can assign it directly; it
     * is filled in onCreate.
     */
    @Inject ApiManager apiService;
    /**
     * Read directly by the month-expand listener to map a group position to its month.
     */
    PaymentsAdapter adapter;

    private LastPaymentsFragment$LoginActionListener loginActionListener;
    private ExpandableRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Subscription subscription;
    /**
     * True until the first onResume, so group 0 is auto-expanded once and later resumes keep the
     * user's expand state.
     */
    private boolean initialExpand = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the login listener; any other activity fails here with
        // a ClassCastException.
        this.loginActionListener = (LastPaymentsFragment$LoginActionListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection follows the superclass call, so apiService is set before any request, which
        // also needs the view.
        super.onCreate(savedInstanceState);
        ((Application) getActivity().getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_last_payments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.loading_color_yellow, R.color.loading_color_blue);

        recyclerView = (ExpandableRecyclerView) view.findViewById(android.R.id.list);

        TextView loginButton = (TextView) view.findViewById(R.id.loginButton);
        // The click is forwarded to the host activity captured in onAttach.
        loginButton.setOnClickListener(v -> loginActionListener.onLoginRequired());
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).setAdapterListClient(this);
        // The list shows whatever adapter setTripsAdapter last stored; a null value leaves it
        // without one.
        recyclerView.setAdapter(adapter);

        if (initialExpand) {
            // Expanded before this fragment attaches its expand listener below.
            recyclerView.expandGroup(0);
            initialExpand = false;
        }
        recyclerView.setOnGroupExpandListener(new LastPaymentsFragment$OnMonthClickListener(this));
        // The click listener captures the current adapter, so a later setTripsAdapter reaches it
        // only on the next resume; the activity must also implement the payment listener.
        recyclerView.setOnChildClickListener(new LastPaymentsFragment$OnTripClickListener((LastPaymentsFragment$LastPaymentActionListener) getActivity(), adapter));

        // Checked again on each resume so a change in accounts is reflected.
        setNoAccountViewHidden(AccountUtils.isAnyAccount(getActivity()));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null until the first request is started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        recyclerView.setOnClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can report visibility before the view exists, when recyclerView is still null;
        // loading then waits for a later visible hint.
        if (isVisibleToUser && getView() != null) {
            load();
        }
    }

    public void setTripsAdapter(PaymentsAdapter adapter) {
        // Moves the data observer from the old adapter to the new one so it is never registered on
        // both.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(tripsDataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(tripsDataObserver);
    }

    final void setNoAccountViewHidden(boolean hidden) {
        // hidden true shows the list and hides the no-user layout; false does the reverse. For
        // example, isAnyAccount returning false gives hidden=false, so the login layout is visible
        // and the list is gone.
        View noUserLayout = getView().findViewById(R.id.tripsNoUserLayout);
        View swipeRefreshLayout = getView().findViewById(R.id.swipeRefreshLayout);
        if (!hidden) {
            noUserLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            noUserLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    final void onRequestTrips(Date month) {
        // zip emits a merged list only once both calls have emitted, pairing their items in order;
        // results are delivered on the main thread because they touch the adapter and views,
        // retryWhen re-subscribes to both calls when RetryWithConnectivity allows it, and
        // completion stops the spinner.
        subscription = Observable.zip(apiService.getTrips(month), apiService.getSpecialPayments(month),
                new SpecialPayRecentRentalMerger())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithConnectivity(getActivity()))
                .subscribe(payments -> adapter.setPayments(month, payments),
                        throwable -> {
                            // On failure the month is shown as empty rather than keeping stale
                            // rows, and the spinner is stopped.
                            adapter.setPayments(month, Collections.emptyList());
                            LogUtil.logException(throwable);
                            stopProgress();
                        },
                        this::stopProgress);
    }

    final void stopProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void startProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    private void load() {
        // Group 0 is expanded and the spinner started by hand here, since no swipe gesture is
        // showing it.
        recyclerView.expandGroup(0);
        startProgress();
        onRequestTrips(new Date());
    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the refresh indicator, so only the request is started;
        // completion or error hides it.
        onRequestTrips(new Date());
    }

    /**
     * Runs on each full change notification from the registered adapter and toggles between the
     * list and the login layout.
     */
    private final RecyclerView.AdapterDataObserver tripsDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            setNoAccountViewHidden(AccountUtils.isAnyAccount(getActivity()));
        }
    };

}
