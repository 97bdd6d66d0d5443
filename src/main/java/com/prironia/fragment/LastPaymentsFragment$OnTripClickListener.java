/*
 * Forwards a tap on a payment row to the activity's listener: the group and child positions are
 * resolved to a Payment through the adapter captured at construction, and returning true marks the
 * click as handled.
 */
package com.prironia.fragment;

import android.view.View;

import com.prironia.adapter.PaymentsAdapter;
import com.prironia.model.Payment;
import com.prironia.view.ExpandableRecyclerView;

class LastPaymentsFragment$OnTripClickListener implements ExpandableRecyclerView.OnChildClickListener {

        private final PaymentsAdapter adapter;
        private final LastPaymentsFragment$LastPaymentActionListener listener;

        LastPaymentsFragment$OnTripClickListener(LastPaymentsFragment$LastPaymentActionListener listener, PaymentsAdapter adapter) {
            this.adapter = adapter;
            this.listener = listener;
        }

        @Override
        public boolean onChildClick(ExpandableRecyclerView parent, View view, int groupPosition, int childPosition) {
            Payment payment = adapter.getChild(groupPosition, childPosition);
            listener.onPaymentSelected(payment);
            return true;
        }
    }
