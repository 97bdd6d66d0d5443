/*
 * Feeds a RecyclerView with payments grouped by calendar month, newest month first, with an
 * optional header row above them. The data lives in paymentsPerMonth, one MonthlyPayments per
 * month. setPayments replaces a month's entry, re-sorts the list and notifies. The constructor and
 * clear() seed thirteen months with null lists, so each month first shows a loading row. The
 * expandable base class pulls group and child counts, types, ids and view holders from the
 * overrides below. Group headers toggle expansion on click and show the monthly total only while
 * expanded, and header clicks are published through an Rx subject.
 */
package com.prironia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.di.annotation.ApplicationScope;
import com.prironia.model.Amount;
import com.prironia.model.Payment;
import com.prironia.utils.DateFormatter;
import com.prironia.utils.view.RoundedBackgroundSpan;
import com.prironia.view.GroupHeaderView;
import com.prironia.view.SimpleViewHolder;
import com.prironia.view.recyclerview.ExpandableAdapter;
import com.ixtatia.miniguava.Collections3;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * An Adapter that is used for viewing a list of payments.
 * Payments are grouped per month.
 * Payments for one month can be collapsed/expanded.
 * Loading indicators are shown per month in case that data for a single month is loaded.
 */
@ApplicationScope
public class PaymentsAdapter extends ExpandableAdapter {

    /**
     * setUpStructure loops with <=, so this value yields 13 groups: the same month last year
     * through the current month.
     */
    private static final int NUMBER_OF_MONTH = 12;

    /**
     * Standalone month name plus year, used for collapsed group titles; the format below, without
     * the year, is used for expanded titles.
     */
    private final SimpleDateFormat groupDateFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
    private final SimpleDateFormat groupShortDateFormat = new SimpleDateFormat("LLLL", Locale.getDefault());

    /**
     * Reused by getGroupId, which overwrites its time on every call, so it carries no state
     * between calls.
     */
    private final Calendar calendar = GregorianCalendar.getInstance();

    private final Context context;

    /**
     * An item can be of this type if it has data to show.
     */
    public static final int CHILD_VIEW_TYPE_PAYMENT = 0;
    /**
     * An item can be of this type if the data is being loaded.
     */
    public static final int CHILD_VIEW_TYPE_LOADING = 2;
    /**
     * Added to the month's millisecond timestamp so that a month's loading row gets a different
     * child id than its empty row (offset 200).
     */
    private static final int ID_OFFSET_LOADING = 100;
    /**
     * An item can be of this type if there is no to show for a month.
     */
    public static final int CHILD_VIEW_TYPE_EMPTY = 1;
    private static final int ID_OFFSET_EMPTY = 200;
    /**
     * Group id is month index (0–11) plus year times 100; for month index 2 of year Y the id is
     * Y*100 + 2, and since the month index stays below 100, ids from different years never meet.
     */
    private static final int ID_OFFSET_GROUP_YEAR = 100;

    /**
     * Kept sorted newest first, with at most one entry per year-month because setPayments removes
     * any same-month entry before adding.
     */
    private final List<MonthlyPayments> paymentsPerMonth = new ArrayList<>();

    /**
     * Stable ids are switched on here, before any observer is registered, because RecyclerView
     * refuses to change that setting while it has observers; the months are then seeded as
     * loading.
     */
    public PaymentsAdapter(Context context) {
        this.context = context;
        setHasStableIds(true);
        setUpStructure();
    }

    private boolean hasHeader = false;

    //region Header handling
    private int headerCount;
    private static final int HEADER_TYPE = 1029;

