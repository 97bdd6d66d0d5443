/*
 * Callback the host activity implements to receive the tapped payment.
 */
package com.prironia.fragment;

import com.prironia.model.Payment;

public interface LastPaymentsFragment$LastPaymentActionListener {
        void onPaymentSelected(Payment payment);
    }
