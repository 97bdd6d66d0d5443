/*
 * Turns expansion of a month group into a payment request for that month: the group position is
 * mapped to its Date through the fragment's adapter, read at expand time, and passed to
 * onRequestTrips.
 */
package com.prironia.fragment;

import com.prironia.view.ExpandableRecyclerView;

class LastPaymentsFragment$OnMonthClickListener implements ExpandableRecyclerView.OnGroupExpandListener {

        private final LastPaymentsFragment fragment;

        LastPaymentsFragment$OnMonthClickListener(LastPaymentsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGroupExpand(int groupPosition) {
            fragment.onRequestTrips(fragment.adapter.getGroup(groupPosition));
        }
    }