    /**
     * Stores the count that is formatted into the header message, turns the header on and rebinds
     * the whole list.
     */
    public void setHeader(int count) {
        headerCount = count;
        setHasHeader(true);
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so a caller changing only this flag must refresh the list itself.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * Emits null on each click of the header's action button; as a PublishSubject it delivers only
     * clicks that happen after subscription.
     */
    public Observable<Void> onHeaderClick() {
        return headerClickSubject;
    }

    private PublishSubject<Void> headerClickSubject = PublishSubject.create();

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView actionButton;
        public final TextView message;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            actionButton = ((TextView) itemView.findViewById(R.id.menu_notification_header_action_button));
            // The typeface is loaded from assets again for every header holder that is created.
            actionButton.setTypeface(Typeface.createFromAsset(actionButton.getContext().getAssets(), "DINPro-Medium.otf"));
            message = ((TextView) itemView.findViewById(R.id.menu_notification_header_text));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_menu_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The header count fills the placeholder in the localized format string.
        headerHolder.message.setText(String.format(headerHolder.itemView.getContext().getString(R.string.payments_header_activate_payment_method_info), headerCount));
        headerHolder.actionButton.setText(R.string.payments_header_activate_payment_method_action_button_text);
        headerHolder.actionButton.setOnClickListener(view -> headerClickSubject.onNext(null));
    }
    //endregion

