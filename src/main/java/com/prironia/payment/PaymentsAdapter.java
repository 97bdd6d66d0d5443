/*
 * Shows payments grouped by month in an expandable list, one group per month with its payment
 * rows, plus an optional "load more" header. paymentsPerMonth is the single source for groups and
 * children. setUpStructure seeds thirteen empty months, and setMonthlyPayments replaces a month's
 * entry and re-sorts the list. Every count, id, type and bind call indexes into that list by group
 * position. Group and payment rows keep their positions in view tags, so their click listeners act
 * on the item the recycled view currently shows. Header clicks are published through
 * onHeaderClick, and onChildClick opens the details screen for a given position.
 */
package com.prironia.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.SpecialPay;
import com.prironia.model.rentals.Cost;
import com.prironia.model.rentals.Rental;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.view.GroupHeaderView;
import com.prironia.view.SimpleViewHolder;
import com.prironia.view.recyclerview.ExpandableAdapter;
import com.ixtatia.miniguava.Collections3;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PaymentsAdapter extends ExpandableAdapter {

    /**
     * These three child view types are the values getChildType returns and the cases
     * onCreateChildViewHolder handles, which is why getChildTypeCount returns 3.
     */
    private static final int ITEM_VIEW_TYPE_TRIP_PAYMENT = 0;
    private static final int ITEM_VIEW_TYPE_NO_PAYMENT = 1;
    private static final int ITEM_VIEW_TYPE_LOADING = 2;

    /**
     * Kept distinct from the child view types 0 to 2 so the header's view type does not collide
     * with theirs.
     */
    private static final int HEADER_ITEM_VIEW_TYPE = 1029;

    private final SimpleDateFormat groupDateFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
    /**
     * Scratch calendar that each getGroupId call overwrites; it carries no state between calls.
     */
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Kept sorted by DescendingMonthComparator with at most one entry per month; every group
     * position is an index into this list.
     */
    private final List<MonthlyPayments> paymentsPerMonth = new ArrayList<>();
    private final PublishSubject<Void> headerClickSubject = PublishSubject.a();
    private Activity activity;

    private int headerCount;
    private boolean hasHeader;

    public PaymentsAdapter(Activity activity) {
        this.activity = activity;
        // Stable ids come from getGroupId and getChildId, so those must stay unique and unchanged
        // for the same row.
        setHasStableIds(true);
        // Seeds the placeholder months so groups exist before any payments are loaded.
        setUpStructure();
    }

    /**
     * The casts assume TRIP payments are Rental and SPECIAL_PAYMENT ones are SpecialPay; any other
     * type throws IllegalStateException.
     */
    private static Intent getPaymentDetailsActivityIntent(Context context, Payment payment) {
        Intent intent;
        switch (payment.getType()) {
            case TRIP:
                intent = PaymentDetailsActivity.createIntent(context, (Rental) payment);
                break;
            case SPECIAL_PAYMENT:
                intent = PaymentDetailsActivity.createIntent(context, (SpecialPay) payment);
                break;
            default:
                throw new IllegalStateException("Unknown payment type " + payment.getType());
        }
        return intent;
    }

    // -------------------------------------------------------------------------
    // Header related
    // -------------------------------------------------------------------------

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trips_load_more, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

        String message = headerViewHolder.itemView.getContext().getString(R.string.load_more_trips_description);
        // The description string is a format whose first argument receives headerCount as text, as
        // last set by setHeader.
        headerViewHolder.message.setText(String.format(message, String.valueOf(headerCount)));

        headerViewHolder.actionButton.setText(R.string.load_more_trips_action);
        // Emits null because subscribers of onHeaderClick only need the event itself, not a value.
        headerViewHolder.actionButton.setOnClickListener((view) -> headerClickSubject.onNext(null));
    }

    @Override
    public int getHeaderType() {
        return HEADER_ITEM_VIEW_TYPE;
    }

    // -------------------------------------------------------------------------
    // Group related
    // -------------------------------------------------------------------------

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_month_group, parent, false);
        // The tag read here is the group position written in onBindGroupViewHolder, so a recycled
        // view always toggles the group it currently shows.
        view.setOnClickListener(v -> onGroupViewClicked((GroupHeaderView) v, (Integer) v.getTag()));
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        GroupViewHolder groupHolder = (GroupViewHolder) holder;

        final MonthlyPayments payments = paymentsPerMonth.get(groupPosition);

        // Only expanded groups show a total; collapsed ones clear it so a recycled holder shows no
        // stale total.
        if (isGroupExpanded(groupPosition)) {
            setTotalText(groupHolder, payments);
            groupHolder.title.setText(groupDateFormat.format(payments.month));

            ((GroupHeaderView) holder.itemView).setExpanded(true);
        } else {
            groupHolder.total.setText("");
            groupHolder.title.setText(groupDateFormat.format(payments.month));

            ((GroupHeaderView) holder.itemView).setExpanded(false);
        }
        groupHolder.itemView.setTag(groupPosition);
    }

    private void setTotalText(GroupViewHolder holder, MonthlyPayments payments) {
        final String totalText = getTotalText(payments);
        holder.total.setText(totalText.toUpperCase(Locale.US));
    }

    /**
     * With mixed currencies the result is a disclaimer. Otherwise, if a total exists, it is the
     * summary_total string, ": " and Cost's formatting of the amount, and with no total it is an
     * empty string. setTotalText then uppercases the result with Locale.US.
     */
    private String getTotalText(MonthlyPayments payments) {
        if (payments.hasMixedCurrencies()) {
            return activity.getString(R.string.trip_disclaimer_multiple_currencies);
        } else if (payments.getMonthlyTotalAmount() != null) {
            Resources resources = activity.getResources();
            String total = resources.getString(R.string.summary_total) + ": ";
            // The amount is narrowed to float before it is formatted.
            return total + Cost.getFormattedAmount(payments.getMonthlyTotalAmount().value.floatValue(), payments.getMonthlyTotalAmount().currency);
        } else {
            return "";
        }
    }

    // -------------------------------------------------------------------------
    // Children related
    // -------------------------------------------------------------------------

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case ITEM_VIEW_TYPE_TRIP_PAYMENT:
                final PaymentViewHolder paymentHolder = new PaymentViewHolder(layoutInflater.inflate(R.layout.row_payment, parent, false));
                holder = paymentHolder;
                final View paymentItemView = paymentHolder.itemView;
                // The listener reads group and child from the ChildInfo tag rather than capturing
                // positions, because the holder is rebound to other positions;
                // onBindChildViewHolder passes the current ones to updateTag.
                paymentItemView.setOnClickListener((v) -> {
                    ChildInfo info = (ChildInfo) v.getTag();
                    onChildViewClicked(info.group, info.child);
                });
                paymentItemView.setTag(new ChildInfo());
                break;

            case ITEM_VIEW_TYPE_NO_PAYMENT:
                // The no-payment and loading rows get no click listener and no binding; they are
                // fixed layouts.
                holder = new SimpleViewHolder(layoutInflater.inflate(R.layout.row_no_more_payment, parent, false));
                break;

            case ITEM_VIEW_TYPE_LOADING:
                holder = new SimpleViewHolder(layoutInflater.inflate(R.layout.row_progress, parent, false));
                break;

            default:
                throw new IllegalArgumentException("unknown itemtype " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // Only payment rows need binding; the other two child types fall through to the no-op
        // default.
        switch (getChildType(groupPosition, childPosition)) {
            case ITEM_VIEW_TYPE_TRIP_PAYMENT:
                final PaymentViewHolder paymentHolder = (PaymentViewHolder) holder;
                final Payment payment = paymentsPerMonth.get(groupPosition).getPayment(childPosition);
                paymentHolder.update(activity, payment);
                paymentHolder.updateTag(groupPosition, childPosition);
                break;

            default:
                // no op
        }
    }

    @Override
    public int getGroupCount() {
        return paymentsPerMonth.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards the list lookup when no months are present.
        if (paymentsPerMonth.isEmpty()) {
            return 0;
        }

        final MonthlyPayments payments = paymentsPerMonth.get(groupPosition);
        // A month with no payments still reports one child so its no-payment row appears; for
        // example, three payments give 3 children and none gives 1.
        return payments.isEmpty() ? 1 : payments.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // For year Y and zero-based Calendar.MONTH M (January is 0), the id is Y*100+M; since M is
        // at most 11, each month gets a distinct id.
        calendar.setTime(paymentsPerMonth.get(groupPosition).month);
        return calendar.get(Calendar.YEAR) * 100L + calendar.get(Calendar.MONTH);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        final MonthlyPayments payments = paymentsPerMonth.get(groupPosition);
        // Placeholder rows use the month's epoch millis plus 100 (loading) or 200 (no payment), so
        // the two differ; payment rows take their id from the payment's time.
        return payments.isLoadingState() ?
                payments.month.getTime() + 100L :
                payments.isEmpty() ?
                        payments.month.getTime() + 200L :
                        payments.getPayment(childPosition).getTime().l().c();
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        final MonthlyPayments payments = paymentsPerMonth.get(groupPosition);
        // Loading is checked before emptiness, so a month in loading state shows the progress row
        // even when it has no payments.
        return payments.isLoadingState() ?
                ITEM_VIEW_TYPE_LOADING :
                payments.isEmpty() ?
                        ITEM_VIEW_TYPE_NO_PAYMENT :
                        ITEM_VIEW_TYPE_TRIP_PAYMENT;
    }

    // -------------------------------------------------------------------------
    // View related
    // -------------------------------------------------------------------------

    @Override
    public boolean hasHeader() {
        return hasHeader;
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    public void setMonthlyPayments(MonthlyPayments payments) {
        // Looks for an entry with the same year and month so a newly loaded month replaces its
        // placeholder instead of adding a second group.
        final MonthlyPayments oldPayments = Collections3.tryFind(paymentsPerMonth, new SameMonthPredicate(payments.month));
        if (oldPayments != null) {
            paymentsPerMonth.remove(oldPayments);
        }

        paymentsPerMonth.add(payments);

        // Re-sorting after every insert keeps group order correct even when months arrive out of
        // order.
        Collections.sort(paymentsPerMonth, new DescendingMonthComparator());
        notifyDataSetChanged();
    }

    public void clear() {
        paymentsPerMonth.clear();
        // Collapses before rebuilding so no expansion state still points at positions from the old
        // list.
        collapseAll();
        setUpStructure();
        notifyDataSetChanged();
    }

    // -------------------------------------------------------------------------
    // Event handlers
    // -------------------------------------------------------------------------

    @Override
    protected void onGroupViewClicked(GroupHeaderView view, int index) {
        if (isGroupExpanded(index)) {
            collapseGroup(index);
            view.setExpanded(false);
        } else {
            expandGroup(index);
            view.setExpanded(true);
        }
    }

    // -------------------------------------------------------------------------
    // Internal methods
    // -------------------------------------------------------------------------

    private void setUpStructure() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -1);

        // Starting one year back with i from 0 to 12 inserts thirteen months, from the same month
        // last year through the current month.
        for (int i = 0; i <= 12; i++) {
            setMonthlyPayments(MonthlyPayments.getEmptyInstance(cal.getTime()));
            cal.add(Calendar.MONTH, 1);
        }
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    public Date getMonth(int groupPosition) {
        return paymentsPerMonth.get(groupPosition).month;
    }

    /**
     * Stores the count shown in the header text, turns the header on and refreshes; setHasHeader
     * only stores the flag and does not refresh.
     */
    public void setHeader(int count) {
        headerCount = count;
        setHasHeader(true);
        notifyDataSetChanged();
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * A PublishSubject delivers only the clicks that happen after a subscriber has subscribed.
     */
    public Observable<Void> onHeaderClick() {
        return headerClickSubject;
    }

    /**
     * Looks the payment up by position, so it applies only to payment rows; the analytics event is
     * tracked after the activity is started.
     */
    public void onChildClick(int groupPosition, int childPosition) {
        final Payment payment = paymentsPerMonth.get(groupPosition).getPayment(childPosition);
        activity.startActivity(getPaymentDetailsActivityIntent(activity, payment));
        AnalyticsUtil.trackOpenScreen("last_trip_details_screen");
    }

    // -------------------------------------------------------------------------
    // Some nested classes
    // -------------------------------------------------------------------------

    private static class GroupViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView total;

        private GroupViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.year_month);
            total = (TextView) itemView.findViewById(R.id.total_amount);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView actionButton;
        public final TextView message;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            actionButton = (TextView) itemView.findViewById(R.id.trips_load_more_action_button);
            message = (TextView) itemView.findViewById(R.id.trips_load_more_message);
        }
    }

    private static class DescendingMonthComparator implements Comparator<MonthlyPayments> {
        @Override
        public int compare(MonthlyPayments lhs, MonthlyPayments rhs) {
            // Swapping the arguments reverses the ordering that MonthlyPayments itself defines.
            return rhs.compareTo(lhs);
        }
    }
}
