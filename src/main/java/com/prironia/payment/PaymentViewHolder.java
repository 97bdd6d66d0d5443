/*
 * Binds one Payment to the four text views of a list row. update chooses the credits label and
 * address form by payment type, formats the date through DateFormatter, and gets the amount from
 * getAmount, which casts the payment to Rental or SpecialPay by type. updateTag rewrites the row's
 * ChildInfo tag with new group and child positions.
 */
package com.prironia.payment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.SpecialPay;
import com.prironia.model.rentals.Cost;
import com.prironia.model.rentals.Rental;
import com.prironia.utils.DateFormatter;
import com.prironia.utils.StringUtil;

public class PaymentViewHolder extends RecyclerView.ViewHolder {

    private final TextView address;
    private final TextView amount;
    private final TextView datetime;
    private final TextView creditsUsed;

    private static String getStartDateTime(Context mContext, Payment payment) {
        return DateFormatter.formatPaymentDate(mContext, payment.getTime());
    }

    private static String getAmount(Payment payment) {
        String result;
        // A TRIP payment must be a Rental and a SPECIAL_PAYMENT a SpecialPay, or the cast throws
        // ClassCastException; the default branch covers any other Type value.
        switch (payment.getType()) {
            case TRIP:
                result = getTripAmount((Rental)payment);
                break;
            case SPECIAL_PAYMENT:
                result = getSpecialPayAmount((SpecialPay) payment);
                break;
            default:
                throw new IllegalStateException("Unknown payment type " + payment.getType());
        }
        return result;
    }

    private static String getTripAmount(Rental payment) {
        // Formats the charged value from the rental's payment details in the rental's currency
        // through Cost.getFormattedAmount.
        return Cost.getFormattedAmount(payment.paymentDetails.calculateChargedValue(), payment.currency);
    }

    private static String getSpecialPayAmount(SpecialPay payment) {
        return payment.amountGross.toString();
    }

    public PaymentViewHolder(View itemView) {
        super(itemView);
        amount = (TextView) itemView.findViewById(R.id.payment_transaction_list_item_amount);
        datetime = (TextView) itemView.findViewById(R.id.payment_transaction_list_item_datetime);
        address = (TextView) itemView.findViewById(R.id.payment_transaction_list_item_address);
        creditsUsed = (TextView) itemView.findViewById(R.id.payment_transaction_list_item_credits);
    }

    public void update(Context mContext, Payment payment) {
        // Special payments show a fixed label and the full address; other types show credits text
        // and the address cut at the first comma.
        if (payment.getType() == Payment.Type.SPECIAL_PAYMENT) {
            this.creditsUsed.setText(R.string.payment_special);
            this.address.setText(payment.getAddress());
        } else {
            this.creditsUsed.setText(getCreditsString(mContext, payment.creditsUsed()));
            this.address.setText(trimZipAndCity(payment.getAddress()));
        }
        this.datetime.setText(getStartDateTime(mContext, payment));
        this.amount.setText(getAmount(payment));
    }

    public void updateTag(int group, int child) {
        // The row's tag must already be a ChildInfo; it is updated in place, not replaced.
        ChildInfo tag = (ChildInfo) itemView.getTag();
        tag.group = group;
        tag.child = child;
    }

    private String getCreditsString(Context mContext, String credits) {
        // Null or empty credits give an empty string; "12" gives the credits label, a space, and
        // "12".
        return (StringUtil.isNullOrEmpty(credits)) ? "" : mContext.getResources().getString(R.string.payment_transaction_credits_text) + " " + credits;
    }

    private String trimZipAndCity(String address) {
        // "Main St 1, 12345 Town" becomes "Main St 1"; an address without a comma is returned
        // unchanged.
        return address.contains(",") ? address.split(",")[0].trim() : address;
    }
}