    //region Group handling
    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_payment_header, parent, false);
        // The group position is read from the view's tag, which onBindGroupViewHolder sets, so a
        // click always uses the position of the latest bind.
        view.setOnClickListener(v -> onGroupViewClicked((GroupHeaderView) v, (Integer) v.getTag()));
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        // Expanded headers show the short month name with the total; collapsed headers show month
        // and year with a blank total.
        if (isGroupExpanded(groupPosition)) {
            groupViewHolder.total.setText(paymentsPerMonth.get(groupPosition).getMonthlyTotalFormattedText(context));
            groupViewHolder.title.setText(groupShortDateFormat.format(paymentsPerMonth.get(groupPosition).month));
            ((GroupHeaderView) holder.itemView).setExpanded(true);
        } else {
            groupViewHolder.total.setText("");
            groupViewHolder.title.setText(groupDateFormat.format(paymentsPerMonth.get(groupPosition).month));
            ((GroupHeaderView) holder.itemView).setExpanded(false);
        }
        // Feeds the click listener set in onCreateGroupViewHolder.
        groupViewHolder.itemView.setTag(groupPosition);
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView total;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.payment_header_title);
            this.total = (TextView) itemView.findViewById(R.id.payment_header_total);
        }
    }

    @Override
    protected void onGroupViewClicked(GroupHeaderView groupHeaderView, int position) {
        // The header view's state is flipped right away, so it changes without waiting for a
        // rebind.
        if (isGroupExpanded(position)) {
            collapseGroup(position);
            groupHeaderView.setExpanded(false);
        } else {
            expandGroup(position);
            groupHeaderView.setExpanded(true);
        }
    }
    //endregion

    //region Child handling
    @Override
    public int getChildTypeCount() {
        // Loading, empty and payment rows.
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The type depends only on the month's list: null means loading, empty means no payments,
        // and anything else means payment rows.
        MonthlyPayments payment = paymentsPerMonth.get(groupPosition);
        if (payment.payments == null) {
            return CHILD_VIEW_TYPE_LOADING;
        } else if (payment.payments.isEmpty()) {
            return CHILD_VIEW_TYPE_EMPTY;
        }
        return CHILD_VIEW_TYPE_PAYMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
        case CHILD_VIEW_TYPE_LOADING:
            viewHolder = new SimpleViewHolder(inflater.inflate(R.layout.listitem_payment_loading, parent, false));
            break;
        case CHILD_VIEW_TYPE_EMPTY:
            viewHolder = new SimpleViewHolder(inflater.inflate(R.layout.listitem_payment_empty, parent, false));
            break;
        case CHILD_VIEW_TYPE_PAYMENT:
            // Only payment rows are clickable; each holder gets one ChildInfo tag here, which
            // onBindChildViewHolder refreshes with the current group and child before the click
            // listener reads it.
            viewHolder = new PaymentViewHolder(inflater.inflate(R.layout.listitem_payment, parent, false));
            viewHolder.itemView.setOnClickListener(v -> {
                ChildInfo info = (ChildInfo) v.getTag();
                onChildViewClicked(info.group, info.child);
            });
            viewHolder.itemView.setTag(new ChildInfo());
            break;
        default:
            // Any view type other than the three child types is rejected.
            throw new IllegalArgumentException("unknown itemtype " + viewType);
        }
        return viewHolder;
    }

    /**
     * Mutable position holder shared between bind and the click listener through the view tag.
     */
    protected static class ChildInfo {
        int group;
        int child;
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        int childType = getChildType(groupPosition, childPosition);
        switch (childType) {
        // Empty and loading rows use fixed layouts, so there is nothing to bind.
        case CHILD_VIEW_TYPE_EMPTY:
            break;
        case CHILD_VIEW_TYPE_LOADING:
            break;
        case CHILD_VIEW_TYPE_PAYMENT:
            PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
            final Payment payment = paymentsPerMonth.get(groupPosition).payments.get(childPosition);
            paymentViewHolder.datetime.setText(getStartDateTime(payment));
            // Special payments show the gross amount of specialPay, and all other types show the
            // gross usage amount of the trip, as given by Amount.toString.
            final String amountLabelText = (payment.type == Payment.Type.SPECIAL_PAYMENT) ? payment.specialPay.amountGross.toString() : payment.trip.usageAmountGross.toString();
            paymentViewHolder.amount.setText(amountLabelText);
            final ChildInfo info = (ChildInfo) paymentViewHolder.itemView.getTag();
            info.group = groupPosition;
            info.child = childPosition;
            break;
        default:
            break;
        }
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView datetime;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            this.amount = (TextView) itemView.findViewById(R.id.payment_amount);
            this.datetime = (TextView) itemView.findViewById(R.id.payment_datetime);
        }
    }

    /**
     *
     * @param payment {@link Payment} object to get start date from
     * @return a {@link Spannable} for the usage start time of the payment
     */
    private Spannable getStartDateTime(Payment payment) {
        Spannable spannable;
        switch (payment.type) {
        case TRIP:
            // The greyed part runs from the first space to the end: for text "A B" the span covers
            // " B". With no space, indexOf gives -1, setSpan throws, the exception is caught and
            // the text stays uncoloured.
            String date = DateFormatter.formatPaymentDate(context, payment.trip.usageStartTime);
            spannable = new SpannableString(date);
            int startIndex = date.indexOf(" ");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_7c7c7c));
            try {
                spannable.setSpan(foregroundColorSpan, startIndex, date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
                // does not apply foreground color to text
            }
            break;
        case SPECIAL_PAYMENT:
            // The text is the creation date, one space and the upper-cased label; the rounded span
            // starts just after the space and runs for the label's length.
            String displayFormat = DateFormatter.formatPaymentDate(context, payment.specialPay.created);
            String type = context.getResources().getString(R.string.payment_special_payment_label);
            spannable = new SpannableString(displayFormat + " " + type.toUpperCase(Locale.getDefault()));
            int paddingStart = context.getResources().getDimensionPixelSize(R.dimen.payment_special_payment_padding_start);
            int fillColor = ContextCompat.getColor(context, R.color.c_36ad36);
            int textColor = ContextCompat.getColor(context, R.color.c_ffffff);
            int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.payment_special_payment_padding_top);
            int radius = context.getResources().getDimensionPixelSize(R.dimen.payment_special_payment_border_radius);
            RoundedBackgroundSpan span = new RoundedBackgroundSpan(textColor, fillColor, paddingStart, paddingTop, radius);
            try {
                spannable.setSpan(span, displayFormat.length() + 1, displayFormat.length() + 1 + type.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
                // does not apply background color to text
            }
            break;
        default:
            // Only TRIP and SPECIAL_PAYMENT have a layout for their start text.
            throw new IllegalStateException("Unknown payment type " + payment.type);
        }

        return spannable;
    }

    //endregion

    //region data handling

    /**
     * Clears all data and creates a default structure with one payment group and its loading indicator
     * for every month from one year ago up to the current month.
     */
    public void clear() {
        // Groups are collapsed before re-seeding, so the fresh loading months all start collapsed.
        paymentsPerMonth.clear();
        collapseAll();
        setUpStructure();
    }

    private void setUpStructure() {
        // A local calendar, separate from the field, so getGroupId calls are not disturbed.
        Calendar calendar = Calendar.getInstance();
        // The loop adds one month per step after setting each entry, so the last entry falls in
        // the current month.
        calendar.add(Calendar.YEAR, -1);
        for (int i = 0; i <= NUMBER_OF_MONTH; i++) {
            // Each call sorts and notifies, so seeding triggers 13 notifications.
            this.setPayments(calendar.getTime(), null);
            calendar.add(Calendar.MONTH, +1);
        }
    }

    /**
     * Adds or replaces the payments for a month
     *
     * @param date     the date to replace or to add
     * @param payments the payments, if there are not payments: null (is loading) or an {@link ArrayList} that is empty (no payments)
     */
    public void setPayments(final Date date, final List<Payment> payments) {
        // Matching is by year-month only, so the day and time of date do not matter; the stored
        // entry keeps the date as passed.
        MonthlyPayments monthlyPayment = Collections3.tryFind(this.paymentsPerMonth, new SameMonthPredicate(date));

        if (monthlyPayment != null) {
            this.paymentsPerMonth.remove(monthlyPayment);
        }

        this.paymentsPerMonth.add(new MonthlyPayments(date, payments));

        // Re-sorted after every insert, because the new entry is always appended at the end.
        Collections.sort(this.paymentsPerMonth, new DescendingMonthComparator());
        super.notifyDataSetChanged();
    }

    /**
     * A predicate that indicates whether a certain {@link Date} is in the same month as the on stored in the predicate
     */
    private static class SameMonthPredicate implements Func1<MonthlyPayments, Boolean> {

        /**
         * Year-month strings in a fixed English locale and the default time zone, so two dates in
         * the same month compare equal regardless of day or time.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
        private String dateString;

        SameMonthPredicate(Date date) {
            dateString = dateFormat.format(date);
        }

        @Override
        public Boolean call(MonthlyPayments other) {
            String otherDateString = dateFormat.format(other.month);
            return dateString.equals(otherDateString);
        }

    }

    private static class DescendingMonthComparator implements Comparator<MonthlyPayments> {
        @Override
        public int compare(MonthlyPayments lhs, MonthlyPayments rhs) {
            // The arguments are swapped to reverse the natural order, so later months come first.
            return rhs.compareTo(lhs);
        }
    }

    /**
     * Container class for payments for a certain month.
     */
    static class MonthlyPayments implements Comparable<MonthlyPayments> {
        public final Date month;
        /**
         * Null means still loading, and an empty list means the month has no payments.
         */
        public final List<Payment> payments;

        MonthlyPayments(Date month, List<Payment> payments) {
            this.month = month;
            this.payments = payments;
        }

        @Override
        public int compareTo(MonthlyPayments monthlyPayments) {
            return month.compareTo(monthlyPayments.month);
        }

        /**
         * Builds a {@link String} that holds total monthly amount and currency formatted for display
         *
         * @param context The application context
         * @return The total monthly amount and currency as String
         */
        public String getMonthlyTotalFormattedText(Context context) {
            // Returns an empty string for loading or empty months, the invalid-trips text when the
            // total carries the -1 marker, and otherwise the label, a colon and the formatted
            // currency amount.
            String monthlyTotalFormattedText = "";
            if (this.payments != null && !this.payments.isEmpty()) {
                Amount paymentsTotal = getPaymentsTotal(payments);
                // BigDecimal.equals also compares scale, so this matches the marker built by
                // valueOf(-1) at scale 0, but a sum of -1.00 would not match.
                if (paymentsTotal.value.equals(BigDecimal.valueOf(-1))) {
                    monthlyTotalFormattedText = context.getResources().getString(R.string.payment_invalid_trips);
                } else {
                    String formatType = context.getResources().getString(R.string.payment_text_total);

                    // Separators and symbol placement follow the default locale, while the
                    // currency is taken from the payments.
                    NumberFormat format = NumberFormat.getCurrencyInstance();
                    format.setCurrency(paymentsTotal.currency);

                    monthlyTotalFormattedText = formatType + ": " + format.format(paymentsTotal.value);
                }
            }
            return monthlyTotalFormattedText;
        }

        /**
         * Sums up the gross amounts of the payments.
         *
         * @param payments List of {@link Payment} objects.
         * @return The monthly total, or an amount of -1 if the payments use different currencies.
         */
        private Amount getPaymentsTotal(List<Payment> payments) {
            // Needs a non-empty list, which the caller checks. The first payment fixes the
            // currency. Any later payment in another currency ends the sum with -1 in that first
            // currency; for example, EUR 2.50 plus EUR 1.00 gives EUR 3.50, but adding a USD
            // payment gives EUR -1.
            BigDecimal totalAmount = BigDecimal.ZERO;

            Currency currency;
            if (payments.get(0).type == Payment.Type.SPECIAL_PAYMENT) {
                currency = payments.get(0).specialPay.amountGross.currency;
            } else {
                currency = payments.get(0).trip.usageAmountGross.currency;
            }

            Amount paymentsTotal;
            for (Payment payment : payments) {
                Currency currentCurrency;
                // The currency is picked by whether trip is non-null, while the amount below is
                // picked by payment type.
                if (payment.trip != null) {
                    currentCurrency = payment.trip.usageAmountGross.currency;
                } else {
                    currentCurrency = payment.specialPay.amountGross.currency;
                }
                if (currency.equals(currentCurrency)) {
                    if (payment.type == Payment.Type.SPECIAL_PAYMENT) {
                        totalAmount = totalAmount.add(payment.specialPay.amountGross.value);
                    } else {
                        totalAmount = totalAmount.add(payment.trip.usageAmountGross.value);
                    }
                } else {
                    paymentsTotal = new Amount(BigDecimal.valueOf(-1), currency);
                    return paymentsTotal;
                }
            }
            paymentsTotal = new Amount(totalAmount, currency);
            return paymentsTotal;
        }
    }
    //endregion

    //region data access methods
    @Override
    public int getGroupCount() {
        return this.paymentsPerMonth.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A loading or empty month still counts one child, its indicator row, and a month with
        // payments counts one per payment; with no months the count is 0.
        int size = 0;
        if (!this.paymentsPerMonth.isEmpty()) {
            MonthlyPayments monthlyPayment = this.paymentsPerMonth.get(groupPosition);
            if (monthlyPayment.payments == null || monthlyPayment.payments.isEmpty()) {
                size = 1;
            } else {
                size = monthlyPayment.payments.size();
            }
        }
        return size;
    }

    @Override
    public long getGroupId(int position) {
        calendar.setTime(this.paymentsPerMonth.get(position).month);
        return calendar.get(Calendar.MONTH) + calendar.get(Calendar.YEAR) * ID_OFFSET_GROUP_YEAR;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        long childId;
        // Indicator rows take the month's timestamp plus an offset, and payment rows take an id
        // derived from the special payment's created value or the trip's usageEndTime.
        if (this.paymentsPerMonth.get(groupPosition).payments == null) {
            childId = this.paymentsPerMonth.get(groupPosition).month.getTime() + ID_OFFSET_LOADING;
        } else if (this.paymentsPerMonth.get(groupPosition).payments.isEmpty()) {
            childId = this.paymentsPerMonth.get(groupPosition).month.getTime() + ID_OFFSET_EMPTY;
        } else {
            Payment payment = this.paymentsPerMonth.get(groupPosition).payments.get(childPosition);
            childId = payment.type == Payment.Type.SPECIAL_PAYMENT ? payment.specialPay.created.k().c() : payment.trip.usageEndTime.k().c();
        }
        return childId;
    }

    public Date getGroup(int groupPosition) {
        return paymentsPerMonth.get(groupPosition).month;
    }

    /**
     * Loading and empty months hold no Payment, so asking for one throws, with a message giving
     * whether the list was null and the child type.
     */
    public Payment getChild(int groupPosition, int childPosition) {
        MonthlyPayments monthlyPayments = paymentsPerMonth.get(groupPosition);
        if (monthlyPayments.payments == null || monthlyPayments.payments.isEmpty()) {
            throw new IllegalArgumentException("Payment should not be null or empty: " + (monthlyPayments.payments == null) + ", viewType: " + getChildType(groupPosition, childPosition));
        }
        return monthlyPayments.payments.get(childPosition);
    }

    @Override
    public boolean hasHeader() {
        return hasHeader;
    }

    @Override
    public int getHeaderType() {
        // The value declared in HEADER_TYPE is returned as the header row's view type.
        return HEADER_TYPE;
    }
    //endregion
}
