/*
 * Shows a list of OpenPayment items as cards in a RecyclerView, with amount, description, short
 * date and time, a special badge and an action button. The button label and colour come from the
 * payment state, and only FAILED payments leave it enabled. A click pushes the payment into a
 * subject that callers read through onClick(), disables the button and fades its text to the
 * PENDING look. setData swaps in a new list and setPending replaces one entry with a PENDING copy.
 */
package com.prironia.payment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.b_2;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.communication.api.authenticated.dto.payment.ServiceType;
import com.prironia.model.OpenPayment;
import com.prironia.model.PaymentState;
import com.prironia.view.CardViewItem;

import java.util.ArrayList;
import java.util.List;

import org.b.a.b.c_2;
import org.b.a.b.j;
import org.b.a.n;
import org.b.a.q;

import rx.Observable;
import rx.subjects.PublishSubject;

public class OpenPaymentsAdapter extends RecyclerView.Adapter<OpenPaymentsAdapter.OpenPaymentViewHolder> {

    /**
     * The adapter's own list: setData clears and refills it, so the caller's list object is not
     * kept.
     */
    private final List<OpenPayment> data = new ArrayList<>();
    /**
     * Being a PublishSubject, it does not replay clicks, so a click made before anyone subscribes
     * to onClick() reaches no one.
     */
    private final PublishSubject<OpenPayment> payNowClickSubject = PublishSubject.a();

    @Override
    public OpenPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardViewItem rootView = new CardViewItem(parent.getContext(), R.layout.view_open_payment);
        return new OpenPaymentViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(OpenPaymentViewHolder holder, int position) {
        final OpenPayment payment = data.get(position);

        holder.amount.setText(payment.amountGross.toString());
        holder.description.setText(payment.description);

        q date = payment.date.a(n.a());
        holder.date.setText(date.g().a(c_2.a(j.SHORT)));
        holder.time.setText(date.h().a(c_2.b(j.SHORT)));

        // equals is called on the constant, so a null serviceType hides the badge instead of
        // throwing.
        if (ServiceType.SPECIAL.equals(payment.serviceType)) {
            holder.special.setVisibility(View.VISIBLE);
        } else {
            holder.special.setVisibility(View.GONE);
        }

        holder.button.setText(payment.state.getStringId());
        holder.button.setTextColor(b_2.getColor(holder.itemView.getContext(), payment.state.getColorId()));
        // Every state other than FAILED shows its label and colour on a disabled button, so only
        // failed payments can be paid again from the list.
        holder.button.setEnabled(PaymentState.FAILED.equals(payment.state));

        // The lambda captures this bound payment; when the holder is rebound, the listener is
        // replaced with one for the new row.
        holder.button.setOnClickListener(v -> handleClick(v, payment));
    }

    private void handleClick(View view, OpenPayment payment) {
        // The payment is emitted before the view is disabled. Disabling stops a second emission
        // from the same button until the row is bound again, and binding re-enables it only for
        // FAILED.
        payNowClickSubject.onNext(payment);
        view.setEnabled(false);
        animateText((TextView) view);
    }

    /**
     * Two 150 ms stages, 300 ms in all: fade to alpha 0, switch the text and colour to PENDING in
     * the end listener, then fade back to 1, so the label changes while it is invisible.
     */
    private void animateText(final TextView v) {
        v.animate().setDuration(150).setInterpolator(new DecelerateInterpolator()).alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setText(PaymentState.PENDING.getStringId());
                v.setTextColor(b_2.getColor(v.getContext(), PaymentState.PENDING.getColorId()));
                v.animate().setDuration(150).setInterpolator(new DecelerateInterpolator()).alpha(1f).start();
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Observable<OpenPayment> onClick() {
        return payNowClickSubject;
    }

    /**
     * Filling an empty adapter uses notifyItemRangeInserted(0, n), and every other case, including
     * replacing items with an empty list, uses notifyDataSetChanged. For example, going from 0
     * items to 3 inserts positions 0 to 2, while going from 3 to 5 refreshes the whole list.
     */
    public void setData(List<OpenPayment> data) {
        boolean update = !this.data.isEmpty();

        this.data.clear();
        this.data.addAll(data);

        if (update) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(0, data.size());
        }
    }

    /**
     * Removal uses OpenPayment.equals, and the PENDING copy is appended at the end, so the entry
     * moves to the last position. The copy is added even if nothing was removed. No notify call is
     * made, so the rows change only on a later notification or bind.
     */
    public void setPending(OpenPayment payment) {
        data.remove(payment);
        payment = payment.builderFromOpenPayment().state(PaymentState.PENDING).build();
        data.add(payment);
    }

    public static class OpenPaymentViewHolder extends RecyclerView.ViewHolder {

        private final View special;
        private final TextView amount;
        private final TextView description;
        private final TextView date;
        private final TextView time;
        private final TextView button;

        /**
         * The child views are looked up once per holder, and the casts require those ids in
         * view_open_payment to be TextViews.
         */
        public OpenPaymentViewHolder(View v) {
            super(v);

            special = v.findViewById(R.id.payment_special);
            amount = (TextView) v.findViewById(R.id.payment_amount);
            description = (TextView) v.findViewById(R.id.payment_description);
            date = (TextView) v.findViewById(R.id.payment_date);
            time = (TextView) v.findViewById(R.id.payment_time);
            button = (TextView) v.findViewById(R.id.payment_action);
        }
    }
}
